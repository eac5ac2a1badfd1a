/*
 * Header for a year-ticket detail page that shows the ticket name and its label list. setData
 * shows the view and fills both children from the detail, or hides the view when the detail is
 * null. Children are found through findChildView, which caches them by id.
 */
package com.torbetix.app.ticket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CommonLabelListView;

import app.util.TextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/** 年票头部View */
public final class YearTicketDetailHeaderView extends LinearLayout {
    /**
     * Lazily created map from view id to View, used by findChildView.
     */
    public HashMap viewCache;

    /** Kotlin默认参数构造器：mask 中的位表示使用默认值的参数 */
    public YearTicketDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask defaults attrs to null and bit 4 defaults defStyleAttr to 0; the
        // one-argument constructor passes 6, the two-argument one 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null detail only hides the view, leaving the previously shown title and labels in place.
     */
    public final void setData(@Nullable TicketDetailResponse.TicketDetailData detailData) {
        if (detailData != null) {
            setVisibility(View.VISIBLE);
            TextView titleView=(AppTextView) findChildView(R.id.item_ticket_detail_title);
            if(titleView!=null){
                // The title passes through TextFormatter.replaceSymbolTokens; each child is filled
                // only if the inflated layout contains it.
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(detailData.getTicket_name(), false, true));
            }
            CommonLabelListView labelListView=(CommonLabelListView) findChildView(R.id.item_ticket_detail_tag_recycler);
            if(labelListView!=null){
                // The label list gets the ticket's labels together with a fixed argument of 5.
                labelListView.setLabels(detailData.getTicket_label(),5);
            }
        } else {
            setVisibility(View.GONE);
        }

    }
    /**
     * Inflates the header layout into this view and stacks its children vertically.
     */
    public YearTicketDetailHeaderView(@NotNull Context context,@Nullable AttributeSet attrs, int detStyleAttr){
        super(context,attrs,detStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_year_ticket_detail_header,this,true);
        this.setOrientation(LinearLayout.VERTICAL);

    }

    public YearTicketDetailHeaderView(Context context) {
        this(context, null, 0, 6, null);
    }

    public YearTicketDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Caches lookups by id; a null lookup is stored but retried on the next call, since get
     * returns null for it.
     */
    public View findChildView(int id){
        if(this.viewCache==null){
            this.viewCache=new HashMap();
        }
        View cachedView=(View)this.viewCache.get(id);
        if(cachedView==null){
            cachedView=this.findViewById(id);
            this.viewCache.put(id,cachedView);
        }
        return cachedView;

    }
}
