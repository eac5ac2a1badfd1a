/*
 * Launches the ticket share screen for a ticket detail and, unlike the plain ticket callback,
 * fills the subtitle slot with the express pass info. ShareHelper.d creates it. invoke casts the
 * dialog's channel, and a logs the click under the given title before launching
 * TicketShareActivity.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketImageShareCallback implements Function1 {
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

    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        // The title field holds whatever ShareHelper passed as orderNo, so clicks are tracked
        // under that value and not under the ticket id.
        ShareDialog.companion.trackShareClick(this.title, shareType);
        TicketListResponse.TicketImg image = this.ticket.getTicket_image();
        // A missing image or missing image parts become an empty URL and an empty colour list; the
        // category is the ticket type as text.
        TicketShareActivity.Companion.launch(this.context, shareType.name(), String.valueOf(this.ticket.getTicket_type()),
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                String.valueOf(this.ticket.getTicket_name()), String.valueOf(this.ticket.getTicket_amount()),
                this.ticket.getTicket_label(), null, this.ticket.getExpress_pass_info(), this.ticket.getShare_info());
    }
}
