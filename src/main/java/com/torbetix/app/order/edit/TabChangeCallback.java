/*
 * Keyboard listener registered in initListener. When the soft keyboard opens, it queues a scroll
 * that brings the contacts section into view.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import android.view.View;
import com.torbetix.app.R;
public final class TabChangeCallback extends Lambda implements Function2 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(2119);
        vmppro.init(2118);
    }

    @Override
    public Object invoke(Object optionsOpen, Object position) {
        a(((Boolean) optionsOpen).booleanValue(), ((Integer) position).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not read; only the open state decides what happens.
     */
    public final void a(boolean optionsOpen, int position) {
        // With the keyboard open the contacts are scrolled into view.
        if (optionsOpen) {
            View contacts = this.activity._$_findCachedViewById(R.id.order_edit_contacts);
            if (contacts != null) {
                // Posting puts the scroll on the view's message queue instead of running it inside
                // the keyboard callback. A missing contacts view skips it.
                contacts.post(new ScrollToContactsTask(this));
            }
        }
    }

    public TabChangeCallback(OrderEditActivity activity) {
        super(2);
        this.activity = activity;
    }
}
