/*
 * Binds a list of badge records to full-size banner pages. For each row it chooses between a
 * static image, a Lottie animation, or a static image overlaid by a partial cover.
 * onBindViewHolder reads the record at the bound position, and for unearned badges also the record
 * one position earlier, then switches the holder's three stacked views by visibility. Images
 * arrive through Glide and animations through LottieCompositionFactory, both asynchronously, so
 * their callbacks recheck the holder's position before touching views. The badges list and
 * selectedPosition are shared mutable state read on every bind, and only updateBadges asks the
 * RecyclerView to rebind.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.share.util.DrawableBitmapUtil;
import app.share.util.ShareUtils;

import java.util.List;
import java.util.Objects;

public class BadgeBannerAdapter extends RecyclerView.Adapter<BadgeBannerAdapter.BannerViewHolder> {

    /**
     * Used for layout inflation, Glide requests, dp conversion and Lottie fetching.
     */
    public final Context context;

    /**
     * Must be non-null, since getItemCount and onBindViewHolder call into it directly.
     */
    public List<BadgeHomeResponse.BadgeDetailResp> badges;

    /**
     * Index of the one row allowed to play its Lottie animation. -1 matches no row, so until
     * setSelectedPosition is called every earned badge shows its static image.
     */
    public int selectedPosition = -1;

    public BadgeBannerAdapter(Context context, List<BadgeHomeResponse.BadgeDetailResp> badges) {
        this.context = context;
        this.badges = badges;
    }
    /**
     * Swaps the list without notifying the adapter, so rows already on screen keep their old
     * content until something else triggers a rebind. updateBadges does the same swap and then
     * rebinds everything.
     */
    public void setBadges(List<BadgeHomeResponse.BadgeDetailResp> badges) {
        this.badges = badges;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateBadges(List<BadgeHomeResponse.BadgeDetailResp> badgeInfoList) {
        this.badges=badgeInfoList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        BadgeHomeResponse.BadgeDetailResp badge = badges.get(position);

        // An empty show condition counts as 1 and an empty finished count as 0. Any other
        // non-numeric text makes Integer.parseInt throw NumberFormatException during the bind.
        int showCondition= TextUtils.isEmpty(badge.getBadgePlanShowCondition())?1:Integer.parseInt(Objects.requireNonNull(badge.getBadgePlanShowCondition()));
        // With a finished count of "3" and a show condition of "5", progress below is 3/5 = 0.6.
        // The float cast before dividing keeps the fraction, where integer division would give 0.
        int badgePlanFinishedNum= TextUtils.isEmpty(badge.getBadgePlanFinishedNum())?0:Integer.parseInt(Objects.requireNonNull(badge.getBadgePlanFinishedNum()));
        // Share of the plan already finished, used for the cover image
        final float progress= (float) badgePlanFinishedNum/showCondition;

        // Only records whose flag equals exactly "Y" get any image work. For any other value,
        // including null, the image, cover and Lottie views keep whatever visibility and content
        // the recycled holder already had.
        if("Y".equals(badge.getBadgeIsJjhzbs())){
            holder.cover.setVisibility(View.GONE);
            // Earned branch, taken when isGetBadge() is 1.
            if(badge.isGetBadge()!=null&&Objects.requireNonNull(badge.isGetBadge())==1){
                // The animation is used only for the selected row, and only when its URL is
                // non-empty and does not end in ".txt". Every other earned row falls back to the
                // static earned image from getBadgeDImageUrlY.
                if(TextUtils.isEmpty(badge.getBadgeLottieUrl())|| Objects.requireNonNull(badge.getBadgeLottieUrl()).endsWith(".txt")|| position!=selectedPosition){
                    holder.cover.setVisibility(View.GONE);
                    holder.lottieView.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    // preload warms Glide's caches with a 240 dp circle-cropped copy. The request
                    // that follows loads the same URL with default options into the view as a
                    // separate request.
                    Glide.with(context).load(badge.getBadgeDImageUrlY()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).placeholder(R.drawable.ic_badge_default).preload();
                    Glide.with(context)
                            .load(badge.getBadgeDImageUrlY())
                            .into(holder.image);
                }else{
                    holder.lottieView.setVisibility(View.VISIBLE);
                    holder.cover.setVisibility(View.GONE);
                    holder.image.setVisibility(View.GONE);
                    // fromUrl fetches and parses the composition asynchronously, and the listener
                    // runs with the result.
                    final LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromUrl(context,badge.getBadgeLottieUrl());
                    lottieTask.addListener(composition -> {
                        // By the time the composition arrives, the holder may have been rebound to
                        // another row. Comparing getAdapterPosition with the captured position
                        // keeps an old badge's animation from playing in a new row.
                        if(composition!=null&&holder.getAdapterPosition()==position){
                            holder.lottieView.setComposition(composition);
                            holder.lottieView.playAnimation();
                        }

                    });
                }
            }else if(badge.isGetBadge()!=null&&Objects.requireNonNull(badge.isGetBadge())==0){
                // A show condition of 1 or less draws no partial progress, so only multi-step
                // plans get a progress cover.
                if(showCondition>1){
                    // The neighbour checked is the record one position earlier in the list,
                    // despite the variable's name. Position 0 has no such record and takes the
                    // else branch, which layers the cover just as an earned neighbour does.
                    if(position-1>=0){
                        final BadgeHomeResponse.BadgeDetailResp badgeNext=badges.get(position-1);
                        // The previous badge is also unearned, so the row shows only the unearned
                        // image from getBadgeDImageUrlW and the cover stays hidden.
                        if(badgeNext.isGetBadge()!=null&&Objects.requireNonNull(badgeNext.isGetBadge())==0){
                            holder.cover.setVisibility(View.GONE);
                            holder.lottieView.setVisibility(View.GONE);
                            holder.image.setVisibility(View.VISIBLE);
                            Glide.with(context).load(badge.getBadgeDImageUrlW()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).placeholder(R.drawable.ic_badge_default).preload();
                            Glide.with(context)
                                    .load(badge.getBadgeDImageUrlW())
                                    .into(holder.image);
                        }else if(badgeNext.isGetBadge()!=null&&Objects.requireNonNull(badgeNext.isGetBadge())==1){

                            // The cover stays hidden, as set at the start of this flag branch,
                            // until the earned image arrives.
                            holder.lottieView.setVisibility(View.GONE);
                            holder.image.setVisibility(View.VISIBLE);
                            Glide.with(context).load(badge.getBadgeDImageUrlW()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).placeholder(R.drawable.ic_badge_default).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).preload();
                            Glide.with(context)
                                    .load(badge.getBadgeDImageUrlW())
                                    .into(holder.image);

                            // The earned image is preloaded with the same 240 dp circle-crop
                            // options before being fetched into the custom target below.
                            Glide.with(context).load(badge.getBadgeDImageUrlY()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).placeholder(R.drawable.ic_badge_default).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).preload();

                            // Cover draws the earned image according to the progress
                            Glide.with(context)
                                    .load(badge.getBadgeDImageUrlY())
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            // A load that finishes after the holder was rebound to
                                            // another position is dropped, so no other badge's
                                            // cover appears in this row.
                                            if(holder.getAdapterPosition()!=position) return;
                                            holder.cover.setImageDrawable(resource);
                                            // DrawableBitmapUtil.cropToRatio receives the drawable
                                            // and progress, for example 0.6 for 3 of 5 finished.
                                            // Its bitmap replaces the drawable set on the previous
                                            // line.
                                            holder.cover.setImageBitmap(DrawableBitmapUtil.cropToRatio(resource,progress));
                                            // The cover appears only once its bitmap is ready, so
                                            // until then the row shows just the unearned image.
                                            holder.cover.setVisibility(View.VISIBLE);
                                        }

                                        // Nothing is released here, so the cover keeps its last
                                        // bitmap when Glide clears this target.
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });

                        }
                    }else{
                        // First row with a multi-step plan. It gets the same layering as when the
                        // previous badge is earned: the unearned image plus a progress cover of
                        // the earned one.
                        holder.lottieView.setVisibility(View.GONE);
                        holder.image.setVisibility(View.VISIBLE);
                        Glide.with(context).load(badge.getBadgeDImageUrlW()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).placeholder(R.drawable.ic_badge_default).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).preload();
                        Glide.with(context)
                                .load(badge.getBadgeDImageUrlW())
                                .into(holder.image);

                        Glide.with(context).load(badge.getBadgeDImageUrlY()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).placeholder(R.drawable.ic_badge_default).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).preload();

                        Glide.with(context)
                                .load(badge.getBadgeDImageUrlY())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // The same stale-holder guard applies, so a late load for
                                        // a recycled holder is ignored.
                                        if(holder.getAdapterPosition()!=position) return;
                                        holder.cover.setImageDrawable(resource);
                                        holder.cover.setImageBitmap(DrawableBitmapUtil.cropToRatio(resource,progress));
                                        holder.cover.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                }else{
                    // Single-step plan, so the row shows the unearned image only, with no cover or
                    // animation.
                    holder.cover.setVisibility(View.GONE);
                    holder.lottieView.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(badge.getBadgeDImageUrlW()).apply(new RequestOptions().skipMemoryCache(false).circleCrop().autoClone().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).override(ShareUtils.dp2px(context,240.0f),ShareUtils.dp2px(context,240.0f)).placeholder(R.drawable.ic_badge_default).preload();
                    Glide.with(context)
                            .load(badge.getBadgeDImageUrlW())
                            .into(holder.image);
                }
            }
        }
        // Title and tip are hidden for every row, whichever branch ran, so the banner shows images
        // only.
        holder.title.setVisibility(View.GONE);
        holder.tip.setVisibility(View.GONE);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_badge_home_banner, parent, false);
        // Forcing MATCH_PARENT in both directions replaces the inflated layout params, so each
        // item fills the whole parent and shows one badge per page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    /**
     * Looks up the five views of item_badge_home_banner once per inflated item, so binds do not
     * repeat findViewById. onBindViewHolder switches the image, cover and Lottie views by
     * visibility and always hides the title and tip.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView image;
        public AppCompatTextView title;
        public AppCompatTextView tip;
        public AsyncImageView cover;
        public LottieAnimationView lottieView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_badge_home_banner_img);
            title = itemView.findViewById(R.id.item_badge_home_banner_title);
            tip = itemView.findViewById(R.id.item_badge_home_banner_tip);
            cover = itemView.findViewById(R.id.item_badge_home_banner_cover);
            lottieView = itemView.findViewById(R.id.item_badge_home_banner_lottie);
        }
    }

    /**
     * Only stores the index, with no notify call. The Lottie choice in onBindViewHolder sees the
     * new value the next time that row is bound.
     */
    public void setSelectedPosition(int position){
        selectedPosition=position;
    }

}
