package com.torbetix.app.setting.model

import androidx.annotation.Keep
import app.deeplink.LanguageUtils
import com.google.gson.annotations.SerializedName
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
class AgreementResponse : BaseResponse() {
    var data: AgreementData? = null

    @Keep
    class AgreementData {
        /**
         * Starts as an empty string rather than null, unlike the nullable fields of the other
         * models.
         */
        var copyright_info: String = ""
        /**
         * Null until set, so callers must null-check before iterating.
         */
        var list: ArrayList<AgreementModel>? = null

    }

    @Keep
    data class AgreementModel(
        @SerializedName("ch_h5_register_url")
        val chUrl: String,
        @SerializedName("en_h5_register_url")
        val enUrl: String
    ) : Serializable {
        // The getter picks the URL for the current language; the stored value is only written.
        var url: String? = null
            get() {
                // For example, after url = "x" is set, a Chinese locale still reads back chUrl,
                // not "x".
                return if (LanguageUtils.isChinese()) {
                    chUrl
                } else {
                    enUrl
                }
            }
            set(value) {
                field = value
            }

        var title: String? = null
        var content: ArrayList<AgreementContent>? = null
        var is_have_tab: Boolean = false

    }

    @Keep
    class AgreementContent : Serializable {
        var tab_title: String? = null
        var list: ArrayList<ContentList>? = null
    }

    @Keep
    class ContentList : Serializable {
        var type: String? = null
        var content: ContentData? = null
        var page_type: String? = null
        /**
         * Defaults to false.
         */
        var fold: Boolean = false
    }

    @Keep
    class ContentData : Serializable {
        var title: String? = null
        var content: String? = null
        var cover_image: CoverImage? = null
    }

    @Keep
    class CoverImage : Serializable {
        var id: String? = null
        var url: String? = null
    }
}
