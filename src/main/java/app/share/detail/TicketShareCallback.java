package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketShareCallback implements Function1 {
    /**
     * The title, ticket and context are fixed at construction. A new share with different data
     * needs a new callback.
     */
    public final String title;
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(2725);
        vmppro.init(2724);
    }

    public TicketShareCallback(String title, TicketDetailResponse.TicketDetailData ticket, Context context) {
        this.title = title;
        this.ticket = ticket;
        this.context = context;
    }

    /**
     * Called through Function1 with an untyped argument, so the argument type is not checked at
     * compile time.
     */
    @Override
    public native Object invoke(Object o);

    public native void a(ShareDialog.ShareType shareType);
}
