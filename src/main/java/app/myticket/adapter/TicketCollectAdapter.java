/*
 * Binds collected-ticket entries into a RecyclerView, and each card loads its face image. Owned
 * tickets show the status and title at full opacity; other tickets hide both and drop to 0.3
 * opacity. Bottom padding is then set so that only the last card uses the configurable
 * bottomPadding.
 */
package app.myticket.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.my_ticket.model.MyTicketCollectResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TicketCollectAdapter extends BaseRecyclerAdapter<MyTicketCollectResponse.TicketCollectList> {
    public final int bottomPadding;

    /**
     * Default-argument constructor: bit 2 of mask replaces bottomPadding with DensityUtils.a(15).
     */
    public TicketCollectAdapter(RecyclerView recyclerview, int bottomPadding, int mask, DefaultConstructorMarker marker) {
        this(recyclerview, (mask & 2) != 0 ? DensityUtils.a(15) : bottomPadding);
    }

    public TicketCollectAdapter(RecyclerView recyclerview, int bottomPadding) {
        super(recyclerview);
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MyTicketCollectResponse.TicketCollectList data, int position, int viewType) {
        // A null entry leaves the recycled views as they were.
        if (data != null) {
            ((AsyncImageView) holder.getView(com.torbetix.app.R.id.ticket)).loadUrl(data.getFace_image(), 0);
            // Ownership is the string "1"; any other value, null included, takes the hidden
            // branch.
            if ("1".equals(data.is_own())) {
                View status = holder.getView(com.torbetix.app.R.id.status);
                status.setVisibility(View.VISIBLE);
                View ticket = holder.getView(com.torbetix.app.R.id.ticket);
                ((AsyncImageView) ticket).setAlpha(1.0F);
                AppTextView name = holder.getView(R.id.name);
                if (name != null) {
                    String title = data.getTitle();
                    // A missing title shows as empty text.
                    name.setText(title == null ? "" : title);
                    name.setVisibility(View.VISIBLE);
                }
            } else {
                View status = holder.getView(com.torbetix.app.R.id.status);
                status.setVisibility(View.GONE);
                View ticket = holder.getView(com.torbetix.app.R.id.ticket);
                ((AsyncImageView) ticket).setAlpha(0.3F);
                View name = holder.getView(R.id.name);
                name.setVisibility(View.GONE);
            }
            // Padding is touched only when position is within the item count.
            if (position < getItemCount()) {
                ViewGroup root = (ConstraintLayout) holder.getView(com.torbetix.app.R.id.item_root);
                if (root != null) {
                    // For example, with 5 items, position 4 gets bottomPadding and positions 0 to
                    // 3 get DensityUtils.a(15).
                    root.setPadding(0, 0, 0, position == getItemCount() - 1 ? bottomPadding : DensityUtils.a(15));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return com.torbetix.app.R.layout.item_my_ticket_collcet;
    }
}
