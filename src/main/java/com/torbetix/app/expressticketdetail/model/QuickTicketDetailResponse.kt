/*
 * Models a quick-ticket detail response: a BaseResponse subclass whose nullable data holds titles,
 * images, rule lists, share info and purchasable combinations as nested Serializable data classes.
 * Text fields default to empty strings, while lists and nested objects default to null, so readers
 * must null-check those.
 */
package com.torbetix.app.expressticketdetail.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.TicketListResponse
import java.io.Serializable

@Keep
class QuickTicketDetailResponse : BaseResponse() {
    /**
     * Null when the response carries no payload.
     */
    var data: QuickTicketDetailModel? = null

    @Keep
    data class QuickTicketDetailModel(
        var combination: List<Combination>? = null,
        var id: String = "",
        var share_image: ShareImage? = null,
        var image: TicketListResponse.TicketImg? = null,
        var cover_image: ArrayList<TicketListResponse.TicketImg>? = null,
        var sub_title: String = "",
        var introduction: String = "",
        var title: String = "",
        var label1: String = "",
        var label2: String = "",
        var use_rules: List<DetailRules>? = null,
        var reserve_rules: List<DetailRules>? = null,
        var text_rules: List<DetailRules>? = null,
        var additional_rules: List<DetailRules>? = null,
        var share_info: ShareInfo? = null
    ) : Serializable

    /**
     * Price is a String, so arithmetic needs parsing first.
     */
    @Keep
    data class Combination(
        var id: String = "",
        var image: String = "",
        var map_image: String = "",
        var price: String = "",
        var sub_title: List<String>? = null,
        var title: String = "",
        var type: String = "",
        var type_name: String = "",
        var ticket_type: String = ""
    ) : Serializable

    @Keep
    data class ShareImage(
        var id: String = "",
        var url: String = ""
    ) : Serializable

    /**
     * One shape serves all four rule lists in the detail model.
     */
    @Keep
    data class DetailRules(
        var type: String = "",
        var content: String = ""
    ) : Serializable
}
