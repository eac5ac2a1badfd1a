/*
 * Holds one page of reservation records: a record list, two tab lists and pagination, each null
 * until set. Each record carries its own SubscribeInfo date and time slots, and every nested type
 * is Serializable so the whole response can be serialized together.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class ReservationRecordResp : Serializable {

     /**
      * Here List resolves to the nested record class below, not kotlin.collections.List.
      */
     var list: ArrayList<List>?=null
     var tab: ArrayList<TabBean>?=null
     var tab_v2: ArrayList<TabBean>?=null
     var pagination:Pagination?=null

    @Keep
    data class TabBean(
        val name: String,
        val value: String
    ) : Serializable

    @Keep
    class List(
        val id: String? = null,
        val name_str: String?= null,
        val reservation_type_img: String?= null,
        val reservation_type: String?= null,
        val reservation_show_type: String?= null,
        val day_type: String?= null,
        var subscribe_info: ArrayList<SubscribeInfo>? = null,
        val quantity: Int? = 0,
        var status: String?= null,
    ) : Serializable

    @Keep
    class SubscribeInfo(
        val date: String? = null,
        var start_time: String? = null,
        var end_time: String? = null,
        val id: String? = null
    ) : Serializable

    @Keep
    data class Pagination(
        val total:Int,
        val total_page:Int,
        val page_size:Int,
        val current_page:Int
    ) : Serializable
}
