/*
 * Opens the ticket share screen for an express-ticket detail after the user chooses a channel in
 * ShareDialog. a logs the click under the model id, collects up to two labels and the first
 * combination's price, and passes them to TicketShareActivity with the category "Unlimited
 * Re-Entry", the image fields, the subtitle and the share info.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class QuickTicketShareCallback implements Function1 {
    public final QuickTicketDetailResponse.QuickTicketDetailModel model;
    public final Context context;

    static {
        vmppro.init(4023);
        vmppro.init(4022);
    }

    public QuickTicketShareCallback(QuickTicketDetailResponse.QuickTicketDetailModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(this.model.getId(), shareType);
        TicketListResponse.TicketImg image = this.model.getImage();
        ArrayList<String> tags = new ArrayList<>();
        // isEmpty is called on each label directly, so the labels must be non-null; only non-empty
        // labels become tags.
        if (!this.model.getLabel1().isEmpty()) {
            tags.add(this.model.getLabel1());
        }
        if (!this.model.getLabel2().isEmpty()) {
            tags.add(this.model.getLabel2());
        }
        String price = "";
        // The price comes from the first combination only, so combinations priced "99" and "120"
        // give "99"; with no combinations it stays an empty string.
        if (this.model.getCombination() != null && !this.model.getCombination().isEmpty()) {
            price = this.model.getCombination().get(0).getPrice();
        }
        TicketShareActivity.Companion.launch(this.context, shareType.name(), "Unlimited Re-Entry",
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                this.model.getTitle(), price, tags, null, this.model.getSub_title(), this.model.getShare_info());
    }
}
