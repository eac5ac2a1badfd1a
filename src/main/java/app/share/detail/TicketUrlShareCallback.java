/*
 * Opens the VIP share screen instead of the ticket screen when a channel is picked in ShareDialog.
 * a logs the click under the stored title. It then calls VIPShareActivity.Companion.start with the
 * cover URL, name, label, amount, VIP rights icon, head tips and share info.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.VIPShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class TicketUrlShareCallback implements Function1 {
    public final String title;
    public final TicketDetailResponse.TicketDetailData ticket;
    public final Context context;

    static {
        vmppro.init(4805);
        vmppro.init(4804);
    }

    public TicketUrlShareCallback(String title, TicketDetailResponse.TicketDetailData ticket, Context context) {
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
        // A ticket without VIP rights passes a null icon instead of failing; unlike the ticket
        // screen callbacks, the name and amount are passed without conversion to text.
        TicketDetailResponse.VipSpecialRightInfo rights = this.ticket.getVip_special_rights();
        VIPShareActivity.Companion.start(this.context, shareType.name(),
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                this.ticket.getTicket_name(), this.ticket.getTicket_label(), this.ticket.getTicket_amount(),
                rights == null ? null : rights.getIcon(), this.ticket.getVip_head_tips(), this.ticket.getShare_info());
    }
}
