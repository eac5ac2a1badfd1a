/*
 * Single entry point that opens ShareDialog for the different detail pages. Each overload takes a
 * context and one kind of detail data and returns silently when that data is null. Otherwise it
 * shows the dialog with a matching callback, which launches the share screen once the user picks a
 * channel. Ticket details have five variants that differ only in the callback chosen: a with no
 * order number, and a, b, c and d with one.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.utils.unimp.LotterdataBean;
import com.torbetix.app.widget.ShareDialog;

import shellsuperv.vmppro;

/**
 * 分享助手类
 */
public final class ShareHelper {

    static {
        // The static block runs once, when the class is first used; INSTANCE is created last,
        // after the init calls.
        vmppro.init(2815);
        vmppro.init(2814);
        vmppro.init(2813);
        vmppro.init(2812);
        vmppro.init(2811);
        vmppro.init(2810);
        vmppro.init(2809);
        vmppro.init(2808);
        vmppro.init(2807);
        INSTANCE = new ShareHelper();
    }

    /**
     * This is the ticket variant without an order number, so its callback logs clicks under the
     * ticket id.
     */
    public final void a(Context context, TicketDetailResponse.TicketDetailData detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new TicketDirectShareCallback(detail, context));
    }

    /**
     * orderNo becomes the callback's title and serves only as the click-tracking key; the screen
     * shows the ticket type as its category.
     */
    public final void a(Context context, String orderNo, TicketDetailResponse.TicketDetailData detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new TicketShareCallback(orderNo, detail, context));
    }

    /**
     * Takes the same inputs as the variant above, but its callback shows the "Annual Pass"
     * category and the three special rights.
     */
    public final void b(Context context, String orderNo, TicketDetailResponse.TicketDetailData detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new TicketTitleShareCallback(orderNo, detail, context));
    }

    /**
     * Routes to VIPShareActivity instead of the ticket share screen, passing the VIP rights icon
     * and head tips.
     */
    public final void c(Context context, String orderNo, TicketDetailResponse.TicketDetailData detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new TicketUrlShareCallback(orderNo, detail, context));
    }

    /**
     * Works like the plain order variant, but its callback also passes the express pass info as
     * the subtitle.
     */
    public final void d(Context context, String orderNo, TicketDetailResponse.TicketDetailData detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new TicketImageShareCallback(orderNo, detail, context));
    }

    public final void a(Context context, PhotoPassDetailResponse.PhotoPassDetailData detailData) {
        if (detailData == null) {
            return;
        }
        ShareDialog.companion.show(context, new PhotoPassShareCallback(detailData, context));
    }

    /**
     * Only detail is checked; shareInfo goes to the callback as given, even if null.
     */
    public final void a(Context context, PacketDetailResponse.PacketDetailData detail, ShareInfo shareInfo) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new PacketShareCallback(detail, context, shareInfo));
    }

    public final void a(Context context, LotterdataBean lotterdataBean) {
        if (lotterdataBean == null) {
            return;
        }
        ShareDialog.companion.show(context, new LotteryShareCallback(lotterdataBean, context));
    }

    public final void a(Context context, QuickTicketDetailResponse.QuickTicketDetailModel detail) {
        if (detail == null) {
            return;
        }
        ShareDialog.companion.show(context, new QuickTicketShareCallback(detail, context));
    }

    /**
     * 单例实例
     */
    public static final ShareHelper INSTANCE;
}
