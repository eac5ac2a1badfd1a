package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketTitleShareCallback implements Function1 {
    /**
     * Same field set as the other titled ticket callbacks. Values are bound at construction.
     */
    public final String title;
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(780);
        vmppro.init(779);
    }

    public TicketTitleShareCallback(String title, TicketDetailResponse.TicketDetailData ticket, Context context) {
        this.title = title;
        this.ticket = ticket;
        this.context = context;
    }

    /**
     * Invoked through the raw Function1, so the argument arrives as an Object without a type
     * check.
     */
    @Override
    public native Object invoke(Object o);


    public native void a(ShareDialog.ShareType shareType);
}
