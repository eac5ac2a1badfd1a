/*
 * Holds a search response as nested classes whose snake_case property names match the payload
 * keys, so a deserializer can fill them by name. CommonSearchResponse extends BaseResponse and
 * carries data, which splits into recommend_info (a combination string plus Recommend entries) and
 * search_info (tab descriptors plus a SearchList with one SearchItem list per category). Each
 * field is nullable or has a default, so a key missing from the payload leaves that value as it
 * was. @Keep marks each class so code shrinking does not remove or rename it or its members.
 */
package com.torbetix.app.search.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
class CommonSearchResponse : BaseResponse(){

    var data: CommonSearchData? = null

    @Keep
    class CommonSearchData {
        var recommend_info: RecommendInfo? = null
        var search_info: SearchInfo? = null
    }

    @Keep
    class RecommendInfo {
        var combination: String? = null
        var list: ArrayList<Recommend>? = null
    }

    @Keep
    class Recommend {
        var business_hours: ArrayList<String>? = null
        var cdp_type_name: String? = null
        var cuisine: String? = null
        var distance: String? = null
        var image: String? = null
        var is_support_express: Boolean? = null
        var label: ArrayList<String>? = null
        var material_id: String? = null
        var material_type: String? = null
        var price: String? = null
        /**
         * The private setter means only code inside Recommend, or a deserializer that sets fields
         * by reflection, can assign this; other callers can only read it.
         */
        var service_time: ServiceTime? = null
            private set
        var show_time: ArrayList<String>? = null
        var special_right1: String? = null
        var special_right2: String? = null
        var special_right3: String? = null
        var special_rights_icon: ArrayList<SpecialRights>? = null
        var star: ArrayList<String>? = null
        var theme_color: ArrayList<Int>? = null
        var thrilling: Int? = null
        var ticket_label: ArrayList<String>? = null
        var ticket_type: String? = null
        var title: String? = null
        var type: Int? = null
        var gems_status: String? = ""
        var gems_copywriting: String? = ""
        /**
         * Declared val with an initializer, so Kotlin code cannot reassign it, and it keeps its
         * initial value unless a reflective deserializer writes the field.
         */
        val next_time_str: String = ""
        var sub_title: String? = ""
        var story_type: String? = ""

    }

    @Keep
    class SpecialRights {
        var banner: String? = null
        var name: String? = null
        var service_time: String? = null
    }

    @Keep
    class SearchInfo {
        var all_tab_type: ArrayList<AllTabType>? = null
        var list: SearchList? = null
    }

    @Keep
    class AllTabType {
        var name: String? = null
        var type: String? = null
    }

    @Keep
    class SearchList {
        var all: ArrayList<SearchItem>? = null
        var article: ArrayList<SearchItem>? = null
        var commodity: ArrayList<SearchItem>? = null
        var perform: ArrayList<SearchItem>? = null
        var restaurant: ArrayList<SearchItem>? = null
        var scenic: ArrayList<SearchItem>? = null
        var shop: ArrayList<SearchItem>? = null
    }

    @Keep
    class SearchItem {
        var business_hours: ArrayList<String>? = null
        var cdp_type_name: String? = null
        var coupon_type: String? = null
        var cuisine: String? = null
        var distance: String? = null
        var image: String? = null
        var info: String? = null
        var material_id: String? = null
        var material_type: String? = null
        var money: String? = null
        var price: String? = null
        var service_time: ServiceTime? = null
            private set
        var show_time: ArrayList<String>? = null
        var subtitle: String? = null
        var tab_type: String? = null
        var thrilling: Int? = null
        var ticket_type: String? = null
        var title: String? = null
        var type: Int? = null
        var type_name: String? = null
        /**
         * Starts as false rather than null, unlike most fields here, so an unset value reads as
         * not bookable.
         */
        var is_can_book: Boolean? = false
        var gems_status: String? = ""
        var gems_copywriting: String? = ""
        val next_time_str: String = ""
        var story_type: String? = ""

    }

    /**
     * Unlike the other models, both values are non-null constructor parameters, and as a data
     * class two instances are equal when open and close match; Serializable lets it pass through
     * Java serialization.
     */
    @Keep
    data class ServiceTime(
        val open: String,
        val close: String
    ) : Serializable
}
