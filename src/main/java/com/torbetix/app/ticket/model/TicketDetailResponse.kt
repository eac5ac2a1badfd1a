/*
 * Holds the ticket detail payload. TicketDetailResponse wraps an optional TicketDetailData, which
 * describes one ticket product through nullable fields: ticket types, season and multi-park
 * variants, notices, express passes and VIP rights. TicketTypesInfo also carries list state
 * (chosen, quantity, date selected, first-data flag). It implements both TicketDetailItem and
 * LimitTicketItem, so both adapters read and change the same object. SeasonTypeInfo builds
 * date-range text, and LimitTypeInfo extends it with multi-park counts and getters that turn null
 * into empty values.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import app.ticket.adapter2.LimitItemType
import app.ticket.adapter2.LimitTicketItem
import app.ticket.adapter2.TicketDetailItem
import app.util.DateHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean
import com.torbetix.app.network.model.Notice
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.multiple.model.MultipleInDate
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.LinkedHashMap

@Keep
class TicketDetailResponse: BaseResponse() {
    /**
     * Null when the response has no payload, so callers must check it before reading any detail
     * field.
     */
    var data: TicketDetailData? = null

    @Keep
    class TicketDetailData: Serializable{
        var ticket_id:String? = null
        var ticket_name:String? = null
        var ticket_image:TicketListResponse.TicketImg? = null
        var ticket_amount_base: String? = null
        var ticket_amount: String? = null
        var lower_amount:String? = null
        var ticket_label: ArrayList<String>? = null
        /**
         * Both counts default to 0 when no value is set.
         */
        var min_num: Int = 0
        var max_num: Int = 0
        var types_info: ArrayList<TicketTypesInfo>? = null
        var use_instruction:ArrayList<Notice>? = null
        var product_instruction:ArrayList<Notice>? = null
        var season_types: ArrayList<SeasonTypeInfo>? = null
        var multiple_check_in_date: MultipleInDate? = null
        var multiple_park_types: List<LimitTypeInfo>? = null
        var multiple_validity_date: ArrayList<String>? = null
        var extra_information:ArrayList<Notice>? = null
        var order_notice:ArrayList<Notice>? = null
        var cancellation_rules:ArrayList<Notice>? = null
        var vip_special_rights: VipSpecialRightInfo? = null
        var ticket_use_date:String? = null
        var ticket_type:String? = null
        var today_date:String? = null
        val calendar_rule:String? = null
        var special_right1: String? = ""
        var special_right2: String? = ""
        var special_right3: String? = ""
        var map_image: String? = ""
        var vip_head_tips = "" // 会员首页提示
        var vip_min_tips = ""
        var order_notice_array:ArrayList<BookNotice>? = null // 预定须知数组提示
        var use_instruction_array:ArrayList<BookNotice>? = null // 使用须知数组提示
        var cancellation_rules_array:ArrayList<BookNotice>? = null // 退订须知数组提示
        var product_instruction_array:ArrayList<BookNotice>? = null // 产品说明数组提示
        var rule_description: ArrayList<BookNotice>? = null // 多园区门票进园规则数组提示
        var vip_order_tips = ""
        /**
         * Each key maps to a list of passes. LinkedHashMap iterates keys in the order they were
         * inserted.
         */
        var express_pass:LinkedHashMap<String, ArrayList<TicketExpressPass>>? = null
        var express_pass_info:String? = null
        /**
         * Read through isRulePopup. As a nullable Int, null and every value other than 1 count as
         * off.
         */
        var rule_pop_up_switch:Int? = null
        var pre_sale_description = ""
        var is_pre_sale = 0
        var presale_tips:String? = null
        var facility_info: List<FacilityInfo>? = null
        var express_pass_compatible: ArrayList<TicketExpressPass>? = null
        var is_subscribe:Int = 0
        var selection_instructions:String? = null
        var express_pass_type:ArrayList<String>?=null
        var price_list_show_content: String? =""
        var tips_content: List<TipsContentModel>? = null
        /**
         * The lazy delegate builds the header from this object on first read and returns that same
         * instance afterwards. The same holds for instructions below.
         */
        val ticketHeader by lazy {
            TicketHeader(this)
        }
        val instructions by lazy {
            Instructions(this)
        }

        /**
         * True only for exactly 1. For example, null gives false and 2 gives false.
         */
        fun isRulePopup(): Boolean {
            return rule_pop_up_switch == 1
        }
        var share_info: ShareInfo? = null
        val card_guest_info: CardGuestInfo? = null
    }
    @Keep
    data class CardGuestInfo(
        val govId: String? = null,
        val govIdMask: String? = null,
        val name: String? = null,
        val id_card: String? = null,
        val id: String? = null,
        val guest_type: String? = null,
        val card_type: String? = null,
        val firstname: String? = null,
        val lastname: String? = null,
        val govIdType: String? = null
    ): Serializable

    @Keep
   open class SeasonTypeInfo: Serializable{
        var year:String? = null
        var id:String? = null
        var name:String? = null
        var price:String? = null
        var validity_date:String? = null
        var validity_date_end:String? = null
        var validity_date_start:String? = null

        var calendar_rule: String? = null
        val multiple_validity_date: List<String>? = null

        /**
         * Joins the two DateHelper results with " - " without checking for empty parts.
         * getValidityDate below returns an empty string instead when both parts are empty.
         */
        fun getCdpValidityDate():String{
            val validityDate=  DateHelper.instance.e("yyyy/MM/dd", validity_date_start)+" - "+DateHelper.instance.e("yyyy/MM/dd", validity_date_end)
            return validityDate
        }
        /**
         * The separator is dropped only when both results are empty. If just one is empty it
         * stays, so start "A" with an empty end gives "A - ".
         */
        fun getValidityDate():String{
            val validityDateStart = DateHelper.instance.e("yyyy/MM/dd", validity_date_start)
            val validityDateEnd = DateHelper.instance.e("yyyy/MM/dd", validity_date_end)
                if (validityDateStart.isEmpty() && validityDateEnd.isEmpty()){
                    return ""
                }else{
                    return "$validityDateStart - $validityDateEnd"
                }
        }
    }
    @Keep
    class  LimitTypeInfo:SeasonTypeInfo(){
        var period_of_validity: List<PeriodOfValidity>? = null
        var multiple_count_content = "" //真假数字字符串
        var multiple_count: Int = 0 //真实多园区门票次数
        var rule_description: ArrayList<BookNotice>? = null
        var admission_rules: String = "" //多园区门票 进园安排
        /**
         * Returns id, or "" when it is null. getTicketType does the same with name and
         * getTicketPrice with price.
         */
        fun getTicketId():String{
            id?.let {
                return it
            }
            return ""
        }
        fun getTicketType():String{
            name?.let {
                return it
            }
            return ""
        }
        fun getTicketPrice():String{
            price?.let {
                return it
            }
            return ""
        }
        /**
         * filterIndexed keeps indexes 0 and 1 in a new list. For example, three dates give the
         * first two, one date gives that one, and null gives an empty list.
         */
        fun getTicketRule():List<String>{
            // 只保留前两条
            return multiple_validity_date?.filterIndexed { index, _ -> index < 2 } ?: emptyList()
        }

    }
    @Keep
    class PeriodOfValidity : Serializable {
        var period_text: String? = null
        var checkin_count: String? = null
    }
    @Keep
    class VipSpecialRightInfo:Serializable{
        var content:ArrayList<Notice>? = null
        var icon: ArrayList<TicketListResponse.VipRight>? = null
    }

    @Keep
    class SingleExpressLongLabel:Serializable{
        var title:String? = null
        var popup_title:String? = null
        var content:ArrayList<BookNotice>? = null
    }
    @Keep
    class TicketTypesInfo: Serializable, TicketDetailItem, LimitTicketItem{
        var day_type:String? = null
        var ticket_type_id:String? = null
        var expiration_date:String? = null
        var ticket_type_name:String? = null
        var ticket_type_amount:String? = null
        var is_renewal_sku: Int? = null
        var is_show_price: Int? = null
        var ticket_type_label:ArrayList<String>? = null
        /**
         * Nullable, and every reader here treats null as 0.
         */
        var ticket_type_stock:Int? = 0
        var availableTimes:Int = 0
        var ticket_type:String? = null
        var ticket_type_amount_sub:String? = null
        var facility_image:String? = null
        var ticket_age_type:String? = null
        var product_code:String? = null
        var product_id:String? = null
        var renewal_description:String? = null
        var bizId:String? = null
        var facility_id:String? = null
        var facility_type:String? = null
        var single_express_long_label:SingleExpressLongLabel? = null
        var isChoose: Boolean = false // 是否选中
        /**
         * Starts at 0 and changes only through setPurchaseQuantity, either directly or via
         * setLimitTicketPurchaseQuantity.
         */
        private var purchaseQuantity: Int = 0      //用户选择数量
        var isSelectedDate = true // 是否在选择日期内
        var firstNetData:Boolean = true
        var member_level_limit: List<MemberLevelLimitBean>? = null
        /**
         * True only when is_renewal_sku equals 1. Null gives false.
         */
        val isRenewalChoose: Boolean
            get() = is_renewal_sku == 1
        /**
         * Returns the raw flag, which may be null. getIsShowPrice below converts it to a Boolean.
         */
        fun isShowPrice():Int?{
            return is_show_price
        }

        private var isInStock: Boolean = true
        /**
         * Decided by the stock field alone. Null, 0 or a negative stock give false, while 3 gives
         * true. isLimitTicketInStock reuses this result.
         */
        override fun isInStock(): Boolean {
          return (ticket_type_stock?:0) > 0
        }

        fun setInStock(inStock: Boolean) {
            this.isInStock = inStock
        }

        override fun setPurchaseQuantity(quantity: Int) {
            purchaseQuantity = quantity
        }

        override fun setFirstData(first: Boolean) {
            firstNetData = first
        }

        override fun setDateSelected(selected: Boolean) {
            isSelectedDate = selected
        }

        override fun getItemType(): Int {
            // Returns 1 only when day_type exactly matches that constant. Every other value, null
            // included, gives -2.
            return if ("UEP_SIN_OT" == day_type) 1 else -2
        }

        /**
         * Uses ticket_type_id with "" as the null fallback. getLimitTicketCart copies this value
         * into the cart ticket's id.
         */
        override fun getTicketId(): String {
            ticket_type_id?.let {
                return it
            }
            return ""
        }

        override fun getTicketTitle(): String? {
            return ticket_type_name
        }

        override fun getSubTitle(): String? {
            // The text falls back to 0 when the amount is null. For example, null gives "¥ 0" and
            // "199" gives "¥ 199".
            return "¥ ${ticket_type_amount?:0}"
        }

        /**
         * Unlike getSubTitle, this returns the bare amount, or "" when it is missing.
         */
        override fun getPrice(): String? {
            ticket_type_amount?.let {
                return it
            }
            return ""
        }

        override fun getTicketType(): String? {
            day_type?.let {
                return it
            }
            return ""
        }

        override fun getTicketStock(): Int {
            return ticket_type_stock?:0
        }

        override fun getPurchaseQuantity(): Int {
            return purchaseQuantity
        }

        override fun isFirstData(): Boolean {
            return firstNetData
        }

        override fun getDateSelected(): Boolean {
           return isSelectedDate
        }

        /**
         * Returns the same list as getGetMemberLevelLimit below. In the same way,
         * getGetAvailableTimes and getAvailable both return availableTimes.
         */
        override fun getMemberLevelList(): List<MemberLevelLimitBean>? {
            return member_level_limit
        }

        override fun getGetAvailableTimes(): Int {
            return availableTimes
        }

        override fun getGetMemberLevelLimit(): List<MemberLevelLimitBean>? {
            return member_level_limit
        }

        override fun getIsShowPrice(): Boolean? {
           // Never returns null despite the nullable type: a null or non-1 flag gives false.
           return is_show_price == 1
        }

        override fun getFacilityImage(): String {
            return facility_image?:""
        }

        override fun getDataId(): String? {
            return facility_id
        }

        override fun getJumpType(): String? {
            return facility_type
        }

        override fun getSingleExpressLongLabel(): SingleExpressLongLabel? {
            return single_express_long_label
        }

        override fun getAvailable(): Int {
            return availableTimes
        }

        override fun getLimitItemType(): LimitItemType {
            return LimitItemType.TYPE_TICKET
        }

        override fun getLimitTicketId(): String {
            // The limit list identifies an item by product_id, while getTicketId uses
            // ticket_type_id. The two ids can differ for the same object.
            return product_id?:""
        }

        override fun getLimitTicketTitle(): String {
           return ticket_type_name?:""
        }

        override fun getLimitTicketLabel(): List<String> {
           // Hands back the stored list itself when present, or a new empty list when it is null.
           return ticket_type_label?: ArrayList()
        }

        override fun getLimitTicketPrice(): String {
           return ticket_type_amount?:""
        }

        override fun getLimitTicketInStock(): Int {
           return ticket_type_stock?:0
        }

        override fun isLimitTicketInStock(): Boolean {
           return isInStock()
        }

        /**
         * Builds a new cart Ticket on every call. Its id comes from ticket_type_id or "", the
         * quantity is the current count as text (2 gives "2"), and ticket_type is fixed to
         * "MultiplePark" whatever day_type holds.
         */
        override fun getLimitTicketCart(): Ticket{
           val ticket =Ticket()
            ticket.id = getTicketId()
            ticket.name = ticket_type_name
            ticket.price = ticket_type_amount
            ticket.quantity = getPurchaseQuantity().toString()
            ticket.ticket_age_type = ticket_age_type
            ticket.ticket_type = "MultiplePark"
            return ticket
        }

        /**
         * Writes the same count that getPurchaseQuantity and getLimitTicketCart read.
         */
        override fun setLimitTicketPurchaseQuantity(quantity: Int) {
            setPurchaseQuantity(quantity)
        }

        override fun getLimitTicketPurchaseQuantity(): Int {
            return getPurchaseQuantity()
        }

    }
    @Keep
    class TicketExpressPass : Serializable {
        var express_pass_id: String? = null
        var type: String? = null
        var express_pass_name: String? = null
        var express_pass_info: String? = null
        var price: String? = null
        var is_show_price: Int? = null // 展示价格
        var stock: String? = null
        var ticket_type: String? = null
    }
}
