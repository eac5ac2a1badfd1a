/*
 * Binds each packet in the package list to a card: a cover image from the first cover entry, a
 * theme-colour gradient behind it, title, description, an optional price and a tap action. The tap
 * action is a PacketCardClickAction, which reaches back into this adapter through
 * access$getRecyclerView to get a context. Each bind of a non-null item rewrites the background,
 * the price visibility and the click handler, so recycled cards carry nothing over from earlier
 * rows.
 */
package app.packet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.packet.model.PacketListResponse;
import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.TextFormatter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class PacketListAdapter extends BaseRecyclerAdapter<PacketListResponse.PacketListData> {
    /**
     * Static accessor that lets PacketCardClickAction read this adapter's recycler view.
     */
    public static final RecyclerView access$getRecyclerView(PacketListAdapter adapter) {
        return adapter.getRecyclerView();
    }

    @Override // app.alarm.adapter.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ticket_list_packet;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, PacketListResponse.PacketListData packetListData, int position, int i3) {
        TicketListResponse.CoverImg cover_image;
        String coverUrl;
        ArrayList<Integer> theme_color;
        if (packetListData != null) {
            ArrayList<TicketListResponse.TicketImg> cover_image2 = packetListData.getCover_image();
            TicketListResponse.TicketImg ticketImg = cover_image2 != null ? (TicketListResponse.TicketImg) CollectionsKt.firstOrNull(cover_image2) : null;
            // coverUrl ends up null when any link is missing, whether that is an empty list, no
            // cover image or no URL, and it is still passed to setImageUrl.
            if (ticketImg == null || (cover_image = ticketImg.getCover_image()) == null || (coverUrl = cover_image.getUrl()) == null) {
                coverUrl = null;
            }
            if (holder != null) {
                holder.setImageUrl(R.id.item_ticket_list_packet_cover, coverUrl);
            }
            ArrayList<TicketListResponse.TicketImg> cover_image3 = packetListData.getCover_image();
            // The first cover entry is looked up again here to reach its theme colour list.
            TicketListResponse.TicketImg ticketImg2 = cover_image3 != null ? (TicketListResponse.TicketImg) CollectionsKt.firstOrNull(cover_image3) : null;
            // Without a theme colour the background is cleared, so a recycled view does not keep
            // an earlier card's gradient.
            if (!(ticketImg2 == null || (theme_color = ticketImg2.getTheme_color()) == null)) {
                if (holder != null) {
                    ImageView imageView = (AsyncImageView) holder.getView(R.id.item_ticket_list_packet_bg);
                    if (imageView != null) {
                        // The whole theme colour list goes to DrawableFactory's gradient builder,
                        // together with an array of eight zeros.
                        imageView.setBackground(DrawableFactory.createRadiusGradient$default(DrawableFactory.INSTANCE, theme_color, 1, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}, null, 8, null));
                    }
                }
            } else if (holder != null) {
                ImageView bgView = (AsyncImageView) holder.getView(R.id.item_ticket_list_packet_bg);
                if (bgView != null) {
                    bgView.setBackground(null);
                }
            }
            if (holder != null) {
                holder.setText2(R.id.item_packet_one_title_theme, packetListData.getTitle());
                if (holder != null) {
                    holder.setText2(R.id.item_packet_one_describe, packetListData.getSubtitle());
                }
            }
            if (holder != null) {
                AppTextView appTextView = holder.getView(R.id.item_packet_one_subtitle);
                if (appTextView != null) {
                    CharSequence amount = packetListData.getAmount();
                    // Empty or null amount hides the price instead of formatting it.
                    if (amount == null || amount.length() == 0) {
                        appTextView.setVisibility(View.GONE);
                    } else {
                        appTextView.setVisibility(View.VISIBLE);
                        TextFormatter textFormatter = TextFormatter.INSTANCE;
                        ViewGroup group = getRecyclerView();
                        Context context2 = group.getContext();
                        // Both colour arguments are white, and the context comes from the outer
                        // recycler view.
                        appTextView.setText(textFormatter.formatPacketPriceFixed(context2, packetListData.getAmount(), R.color.white, R.color.white, 14, 12, 14, 12));
                    }
                }
            }
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // A new click action is attached on every bind and captures this row's data
                    // and position, so a recycled card opens and reports the item it now shows.
                    // 1000L is passed through to ViewUtilsKt.onClick.
                    ViewUtilsKt.onClick(itemView, 1000L, new PacketCardClickAction(packetListData, this, holder, position, packetListData));
                }
            }
        }
    }

    public PacketListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
