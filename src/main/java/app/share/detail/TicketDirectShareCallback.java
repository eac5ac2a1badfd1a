/*
 * Launches the ticket share screen for a ticket detail when ShareDialog reports the chosen
 * channel; ShareHelper uses it when no order number is known. a logs the click under the ticket
 * id. It then passes the ticket type as category, plus the cover URL, theme colours, name, amount,
 * labels and share info, to TicketShareActivity.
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
public final class TicketDirectShareCallback implements Function1 {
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

    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(String.valueOf(this.ticket.getTicket_id()), shareType);
        TicketListResponse.TicketImg image = this.ticket.getTicket_image();
        // No special rights are passed (null) and the subtitle is an empty string; String.valueOf
        // turns a null type, name or amount into the text "null".
        TicketShareActivity.Companion.launch(this.context, shareType.name(), String.valueOf(this.ticket.getTicket_type()),
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                String.valueOf(this.ticket.getTicket_name()), String.valueOf(this.ticket.getTicket_amount()),
                this.ticket.getTicket_label(), null, "", this.ticket.getShare_info());
    }
}
