/*
 * Response for the guest-list request (id 4097), whose data is a list of OrderUpgradeGuestData
 * beans. The bean is Parcelable, so instances can be written to a Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor must handle the ten fields in the same order. CREATOR
 * is the static entry Android uses to rebuild instances.
 */
package com.torbetix.app.order.update.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

@Keep
public final class OrderUpgradeGuestResponse extends BaseResponse {
    /**
     * Null when the response has no list; setupView turns that into an empty list.
     */
    public ArrayList<OrderUpgradeGuestData> data;

    public final ArrayList<OrderUpgradeGuestData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<OrderUpgradeGuestData> data) {
        this.data = data;
    }

    @Keep
    public static final class OrderUpgradeGuestData implements Parcelable {
        /**
         * Android looks up this static field named CREATOR to unparcel the type.
         */
        public static final CREATOR CREATOR = new CREATOR(null);
        public String user_id;
        public String name;
        public String id_card;

        public final String getEco_sku_id() {
            return this.eco_sku_id;
        }

        public final void setEco_sku_id(String eco_sku_id) {
            this.eco_sku_id = eco_sku_id;
        }

        public final String getTicket_code() {
            return this.ticket_code;
        }

        public final void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        public final String getTicket_name() {
            return this.ticket_name;
        }

        public final void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        /**
         * The declaration order here differs from the parcel order; only the order in
         * writeToParcel and the Parcel constructor matters.
         */
        public String eco_sku_id;
        public String ticket_code;
        public String ticket_name;


        public String ticket_type_id;
        public String ticket_type_name;
        public String type;
        /**
         * Boxed, so an absent value stays null. SubmitAction blocks only 0, so null passes its
         * check.
         */
        public Integer is_allowed;

        public OrderUpgradeGuestData() {
        }

        /**
         * Reads fields in the order writeToParcel writes them: user_id, name, id_card,
         * ticket_name, ticket_code, ticket_type_id, type, eco_sku_id, ticket_type_name, then
         * is_allowed. Adding or moving a field needs the same change in both places. Otherwise
         * every later value lands in the wrong field.
         */
        public OrderUpgradeGuestData(Parcel parcel) {
            this();
            this.user_id = parcel.readString();
            this.name = parcel.readString();
            this.id_card = parcel.readString();
            this.ticket_name = parcel.readString();
            this.ticket_code = parcel.readString();
            this.ticket_type_id = parcel.readString();
            this.type = parcel.readString();
            this.eco_sku_id = parcel.readString();
            this.ticket_type_name = parcel.readString();
            // A presence flag is read first, then the int only when present, so null stays null.
            this.is_allowed = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
        }

        public final String getUser_id() {
            return this.user_id;
        }

        public final void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getId_card() {
            return this.id_card;
        }

        public final void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public final String getTicket_type_name() {
            return this.ticket_type_name;
        }

        public final void setTicket_type_name(String ticket_type_name) {
            this.ticket_type_name = ticket_type_name;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getTicket_type_id() {
            return this.ticket_type_id;
        }

        public final void setTicket_type_id(String ticket_type_id) {
            this.ticket_type_id = ticket_type_id;
        }

        /**
         * The getter has no get prefix and returns the boxed value, which may be null.
         */
        public final Integer is_allowed() {
            return this.is_allowed;
        }

        public final void set_allowed(Integer is_allowed) {
            this.is_allowed = is_allowed;
        }

        /**
         * flags is not read. writeString also accepts null, so null strings come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.name);
            dest.writeString(this.id_card);
            dest.writeString(this.ticket_name);
            dest.writeString(this.ticket_code);
            dest.writeString(this.ticket_type_id);
            dest.writeString(this.type);
            dest.writeString(this.eco_sku_id);
            dest.writeString(this.ticket_type_name);
            // A presence flag is always written; the int follows only when the value is present.
            Integer allowed = this.is_allowed;
            // For example, is_allowed 3 writes 1 then 3, while null writes just 0. The constructor
            // reads the flag to know whether a second int follows.
            dest.writeInt(allowed != null ? 1 : 0);

            if (allowed != null) {
                dest.writeInt(allowed.intValue());
            }

        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no content flags.
            return 0;
        }

        public static final class CREATOR implements Creator<OrderUpgradeGuestData> {

            public CREATOR() {
            }

            /**
             * The marker overload only forwards to the no-argument constructor.
             */
            public CREATOR(DefaultConstructorMarker marker) {
                this();
            }

            @Override
            public OrderUpgradeGuestData createFromParcel(Parcel parcel) {
                return new OrderUpgradeGuestData(parcel);
            }

            @Override
            public OrderUpgradeGuestData[] newArray(int size) {
                // Android uses this to size arrays when unparcelling, and the slots start null.
                return new OrderUpgradeGuestData[size];
            }
        }
    }
}
