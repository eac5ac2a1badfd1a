/*
 * Models a paged list response of quick tickets. It is a BaseResponse subclass whose data holds a
 * list of ticket entries plus pagination, and each entry nests image, colour-option and
 * share-image details. Every property is a mutable nullable var defaulting to null, an empty
 * string or false, so every class can be built with no arguments and any field left unset keeps
 * that default.
 */
package com.torbetix.app.expressticketlist.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.Pagination

@Keep
class QuickTicketListResponse: BaseResponse() {
    var data: DataModel? = null

    @Keep
    class DataModel {
        var list: List<QuickTicketData>? = null
        var pagination: Pagination? = null

    }

    @Keep
    data class QuickTicketData(var id: String? = "",
                               var image: Image? = null,
                               var share_image: ShareImage? = null,
                               var sub_title: String? = "",
                               var title: String? = ""
    )

    @Keep
    data class Image(var color_fe: String? = "",
                     var color_options_fe:List<ColorOptionsFe>? = null,
                     var cover_image: CoverImage? = null,
                     var new: Boolean? = false,
                     var theme_color: java.util.ArrayList<Int>? = null,
                     var theme_color_fe: String? = ""
    )

    @Keep
    data class ShareImage(var id: String? = "",
                          var url: String? = ""
    )

    @Keep
    data class ColorOptionsFe(var color: List<Int>? = null,
                          var label: String? = "",
                          var value: String? = ""
    )

    @Keep
    data class CoverImage(var id: String? = "",
                          var name: String? = "",
                          var url: String? = ""
    )
}
