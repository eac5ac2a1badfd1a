package app.badge.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeCouponListResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

/**
 * The reward coupons of a badge on its detail page: each row tells its title, validity and price,
 * a tap on the row asks for the coupon's details and the button claims (free) or buys (paid) it.
 * Paid coupons can be bought only once the badge is owned.
 */
public final class BadgeCouponAdapter extends BaseRecyclerAdapter<BadgeCouponListResponse.CouponListVO> {

    public interface CouponInfoClickListener {
        void onInfoClick(int position);
    }

    public interface CouponReceiveClickListener {
        void onReceiveClick(int position);
    }

    public CouponInfoClickListener infoListener;
    public CouponReceiveClickListener receiveListener;
    public int owned;

    public BadgeCouponAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public final void setInfoListener(CouponInfoClickListener listener) {
        this.infoListener = listener;
    }

    public final void setReceiveListener(CouponReceiveClickListener listener) {
        this.receiveListener = listener;
    }

    public final void setOwned(int owned) {
        this.owned = owned;
        notifyDataSetChanged();
    }

    public final void setCoupons(List<BadgeCouponListResponse.CouponListVO> coupons) {
        replaceItems(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_badge_coupon;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, BadgeCouponListResponse.CouponListVO item, int position, int scrollState) {
        boolean free = item.is_free() != null && item.is_free() == 1;
        holder.setText2(R.id.item_badge_coupon_title, item.getTitle());
        holder.setText2(R.id.item_badge_coupon_sub_title, item.getValidity_name() != null ? item.getValidity_name() : item.getSub_title());
        holder.setText2(R.id.item_badge_coupon_price, free ? item.getType_name() : "¥" + item.getPrice());
        View receive = holder.findView(R.id.item_badge_coupon_receive);
        // A coupon that is not available (claimed, sold out) keeps its row but not its button.
        boolean available = item.getAvailable() == null || item.getAvailable() == 1;
        receive.setEnabled(available && (free || this.owned == 1));
        receive.setOnClickListener(v -> {
            if (this.receiveListener != null) {
                this.receiveListener.onReceiveClick(position);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (this.infoListener != null) {
                this.infoListener.onInfoClick(position);
            }
        });
    }
}
