/*
 * A no-argument callback attached to a text row's content view that flips it between three lines
 * and unlimited lines on each click. It holds only the item and holder. The view is looked up when
 * the callback runs, and a missing view is ignored.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import android.widget.TextView;
import com.torbetix.app.R;
public final class BindCallbackTwo extends Lambda implements Function0 {
    public final TicketItemInfo item;
    public final BaseViewHolder2 holder;

    static {
        vmppro.init(6095);
        vmppro.init(6094);
    }

    public BindCallbackTwo(TicketItemInfo ticketItemInfo, BaseViewHolder2 holder) {
        super(0);
        this.item = ticketItemInfo;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // A note folds out to its full length, and back.
        TextView content = this.holder.findView(R.id.content);
        if (content != null) {
            // Any line cap other than Integer.MAX_VALUE is treated as folded and opens fully. A
            // fully open view folds back to 3 lines.
            content.setMaxLines(content.getMaxLines() == Integer.MAX_VALUE ? 3 : Integer.MAX_VALUE);
        }
    }

}
