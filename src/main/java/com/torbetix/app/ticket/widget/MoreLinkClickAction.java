/*
 * Zero-argument click callback for the more link that behaves the same as LabelClickAction. invoke
 * calls notifyClick, which passes the captured item to labelClick only when hasContent is true,
 * and then returns Unit.
 */
package com.torbetix.app.ticket.widget;

import app.ticket.adapter2.TicketDetailItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoreLinkClickAction extends Lambda implements Function0 {
    public final boolean hasContent;
    public final Function1 labelClick;
    public final TicketDetailItem item;

    // Forwards the click only when the label has detail content.
    public final void notifyClick() {
        // hasContent is fixed when QuickLabelView binds, so for a label without content the item
        // is never passed on.
        if (this.hasContent) {
            this.labelClick.invoke(this.item);
        }

    }

    @Override
    public Object invoke() {
        this.notifyClick();
        return Unit.INSTANCE;
    }

    public MoreLinkClickAction(boolean hasContent, Function1 labelClick, TicketDetailItem item) {
        super(0);
        this.hasContent = hasContent;
        this.labelClick = labelClick;
        this.item = item;
    }
}
