/*
 * Handles the ShareDialog channel choice for a ticket detail opened with an order number. invoke
 * casts the argument to ShareType. a logs the click under the stored title, then opens
 * TicketShareActivity with the ticket type as category, the image URL and colours, the name,
 * amount, labels and share info.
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
public final class TicketShareCallback implements Function1 {
    public final String title;
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(2725);
        vmppro.init(2724);
    }

    /**
     * title receives the orderNo from ShareHelper and is used only for click tracking.
     */
    public TicketShareCallback(String title, TicketDetailResponse.TicketDetailData ticket, Context context) {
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
        ShareDialog.companion.trackShareClick(this.title, shareType);
        TicketListResponse.TicketImg image = this.ticket.getTicket_image();
        // Rights are null and the subtitle is empty here; these two slots are what set this
        // callback apart from the image and annual-pass variants.
        TicketShareActivity.Companion.launch(this.context, shareType.name(), String.valueOf(this.ticket.getTicket_type()),
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                String.valueOf(this.ticket.getTicket_name()), String.valueOf(this.ticket.getTicket_amount()),
                this.ticket.getTicket_label(), null, "", this.ticket.getShare_info());
    }
}
