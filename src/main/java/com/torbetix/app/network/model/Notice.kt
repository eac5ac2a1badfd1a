/*
 * Models a notice with a type and content string, both defaulting to empty so that an omitted
 * value yields "" rather than null. Notice implements Serializable so it can go through Java
 * serialization, such as Intent or Bundle extras. It also implements TicketItemInfo and
 * LimitTicketItem, so it can be placed wherever either of those ticket list item types is
 * accepted. Its only state is type and content, and the interface setters store nothing on it.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean
import app.ticket.adapter2.LimitItemType
import app.ticket.adapter2.LimitTicketItem
import app.ticket.adapter2.TicketItemInfo
import com.torbetix.app.ticket.model.BookNoticeArray
import com.torbetix.app.ticket.model.Ticket
import app.util.TextFormatter
import java.io.Serializable

/**
 * 公告信息
 */
@Keep
data class Notice(

    var type: String = "",
    var content: String = ""
) : Serializable, TicketItemInfo, LimitTicketItem {
    override fun getBookNotice(): java.util.ArrayList<BookNoticeArray> {
        TODO("Not yet implemented")
    }

    override fun getIsShowPrice(): Boolean? {
        TODO("Not yet implemented")
    }

    override fun getItemType(): Int {
        TODO("Not yet implemented")
    }

    override fun isFirstData(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Accepts the first-data flag but keeps nothing, since Notice has no field for it, so the
     * argument is dropped.
     */
    override fun setFirstData(firstData: Boolean) {
    }

    override fun getTicketTitle(): String {
        TODO("Not yet implemented")
    }

    override fun getAvailable(): Int {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketPrice(): String {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketInfo(): String {
        TODO("Not yet implemented")
    }

    override fun getLimitItemType(): LimitItemType {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketLabel(): MutableList<String> {
        TODO("Not yet implemented")
    }

    override fun getMemberLevelList(): MutableList<MemberLevelLimitBean> {
        TODO("Not yet implemented")
    }

    override fun getRating(): Float {
        TODO("Not yet implemented")
    }

    override fun getTicketLabel(): MutableList<String> {
        TODO("Not yet implemented")
    }

    override fun getJumpType(): String {
        TODO("Not yet implemented")
    }

    override fun getSubTitle(): String {
        TODO("Not yet implemented")
    }

    override fun getInfo(): String {
        TODO("Not yet implemented")
    }

    override fun getDataId(): String {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketLinks(): MutableList<TextFormatter.ContentItem> {
        TODO("Not yet implemented")
    }

    override fun getDateSelected(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The selection flag is ignored in the same way as in setFirstData and no property changes, so
     * equals and hashCode of this data class stay as they were.
     */
    override fun setDateSelected(dateSelected: Boolean) {
    }

    override fun getLimitTicketId(): String {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketCart(): Ticket {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketPurchaseQuantity(): Int {
        TODO("Not yet implemented")
    }

    /**
     * The quantity is dropped; only type and content take part in equality, copy and
     * serialization, so no purchase count travels with a Notice.
     */
    override fun setLimitTicketPurchaseQuantity(quantity: Int) {
    }

    override fun getLimitTicketInStock(): Int {
        TODO("Not yet implemented")
    }

    override fun isLimitTicketInStock(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getTime(): String {
        TODO("Not yet implemented")
    }

    override fun getLimitTicketTitle(): String {
        TODO("Not yet implemented")
    }
}
