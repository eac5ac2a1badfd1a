/*
 * A click listener that folds a text view back to three lines and then scrolls the list so the row
 * holding that text sits just below the sticky header. It uses the captured layout manager to find
 * the row and its position, and asks the adapter for the header height.
 */
package app.ticket.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

public final class HideLinksListener implements View.OnClickListener {
    public final TextView view;
    public final TicketDetailAdapter adapter;
    public final LinearLayoutManager layoutManager;

    static {
        vmppro.init(1277);
    }

    public HideLinksListener(TextView textView, TicketDetailAdapter ticketDetailAdapter, BaseViewHolder2 holder, LinearLayoutManager linearLayoutManager) {
        this.view = textView;
        this.adapter = ticketDetailAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onClick(View clickedView) {
        // Folds the text again and brings its row back to the top.
        this.view.setMaxLines(3);
        // findContainingItemView returns null when the text is not inside one of the list's item
        // views; then only the fold happens.
        View row = this.layoutManager.findContainingItemView(this.view);
        if (row != null) {
            // The offset keeps the row from sitting under the sticky tabs: at density 2.0 its top
            // lands 88 pixels from the list's top edge.
            this.layoutManager.scrollToPositionWithOffset(this.layoutManager.getPosition(row), this.adapter.getStickyHeight());
        }
    }

}
