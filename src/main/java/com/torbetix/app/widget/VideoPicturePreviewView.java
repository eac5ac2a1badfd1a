/*
 * Holds the banner list and gives the cycle pager an adapter that builds each page from that list
 * on request. Every video page's player is kept in players, so a page change can pause all of them
 * and release can free them; mediaPlayerView points at the most recently built player. The
 * listeners are plain fields read at event time, so they may be set before or after setData.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.video.manager.MediaPlayerView;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.alarm.cycle.PageViewSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over pictures and videos (CommonModelBanner items, media_type "video" for a
 * video): a picture page shows the image, a video page a player. A tap on a picture asks the image
 * click listener to close, a long press hands the shown bitmap (or, before it has loaded, the
 * picture's address) to the long-click listener. Turning the page pauses the video.
 */
public final class VideoPicturePreviewView extends CycleViewPager {

    public interface OnLayoutScrollListener {
        void onScrollBack();
    }

    public interface OnImageClickListener {
        void onClick();
    }

    public interface OnImageLongClickListener {
        void onLongClickBitmap(Bitmap bitmap);

        void onLongClickUrl(String url);
    }

    /**
     * Filled by setData; the adapter reads it live, so its size is the page count.
     */
    public final ArrayList<CommonModelBanner> items = new ArrayList<>();
    public OnLayoutScrollListener scrollListener;
    public OnImageClickListener clickListener;
    public OnImageLongClickListener longClickListener;
    public OnCyclePageChangedListener cyclePageChangedListener;
    /** The view that fades with this one while it is dragged away. */
    public View animView;
    /** The player of the video page, once one was built. */
    public MediaPlayerView mediaPlayerView;
    /**
     * Every player built by buildPage, in build order; only release empties it.
     */
    private final ArrayList<MediaPlayerView> players = new ArrayList<>();

    public VideoPicturePreviewView(Context context) {
        this(context, null);
    }

    public VideoPicturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final MediaPlayerView getMediaPlayerView() {
        return this.mediaPlayerView;
    }

    public final void setAnimView(View view) {
        this.animView = view;
    }

    public final void setLayoutScrollListener(OnLayoutScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void setImageOnClickListener(OnImageClickListener listener) {
        this.clickListener = listener;
    }

    public final void setImageOnLongClickListener(OnImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    public final void setOnCyclePageChangedListener(OnCyclePageChangedListener listener) {
        this.cyclePageChangedListener = listener;
    }

    /**
     * Resets the pager in order: copies the list, turns off the indicator and auto play, installs
     * a new adapter and page listener, then moves to the requested page.
     */
    public final void setData(int index, List<CommonModelBanner> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        setShowIndicator(false);
        setAutoPlay(false);
        setPagerAdapter(new PageViewSource() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public View getView(int position) {
                return buildPage(items.get(position));
            }
        });
        setOnPageChangedListener(new OnCyclePageChangedListener() {
            @Override
            public void onPageSelected(int position) {
                // Pausing every player on any page selection stops a video that was scrolled away,
                // before the outside listener hears of the change.
                pause();
                if (cyclePageChangedListener != null) {
                    cyclePageChangedListener.onPageSelected(position);
                }
            }
        });
        // Clamps index into the list: with three items, 5 becomes 2 and -1 becomes 0; with none,
        // min gives -1 and max lifts it to 0.
        setCurrentItem(Math.max(0, Math.min(index, this.items.size() - 1)));
    }

    private View buildPage(final CommonModelBanner item) {
        FrameLayout page = new FrameLayout(getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the exact string video picks the player page; any other or null media type gets an
        // image page.
        if ("video".equals(item.getMedia_type())) {
            MediaPlayerView player = new MediaPlayerView(getContext());
            player.setUp(item.getVideo_url(), item.getTitle(), item.getImage_url(), false, false, true, false, true);
            page.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The latest built player replaces the earlier one in mediaPlayerView, while players
            // keeps them all.
            this.mediaPlayerView = player;
            this.players.add(player);
            return page;
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image address is loaded here; the long-press fallback prefers the original address
        // when there is one.
        Glide.with(imageView).load(item.getImage_url()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a listener the long press is not consumed, so the view treats it as
                // unhandled.
                if (longClickListener == null) {
                    return false;
                }
                Drawable drawable = imageView.getDrawable();
                // A loaded bitmap is passed directly; otherwise the original address is sent when
                // it is non-empty, else the image address. Either way the press is consumed.
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                    longClickListener.onLongClickBitmap(((BitmapDrawable) drawable).getBitmap());
                } else {
                    longClickListener.onLongClickUrl(item.getOriginal_url() != null && !item.getOriginal_url().isEmpty()
                            ? item.getOriginal_url() : item.getImage_url());
                }
                return true;
            }
        });
        return page;
    }

    public final void pause() {
        // Pauses every player ever built, whether its page is shown or not.
        for (MediaPlayerView player : this.players) {
            player.pause();
        }
    }

    @Override
    public void release() {
        // After the pager's own release, each player is freed and the list emptied, so later pause
        // calls reach none of them.
        super.release();
        for (MediaPlayerView player : this.players) {
            player.release();
        }
        this.players.clear();
    }
}
