/*
 * Abstract FrameLayout base for a ticket detail header; each subclass fills its views from
 * TicketDetailData in bindData, and the isStore flag marks the store case.
 */
package com.torbetix.app.ticket;

import android.content.Context;
import android.widget.FrameLayout;

import com.torbetix.app.ticket.model.TicketDetailResponse;

public abstract class BaseTicketHeaderView extends FrameLayout {
    public BaseTicketHeaderView(Context context) {
        super(context);
    }

    public abstract void  bindData(TicketDetailResponse.TicketDetailData data,boolean isStore);
}
