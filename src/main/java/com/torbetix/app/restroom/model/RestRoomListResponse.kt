/*
 * Holds the parsed restroom list reply, which RestRoomListActivity reads through data.list and
 * gives to its adapter.
 */
package com.torbetix.app.restroom.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class RestRoomListResponse : BaseResponse() {
    var data: RestRoomListData? = null

    @Keep
    class RestRoomListData {
        var list: ArrayList<RestRoomData>? = null
    }

    @Keep
    class RestRoomData {
        var title: String? = ""
        var favourited: Boolean? = false
        var material_id: String? = ""
        var cover_image: String? = ""
        var position: Position? = null
        /**
         * distance is an Int here and sits on the entry itself. The detail response keeps distance
         * as a String inside its Position.
         */
        var distance: Int? = 0
        var tags: ArrayList<String>? = null
    }

    @Keep
    data class Position(var longitude: Double = 0.0,
                        var latitude: Double = 0.0)


}
