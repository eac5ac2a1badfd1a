/*
 * Shares a ticket detail as an annual pass. After ShareDialog reports the channel, a logs the
 * click under the stored title. It then opens TicketShareActivity with the fixed category "Annual
 * Pass", the image URL and colours, the name, amount and labels, and a list of three special
 * rights.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketTitleShareCallback implements Function1 {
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

    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(this.title, shareType);
        TicketListResponse.TicketImg image = this.ticket.getTicket_image();
        // All three special rights are always passed, and String.valueOf turns a null right into
        // the text "null", so the list always has three entries; for example, rights "A", null and
        // "C" give ["A", "null", "C"].
        TicketShareActivity.Companion.launch(this.context, shareType.name(), "Annual Pass",
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                String.valueOf(this.ticket.getTicket_name()), String.valueOf(this.ticket.getTicket_amount()),
                this.ticket.getTicket_label(), CollectionsKt.arrayListOf(String.valueOf(this.ticket.getSpecial_right1()), String.valueOf(this.ticket.getSpecial_right2()), String.valueOf(this.ticket.getSpecial_right3())), "", this.ticket.getShare_info());
    }
}
