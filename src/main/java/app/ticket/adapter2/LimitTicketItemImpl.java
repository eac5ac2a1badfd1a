/*
 * A list row that carries only its LimitItemType; createDetailItems uses it for the section
 * markers between content blocks. Every other getter, and the quantity setter, is overridden only
 * to call the same static default the interface would. As a result, the row always reports the
 * default values and quantity writes are dropped. The type is required to be non-null and is
 * final.
 */
package app.ticket.adapter2;

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.ticket.model.Ticket;

import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 仅携带条目类型的列表条目，其余属性取默认值。
 */
public final class LimitTicketItemImpl implements LimitTicketItem {
    public final LimitItemType limitItemType;

    public LimitTicketItemImpl(LimitItemType limitItemType) {
        // checkNotNullParameter throws at construction when given null, so getLimitItemType never
        // returns null.
        Intrinsics.checkNotNullParameter(limitItemType, "limitItemType");
        this.limitItemType = limitItemType;
    }

    @Override
    public int getAvailable() {
        // Each override returns exactly what the interface default would; e.g. getAvailable gives
        // 0 and getDateSelected gives true.
        return LimitTicketItem.LimitTicketItemDefaults.getAvailable(this);
    }

    @Override
    public boolean getDateSelected() {
        return LimitTicketItem.LimitTicketItemDefaults.getDateSelected(this);
    }

    @Override
    public LimitItemType getLimitItemType() {
        return limitItemType;
    }

    @Override
    public Ticket getLimitTicketCart() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketCart(this);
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
    public String getLimitTicketInfo() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketInfo(this);
    }

    @Override
    public List<String> getLimitTicketLabel() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketLabel(this);
    }

    @Override
    public List<TextFormatter.ContentItem> getLimitTicketLinks() {
        return LimitTicketItem.LimitTicketItemDefaults.getLimitTicketLinks(this);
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
    public boolean isFirstData() {
        return LimitTicketItem.LimitTicketItemDefaults.isFirstData(this);
    }

    @Override
    public boolean isLimitTicketInStock() {
        return LimitTicketItem.LimitTicketItemDefaults.isLimitTicketInStock(this);
    }

    /**
     * setDateSelected and setFirstData are not overridden here, so the interface defaults apply,
     * and they also ignore their value.
     */
    @Override
    public void setLimitTicketPurchaseQuantity(int quantity) {
        LimitTicketItem.LimitTicketItemDefaults.setLimitTicketPurchaseQuantity(this, quantity);
    }
}
