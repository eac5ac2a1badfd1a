/*
 * Upgrade information for one app version, made Parcelable by hand. The Parcel constructor and
 * writeToParcel handle the nine strings in the same order, apk_name first and code last, so a
 * field added or moved in one must change in both.
 */
package com.torbetix.app.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VersionData(
    val apk_name: String? = "",//apk名称
    val apk_volume: String? = "",//安装包大小
    val describe: String? = "",//版本描述(是一段字符串)
    val force: String? = "",//是否强制升级
    val title: String? = "",//标题
    val update_time: String?,//更新日期
    val url: String?,//下载链接地址
    val version: String?,//升级版本
    var code: String?,
) : Parcelable {


    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    fun isLegal() = url.isNullOrEmpty().not() && url?.startsWith("http") == true
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apk_name)
        parcel.writeString(apk_volume)
        parcel.writeString(describe)
        parcel.writeString(force)
        parcel.writeString(title)
        parcel.writeString(update_time)
        parcel.writeString(url)
        parcel.writeString(version)
        parcel.writeString(code)
    }

    /**
     * 0 marks that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild VersionData from a Parcel; newArray returns all nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<VersionData> {
        override fun createFromParcel(parcel: Parcel): VersionData {
            return VersionData(parcel)
        }

        override fun newArray(size: Int): Array<VersionData?> {
            return arrayOfNulls(size)
        }
    }
}
