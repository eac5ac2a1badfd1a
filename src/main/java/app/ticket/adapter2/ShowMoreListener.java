/*
 * A click listener that removes the line cap on a captured text view so the text shows in full,
 * then hides the view that was clicked. Unlike HideLinksListener it does not scroll the list.
 */
package app.ticket.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

public final class ShowMoreListener implements View.OnClickListener {
    public final TextView view;
    public final TicketDetailAdapter adapter;
    public final LinearLayoutManager layoutManager;

    static {
        vmppro.init(4666);
    }

    public ShowMoreListener(TextView textView, TicketDetailAdapter ticketDetailAdapter, BaseViewHolder2 holder, LinearLayoutManager linearLayoutManager) {
        this.view = textView;
        this.adapter = ticketDetailAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onClick(View clickedView) {
        this.view.setMaxLines(Integer.MAX_VALUE);
        // GONE also frees the control's space, and the control cannot be pressed again until
        // something makes it visible.
        clickedView.setVisibility(View.GONE);
    }

}
