/*
 * Holds a coupon summary that can pass between Android components either as a Parcelable or
 * through Java serialization. writeToParcel and the Parcel constructor must handle the same seven
 * String fields in the same order. Android rebuilds instances from a Parcel through the CREATOR
 * field. qrcode is not part of the parcel form, so an instance rebuilt from a Parcel has qrcode
 * set to null.
 */
package com.torbetix.app.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class UniversalCouponModel implements android.os.Parcelable, Serializable {

    public String id;
    public String coupon_number;
    public String type_name;
    public String type;

    public String createTime;
    public String unapplicable_data;
    public String uniqueCode;
    /**
     * Typed as CouponDetailResponse.QRcode, not the final QRcode nested in
     * MemberCouponDetailResponse, so neither type can be assigned to the other.
     */
    public CouponDetailResponse.QRcode qrcode;

    /**
     * Leaves every field null until a setter or direct assignment fills it.
     */
    public UniversalCouponModel() {
    }

    public String getCoupon_number() {
        return coupon_number;
    }

    public void setCoupon_number(String coupon_number) {
        this.coupon_number = coupon_number;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public CouponDetailResponse.QRcode getQrcode() {
        return qrcode;
    }

    public void setQrcode(CouponDetailResponse.QRcode qrcode) {
        this.qrcode = qrcode;
    }

    public String getUnapplicable_data() {
        return unapplicable_data;
    }

    public void setUnapplicable_data(String unapplicable_data) {
        this.unapplicable_data = unapplicable_data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order: unapplicable_data comes before
        // uniqueCode, and createTime comes last. The Parcel constructor reads in exactly this
        // order, so any change here must be mirrored there, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.coupon_number);
        dest.writeString(this.type_name);
        dest.writeString(this.type);
        dest.writeString(this.unapplicable_data);
        dest.writeString(this.uniqueCode);
        dest.writeString(this.createTime);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Reads the seven strings back in writeToParcel's order. qrcode is never read, so it stays
     * null.
     */
    public UniversalCouponModel(Parcel parcel) {
        id = parcel.readString();
        coupon_number = parcel.readString();
        type_name = parcel.readString();
        type = parcel.readString();
        unapplicable_data = parcel.readString();
        uniqueCode = parcel.readString();
        createTime = parcel.readString();
    }


    /**
     * Android looks up the creator through a public static field named CREATOR. Here that field is
     * an instance of the nested class of the same name.
     */
    public static final UniversalCouponModel.CREATOR CREATOR = new UniversalCouponModel.CREATOR();
    public static final class CREATOR implements Parcelable.Creator<UniversalCouponModel> {

        @Override
        public UniversalCouponModel createFromParcel(Parcel parcel) {
            return new UniversalCouponModel(parcel);
        }

        @Override
        public UniversalCouponModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when
            // reading arrays of this type.
            return new UniversalCouponModel[size];
        }
    }
}
