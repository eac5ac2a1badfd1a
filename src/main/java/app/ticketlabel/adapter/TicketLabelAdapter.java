/*
 * Shows a list of tag strings in pills with white text on a shared background, using two text
 * views in each row. The first position uses the plain tag view and hides the margin view, and
 * every later position does the reverse. Both paths use the same token replacement, background and
 * color, so rows differ only in which view shows the tag.
 */
package app.ticketlabel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketLabelAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void onBindItem(BaseViewHolder2 holder, String item, int position, int allCount) {
        if (item != null) {
            // Both views are set on every bind because rows are recycled: a view used at position
            // 0 can come back at a later position and must then swap which of its two views is
            // visible.
            if (position == 0) {
                if (holder != null) {
                    TextView tagView = (AppTextView) holder.getView(R.id.item_ticket_list_tag_tv);
                    if (tagView != null) {
                        tagView.setVisibility(View.VISIBLE);
                    }
                }

                if (holder != null) {
                    TextView marginTagView = (AppTextView) holder.getView(R.id.item_ticket_list_tag_tv_margin);
                    if (marginTagView != null) {
                        marginTagView.setVisibility(View.GONE);
                    }
                }

                if (holder != null) {
                    // The tokens are replaced with the same flags that the express product adapter
                    // uses for product titles.
                    holder.setText3(R.id.item_ticket_list_tag_tv, TextFormatter.INSTANCE.replaceSymbolTokens(item, false, true));
                }

                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_ticket_list_tag_tv, R.drawable.bg_10white_radius_12);
                }

                if (holder != null) {
                    holder.setTextColorRes(R.id.item_ticket_list_tag_tv, R.color.white);
                }
            } else {
                // Every position after the first uses the margin view, with the same text,
                // background and color steps applied to that view instead.
                if (holder != null) {
                    TextView tagView = (AppTextView) holder.getView(R.id.item_ticket_list_tag_tv);
                    if (tagView != null) {
                        tagView.setVisibility(View.GONE);
                    }
                }

                if (holder != null) {
                    TextView marginTagView = (AppTextView) holder.getView(R.id.item_ticket_list_tag_tv_margin);
                    if (marginTagView != null) {
                        marginTagView.setVisibility(View.VISIBLE);
                    }
                }

                if (holder != null) {
                    holder.setText3(R.id.item_ticket_list_tag_tv_margin, TextFormatter.INSTANCE.replaceSymbolTokens(item, false, true));
                }

                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_ticket_list_tag_tv_margin, R.drawable.bg_10white_radius_12);
                }

                if (holder != null) {
                    holder.setTextColorRes(R.id.item_ticket_list_tag_tv_margin, R.color.white);
                }
            }
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses this one layout.
        return R.layout.item_photo_lable_list;
    }

    public TicketLabelAdapter(RecyclerView recyclerView, String type) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // type must be non-null; a null value throws a NullPointerException after the base
        // constructor has run.
        Intrinsics.checkNotNullParameter(type, "type");
    }

    // Default-argument overload: bit 2 of the mask means the type was left out
    public TicketLabelAdapter(RecyclerView recyclerView, String type, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 2 replaces any passed type with empty text, and a mask of 0 keeps
        // the passed type as it is.
        this(recyclerView, (mask & 2) != 0 ? "" : type);
    }
}
