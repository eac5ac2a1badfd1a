package app.badge.ui;

import android.content.Context;

import com.torbetix.app.badge.model.BadgeHomeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The badge banner of the badge home page: the pages of BadgeBannerAdapter, each telling a tap
 * to the click listener with its position.
 */
public class BadgeBannerAdapter2 extends BadgeBannerAdapter {

    public interface ClickListener {
        void onClick(int position);
    }

    public ClickListener clickListener;

    public BadgeBannerAdapter2(Context context) {
        super(context, new ArrayList<>());
    }

    public void setBanners(List<BadgeHomeResponse.BadgeDetailResp> banners) {
        updateBadges(banners);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (this.clickListener != null) {
                this.clickListener.onClick(holder.getBindingAdapterPosition());
            }
        });
    }
}
