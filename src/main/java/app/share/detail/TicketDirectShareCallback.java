package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketDirectShareCallback implements Function1 {
    /**
     * This variant carries no title, only the ticket and context, both final.
     */
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(493);
        vmppro.init(492);
    }

    public TicketDirectShareCallback(TicketDetailResponse.TicketDetailData ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    /**
     * Raw Function1 entry, so the argument is an unchecked Object.
     */
    @Override
    public native Object invoke(Object o);


    public native void a(ShareDialog.ShareType shareType);
}
