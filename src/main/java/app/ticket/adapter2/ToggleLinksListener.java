/*
 * A click listener that flips a captured text view between unlimited lines and three lines,
 * without scrolling the list.
 */
package app.ticket.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

public final class ToggleLinksListener implements View.OnClickListener {
    public final TextView view;
    public final TicketDetailAdapter adapter;
    public final LinearLayoutManager layoutManager;

    static {
        vmppro.init(1276);
    }

    public ToggleLinksListener(TextView textView, TicketDetailAdapter ticketDetailAdapter, BaseViewHolder2 holder, LinearLayoutManager linearLayoutManager) {
        this.view = textView;
        this.adapter = ticketDetailAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onClick(View clickedView) {
        // Integer.MAX_VALUE counts as open and folds to 3; any other value opens fully.
        this.view.setMaxLines(this.view.getMaxLines() == Integer.MAX_VALUE ? 3 : Integer.MAX_VALUE);
    }

}
