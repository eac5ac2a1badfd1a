/*
 * Builds the ticket-style share screen for a packet detail once the user picks a channel in
 * ShareDialog. ShareHelper creates it with the packet data, the context and a ShareInfo. invoke
 * casts the dialog's argument and calls a, which logs the click under the packet id and launches
 * TicketShareActivity with the category "packet".
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.TicketShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class PacketShareCallback implements Function1 {
    public final PacketDetailResponse.PacketDetailData data;
    public final Context context;
    public final ShareInfo info;

    static {
        vmppro.init(3151);
        vmppro.init(3150);
    }

    public PacketShareCallback(PacketDetailResponse.PacketDetailData data, Context context, ShareInfo info) {
        this.data = data;
        this.context = context;
        this.info = info;
    }

    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }

    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(String.valueOf(this.data.getId()), shareType);
        // Only the first cover image is used; a null or empty list leaves image null, which later
        // gives an empty URL and an empty colour list.
        TicketListResponse.TicketImg image = this.data.getCover_image() == null || this.data.getCover_image().isEmpty()
                ? null : this.data.getCover_image().get(0);
        ArrayList<String> tags = new ArrayList<>();
        // Up to three custom labels become tags, kept in order and skipping null or empty ones;
        // for example, labels "A", "" and null give the list ["A"].
        for (String label : new String[]{this.data.getCustom_label_1(), this.data.getCustom_label_2(), this.data.getCustom_label_3()}) {
            if (label != null && !label.isEmpty()) {
                tags.add(label);
            }
        }
        // String.valueOf turns a null title or amount into the text "null" instead of failing.
        TicketShareActivity.Companion.launch(this.context, shareType.name(), "packet",
                image == null || image.getCover_image() == null ? "" : image.getCover_image().getUrl(),
                image == null || image.getTheme_color() == null ? new ArrayList<Integer>() : image.getTheme_color(),
                String.valueOf(this.data.getTitle()), String.valueOf(this.data.getAmount()), tags, null,
                this.data.getSubtitle(), this.info);
    }
}
