/*
 * Custom ConstraintLayout that inflates the ticket detail layout into itself and fills it through
 * setTicketInfo. That method shows the ticket name and date, and hides the date and its label when
 * the date is empty. Child views are found once and then reused from a HashMap cache.
 */
package com.torbetix.app.order.verification.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import java.util.HashMap;

public final class OrderVerificationDetailView extends ConstraintLayout {
    public HashMap viewCache;

    public final void setTicketInfo(String time, String name) {
        TextView textView = (TextView)this.findCachedViewById(R.id.order_detail_ticket_tv);
        textView.setText(name);
        // time must be non-null. An empty string hides the date views and any other value shows
        // them. Either way, the date text is set to time afterwards.
        boolean timeEmpty = time.length() == 0;
        TextView dateView;
        if (timeEmpty) {
            textView = (TextView)this.findCachedViewById(R.id.order_detail_ticket_date_tv_flag);
            // Both branches set the views explicitly, so a
            // reused view does not keep the last state.
            textView.setVisibility(View.GONE);
            dateView = (AppTextView)this.findCachedViewById(R.id.order_detail_ticket_date_tv);
            dateView.setVisibility(View.GONE);
        } else {
            textView = (TextView)this.findCachedViewById(R.id.order_detail_ticket_date_tv_flag);
            textView.setVisibility(View.VISIBLE);
            dateView = (AppTextView)this.findCachedViewById(R.id.order_detail_ticket_date_tv);
            dateView.setVisibility(View.VISIBLE);
        }

        dateView = (AppTextView)this.findCachedViewById(R.id.order_detail_ticket_date_tv);
        dateView.setText(time);
    }

    public OrderVerificationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated layout to this view makes its children descendants of this view,
        // so findViewById in the cache method can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_order_verification_detail, this, true);
    }

    public OrderVerificationDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderVerificationDetailView(Context context) {
        this(context, null, 0);
    }

    // Looks up a child view by id and caches it.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null entry counts as a miss, so an id absent from the layout is looked up again on
        // every call rather than remembered.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
