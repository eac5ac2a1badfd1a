/*
 * Hot-search response model holding a placeholder text and a list of items, each with a title, an
 * image and a position. Every class is Serializable so the whole tree can be serialized together.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
data class IndoorHotSearchResponse(
    val data: Data
) : BaseResponse(), Serializable {

    @Keep
    data class Data(
        val placeholder: String?,
        val list: List<DataItem>?
    ) : Serializable

    @Keep
    data class DataItem(
        val material_id: String?,
        val material_type: String?,
        val title: String?,
        val image: String?,
        val position: Item?
    ) : Serializable {
        /**
         * 特殊处理服务端返回的title中包含的"{1}"等字符串
         */
        val formatTitle: String? get() {
            // Replaces {1}, {2} and {3} with ™, ® and © in turn, so "Brand{1}" becomes "Brand™"; a
            // null title gives null.
            return title?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
        }
    }

    @Keep
    data class Item(
        val latitude: String?,
        val longitude: String?,
        val poi_id: String?
    ) : Serializable

}
