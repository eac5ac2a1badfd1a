/*
 * Holds one booking-notice entry as a type string, text content and an optional list of
 * BookNoticeArray sub-items, and exposes it through both the LimitTicketItem and TicketItemInfo
 * list interfaces. getItemType turns the type string into a numeric item type, and
 * getLimitItemType maps that number onto a LimitItemType, so the two methods must change together.
 * The content field feeds the info getters, and the array feeds the link and book-notice getters.
 * The remaining interface members only pass this object to the interfaces' default helpers.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import app.ticket.adapter2.LimitItemType;
import app.ticket.adapter2.LimitTicketItem;
import app.ticket.adapter2.TicketItemInfo;
import app.util.TextFormatter;

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 预订须知项
 */
@Keep
public final class BookNotice implements LimitTicketItem, Serializable, TicketItemInfo {

    /**
     * 数组项类型
     */
    public String type;

    /**
     * 内容
     */
    public String content;

    /**
     * Optional sub-items of a notice; whether this list is null or empty decides which item type a
     * text notice gets.
     */
    public ArrayList<BookNoticeArray> array;

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final ArrayList<BookNoticeArray> getArray() {
        return this.array;
    }

    public final void setArray(ArrayList<BookNoticeArray> array) {
        this.array = array;
    }

    /**
     * Depends on getItemType: both numbers a text notice can get (-7 and -5) become TYPE_CONTENT,
     * -6 becomes TYPE_IMAGE and -4 becomes TYPE_TITLE. Anything else, including the 10000 of an
     * unknown or null type, becomes TYPE_EMPTY.
     */
    @Override
    public LimitItemType getLimitItemType() {
        switch(this.getItemType()) {
            case -7:
            case -5:
                return LimitItemType.TYPE_CONTENT;
            case -6:
                return LimitItemType.TYPE_IMAGE;
            case -4:
                return LimitItemType.TYPE_TITLE;
            default:
                return LimitItemType.TYPE_EMPTY;
        }
    }

    /**
     * Unlike getInfo, this never returns null: a missing content yields an empty string.
     */
    @Override
    public String getLimitTicketInfo() {
        return this.content == null ? "" : this.content;
    }

    /**
     * This and the other overrides that name a Defaults helper add no logic of their own; they
     * pass this object to the interface's default implementation.
     */
    @Override
    public Ticket getLimitTicketCart() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketCart(this);
    }

    /**
     * Returns the array field itself through an unchecked raw-type cast, with no copy and no
     * per-element conversion. A null array therefore gives null, and changes to the returned list
     * change this notice.
     */
    @Override
    public List<TextFormatter.ContentItem> getLimitTicketLinks() {
        return (List<TextFormatter.ContentItem>) (List) this.array;
    }

    /**
     * 当页面需要Info字段时, 返回此方法
     *
     * @return [String]
     */
    @Override
    public String getInfo() {
        return content;
    }

    @Override
    public ArrayList<BookNoticeArray> getBookNotice() {
        return array;
    }

    /**
     * 按 type 映射列表项类型, 未知类型返回 10000
     */
    @Override
    public int getItemType() {
        // A null type is treated the same as an unknown one.
        if (this.type == null) {
            return 10000;
        } else {
            String type = this.type;
            int itemType;
            // Switches on the string's hash code and then confirms the match with equals, so a
            // different string whose hash collides still falls through to 10000.
            switch(type.hashCode()) {
                case 3556653:
                    if (type.equals("text")) {
                        Collection<BookNoticeArray> bookNotice = this.getBookNotice();
                        // Example: type text with two array items gives 0 here and then -7; with a
                        // null or empty array it gives 1 here and then -5.
                        itemType = bookNotice != null && !bookNotice.isEmpty() ? 0 : 1;
                        itemType = itemType != 0 ? -5 : -7;
                        return itemType;
                    }
                    break;
                case 100313435:
                    if (type.equals("image")) {
                        itemType = -6;
                        return itemType;
                    }
                    break;
                case 110371416:
                    if (type.equals("title")) {
                        itemType = -4;
                        return itemType;
                    }
                    break;
            }

            return 10000;
        }
    }

    @Override
    public int getAvailable() {
        return LimitTicketItem.LimitTicketItemDefaults.getAvailable(this);
    }

    @Override
    public String getDataId() {
        return TicketItemInfo.TicketItemInfoDefaults.getDataId(this);
    }

    @Override
    public boolean getDateSelected() {
        return LimitTicketItem.LimitTicketItemDefaults.getDateSelected(this);
    }

    @Override
    public Boolean getIsShowPrice() {
        return TicketItemInfo.TicketItemInfoDefaults.getIsShowPrice(this);
    }

    @Override
    public String getJumpType() {
        return TicketItemInfo.TicketItemInfoDefaults.getJumpType(this);
    }

    @Override
    public String getLimitTicketId() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketId(this);
    }

    @Override
    public int getLimitTicketInStock() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketInStock(this);
    }

    @Override
    public List<String> getLimitTicketLabel() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketLabel(this);
    }

    @Override
    public String getLimitTicketPrice() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketPrice(this);
    }

    @Override
    public int getLimitTicketPurchaseQuantity() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketPurchaseQuantity(this);
    }

    @Override
    public String getLimitTicketTitle() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketTitle(this);
    }

    @Override
    public List<MemberLevelLimitBean> getMemberLevelList() {
        return LimitTicketItem.LimitTicketItemDefaults.getMemberLevelList(this);
    }

    @Override
    public float getRating() {
        return TicketItemInfo.TicketItemInfoDefaults.getRating(this);
    }

    @Override
    public String getSubTitle() {
        return TicketItemInfo.TicketItemInfoDefaults.getSubTitle(this);
    }

    @Override
    public List<String> getTicketLabel() {
        return TicketItemInfo.TicketItemInfoDefaults.getTicketLabel(this);
    }

    @Override
    public String getTicketTitle() {
        return TicketItemInfo.TicketItemInfoDefaults.getTicketTitle(this);
    }

    @Override
    public String getTime() {
        return TicketItemInfo.TicketItemInfoDefaults.getTime(this);
    }

    @Override
    public boolean isFirstData() {
        return LimitTicketItem.LimitTicketItemDefaults.isFirstData(this);
    }

    @Override
    public boolean isLimitTicketInStock() {
        return LimitTicketItem.LimitTicketItemDefaults.isLimitTicketInStock(this);
    }

    /**
     * These two setters carry no override marker; like the getters above, they only forward to the
     * LimitTicketItem default helpers.
     */
    public void setDateSelected(boolean selected) {
        LimitTicketItem.LimitTicketItemDefaults.setDateSelected(this, selected);
    }

    public void setFirstData(boolean firstData) {
        LimitTicketItem.LimitTicketItemDefaults.setFirstData(this, firstData);
    }

    @Override
    public void setLimitTicketPurchaseQuantity(int quantity) {
        LimitTicketItem.LimitTicketItemDefaults.setLimitTicketPurchaseQuantity(this, quantity);
    }
}
