/*
 * Shows one badge image per list entry, with each item stretched to fill its parent in both
 * dimensions. The list comes from the constructor or from setBadges, which swaps it and redraws
 * every item. getItemCount reads the list directly, so it must not be null. Each bind either loads
 * the entry's getBadgeDImageUrlY through Glide or falls back to the default badge drawable.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgePopResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.share.util.ShareUtils;

import java.util.List;

public class BadgePopBannerAdapter extends RecyclerView.Adapter<BadgePopBannerAdapter.BadgePopViewHolder> {

    /**
     * Used both to inflate items and as the Glide context for every image request.
     */
    public final Context context;
    public List<BadgePopResponse.BadgeResp> badges;

    public BadgePopBannerAdapter(Context context, List<BadgePopResponse.BadgeResp> badges) {
        this.context = context;
        this.badges = badges;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBadges(List<BadgePopResponse.BadgeResp> badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public BadgePopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_badge_pop_banner, parent, false);
        // Replaces the params that inflate generated from the parent, so the item fills the parent
        // whatever size the layout root declares.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return new BadgePopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BadgePopViewHolder holder, int position) {
        BadgePopResponse.BadgeResp resp = badges.get(position);
        // An empty or null URL clears any pending load and shows the default badge image.
        if (!TextUtils.isEmpty(resp.getBadgeDImageUrlY())) {
            // The first request only warms Glide's caches: memory caching on, all disk versions
            // kept, no animation, decoded at 240 dp square with the default badge as placeholder.
            // The second, plain request is the one that puts the image into the view.
            Glide.with(context)
                    .load(resp.getBadgeDImageUrlY())
                    .apply(new RequestOptions()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate())
                    .override(ShareUtils.dp2px(context, 240.0F), ShareUtils.dp2px(context, 240.0F))
                    .placeholder(R.drawable.ic_badge_default)
                    .preload();
            Glide.with(context)
                    .load(resp.getBadgeDImageUrlY())
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_badge_default);
        }

    }

    public static class BadgePopViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView imageView;

        public BadgePopViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_badge_pop_banner_img);
        }
    }
}
