/*
 * Runnable posted when the soft keyboard opens. It scrolls the order page's nested scroll view so
 * the contacts view's top edge is at the top of the visible area.
 */
package com.torbetix.app.order.edit;

import androidx.core.widget.NestedScrollView;

import com.torbetix.app.R;
import com.torbetix.app.order.edit.widget.OrderContactsView;

public final class ScrollToContactsTask implements Runnable {

    public final TabChangeCallback callback;

    @Override
    public final void run() {
        NestedScrollView scrollView = (NestedScrollView) callback.activity._$_findCachedViewById(R.id.order_edit_nested_scroll_view);
        OrderContactsView contactsView = (OrderContactsView) callback.activity._$_findCachedViewById(R.id.order_edit_contacts);
        // getTop is measured from the contacts view's parent and is applied directly as the scroll
        // offset.
        scrollView.setScrollY(contactsView.getTop());
    }

    public ScrollToContactsTask(TabChangeCallback callback) {
        this.callback = callback;
    }
}
