/*
 * A no-argument callback that the adapter attaches to a row's title. When clicked, it rewrites
 * that title to show the row's booking notes beneath it. The notes and title text come from the
 * item captured at bind time. The title view is looked up in the captured holder only at click
 * time.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.ticket.model.BookNoticeArray;
import java.util.ArrayList;
public final class BindCallbackThree extends Lambda implements Function0 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;
    public final BaseViewHolder2 holder;

    static {
        vmppro.init(3518);
        vmppro.init(3517);
    }

    public BindCallbackThree(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, BaseViewHolder2 holder) {
        super(0);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The booking notes of the row.
        ArrayList<BookNoticeArray> notes = this.item.getBookNotice();
        TextView title = this.holder.findView(R.id.title);
        // Nothing changes when the view is missing or the notes are null or empty, so a row
        // without notes keeps its title.
        if (title != null && notes != null && !notes.isEmpty()) {
            // A null title counts as empty text. Each note is appended on its own line through its
            // string form, e.g. title "A" with notes n1, n2 gives "A\nn1\nn2".
            StringBuilder text = new StringBuilder(this.item.getTicketTitle() == null ? "" : this.item.getTicketTitle());
            for (BookNoticeArray note : notes) {
                text.append('\n').append(note);
            }
            title.setText(text);
        }
    }

}
