/*
 * Holds one banner's text fields (titles, media type, image, original and video URLs) and flattens
 * them to an Android Parcel, so the Parcel constructor and writeToParcel must handle the seven
 * fields in one shared order.
 */
package com.torbetix.app.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CommonModelBanner(
    var time_title: String? = "",
    var download_time_title: String? = "",
    var title: String? = "",
    var media_type: String? = "",
    var image_url: String? = "",
    var original_url: String? = "",
    var video_url: String? = ""
) : Parcelable {
    /**
     * readString can return null, so every property is nullable; reading in any order other than
     * writeToParcel's would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time_title)
        parcel.writeString(download_time_title)
        parcel.writeString(title)
        parcel.writeString(media_type)
        parcel.writeString(image_url)
        parcel.writeString(original_url)
        parcel.writeString(video_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android needs this CREATOR to rebuild banners and banner arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommonModelBanner> {
        override fun createFromParcel(parcel: Parcel): CommonModelBanner {
            return CommonModelBanner(parcel)
        }

        override fun newArray(size: Int): Array<CommonModelBanner?> {
            return arrayOfNulls(size)
        }
    }


}
