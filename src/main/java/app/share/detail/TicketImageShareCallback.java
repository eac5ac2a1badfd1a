package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketImageShareCallback implements Function1 {
    /**
     * The fields are final and assigned only here, so the shared content cannot change after
     * creation.
     */
    public final String title;
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(3227);
        vmppro.init(3226);
    }

    public TicketImageShareCallback(String title, TicketDetailResponse.TicketDetailData ticket, Context context) {
        this.title = title;
        this.ticket = ticket;
        this.context = context;
    }

    /**
     * Raw Function1 entry point taking an untyped Object argument.
     */
    @Override
    public native Object invoke(Object o);


    public native void a(ShareDialog.ShareType shareType);
}
