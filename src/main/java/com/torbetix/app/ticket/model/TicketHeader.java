/*
 * Adapts a ticket detail response record to the TicketItemInfo row interface. Title, labels and
 * subtitle read straight from the wrapped data, and the item type comes from a mutable field. The
 * remaining interface methods hand this object to the TicketItemInfoDefaults helpers.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import app.ticket.adapter2.TicketItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class TicketHeader implements TicketItemInfo, Serializable {
    /**
     * Final and set only in the constructor; passing null makes getTicketLabel, getTicketTitle and
     * getSubTitle throw NullPointerException.
     */
    public final TicketDetailResponse.TicketDetailData data;
    /**
     * Defaults to 0 and is public and writable, so the caller sets the wanted row kind after
     * construction.
     */
    public int itemType;

    /**
     * This and the six overrides after it return whatever the shared defaults give for this
     * object, not values taken from data.
     */
    @Override // app.ticket.adapter2.TicketItemInfo
    public ArrayList<BookNoticeArray> getBookNotice() {
        return TicketItemInfo.TicketItemInfoDefaults.getBookNotice(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getDataId() {
        return TicketItemInfo.TicketItemInfoDefaults.getDataId(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getInfo() {
        return TicketItemInfo.TicketItemInfoDefaults.getInfo(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public Boolean getIsShowPrice() {
        return TicketItemInfo.TicketItemInfoDefaults.getIsShowPrice(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getJumpType() {
        return TicketItemInfo.TicketItemInfoDefaults.getJumpType(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public float getRating() {
        return TicketItemInfo.TicketItemInfoDefaults.getRating(this);
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getTime() {
        return TicketItemInfo.TicketItemInfoDefaults.getTime(this);
    }

    public TicketHeader(TicketDetailResponse.TicketDetailData data) {
        this.data = data;
    }

    public final TicketDetailResponse.TicketDetailData getData() {
        return this.data;
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public List<String> getTicketLabel() {
        return this.data.getTicket_label();
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getTicketTitle() {
        return this.data.getTicket_name();
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public String getSubTitle() {
        return this.data.getExpress_pass_info();
    }

    @Override // app.ticket.adapter2.TicketItemInfo
    public int getItemType() {
        return this.itemType;
    }
}
