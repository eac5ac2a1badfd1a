/*
 * Full-screen photo pager that the user can drag down to close. showPhotos copies the list into
 * items, installs PhotoPagerAdapter and a page listener, and jumps to the given position; the
 * adapter and the item listeners read items and the registered listeners back through the static
 * accessors. Touch handling works in two stages. onInterceptTouchEvent records the down point and
 * takes over a mostly downward single-finger drag. onTouchEvent then moves and fades the view with
 * the finger, and on release either animates it back or animates it off and calls
 * LayoutScrollListener.onDismiss.
 */
package com.torbetix.app.photoselect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.alarm.cycle.PageViewSource;

import com.torbetix.app.R;
import com.torbetix.app.video.manager.MediaPlayerView;
import com.torbetix.app.widget.ViewPagerEx;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：图片张望控件
 */
public final class PhotoPreviewView extends CycleViewPager {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    /**
     * Raw screen coordinates of the last down event; both touch handlers use them as the origin of
     * the drag.
     */
    public float downX;
    public float downY;

    public LayoutScrollListener scrollListener;
    public final ArrayList<PhotoItem> items = new ArrayList<>();
    public ImageClickListener clickListener;
    public ImageLongClickListener longClickListener;
    public OnCyclePageChangedListener pageChangedListener;
    public int position;
    /**
     * Created once per view and installed again on every showPhotos call.
     */
    public final PageViewSource pagerAdapter;

    public PhotoPreviewView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.pagerAdapter = new PhotoPagerAdapter(this, context);
    }

    // 默认参数构造：mask 的位表示使用默认值的参数
    public PhotoPreviewView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public PhotoPreviewView(@NotNull Context context) {
        this(context, null, 2, null);
    }

    /**
     * Static readers used by PhotoPagerAdapter and the item listeners; each returns the field
     * itself, so the adapter sees later changes to items.
     */
    public static final ArrayList getItems(PhotoPreviewView view) {
        return view.items;
    }

    public static final ImageClickListener getClickListener(PhotoPreviewView view) {
        return view.clickListener;
    }

    public static final ImageLongClickListener getLongClickListener(PhotoPreviewView view) {
        return view.longClickListener;
    }

    public static final OnCyclePageChangedListener getPageChangedListener(PhotoPreviewView view) {
        return view.pageChangedListener;
    }

    public static final ViewPagerEx getViewPager(PhotoPreviewView view) {
        return view.viewPager;
    }

    public static final LayoutScrollListener getScrollListener(PhotoPreviewView view) {
        return view.scrollListener;
    }

    public final void animateRecover() {
        // Slides back to a vertical offset of 0 over 100 ms, while alpha jumps straight to 1
        // instead of fading.
        ObjectAnimator recoverAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{this.getTranslationY(), 0.0F});
        Intrinsics.checkNotNullExpressionValue(recoverAnim, "recoverAnim");
        recoverAnim.setDuration(100L);
        recoverAnim.start();
        this.setAlpha(1.0F);
    }


    public final void animateDismiss() {
        // Animates from the current offset to the view's full height over 200 ms, so a view
        // already dragged half way covers only the remaining half.
        ObjectAnimator dismissAnim = ObjectAnimator.ofFloat(this, "translationY", new float[]{this.getTranslationY(), (float) this.getHeight()});
        Intrinsics.checkNotNullExpressionValue(dismissAnim, "ObjectAnimator.ofFloat(t\u2026ationY, height.toFloat())");
        dismissAnim.addListener((Animator.AnimatorListener) (new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                // Alpha is set to 0 before the listener runs, so the view is fully hidden when
                // onDismiss is called.
                PhotoPreviewView.this.setAlpha(0.0F);
                PhotoPreviewView.LayoutScrollListener listener = PhotoPreviewView.this.scrollListener;
                if (listener != null) {
                    listener.onDismiss();
                }

            }
        }));
        dismissAnim.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Keeps alpha tied to position: at 500 px down on a 1000 px view alpha is 0.5, and
                // it reaches 0 at the bottom.
                PhotoPreviewView.this.setAlpha(1.0F - PhotoPreviewView.this.getTranslationY() / (float) PhotoPreviewView.this.getHeight());
            }
        }));

        dismissAnim.setDuration(200L);
        dismissAnim.start();
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent ev) {
        if (ev != null) {
            // Gestures with more than one finger are never intercepted; they are left to the child
            // views.
            if (ev.getPointerCount() > 1) {
                return false;
            }
            float y = ev.getRawY();
            float x = ev.getRawX();
            // Codes 0, 1 and 2 are the MotionEvent down, up and move actions; down only records
            // the origin and never intercepts.
            switch (ev.getAction()) {
                case 0:
                    this.downX = x;
                    this.downY = y;
                    break;
                case 1:
                    break;
                case 2:
                    float dy = y - this.downY;
                    float dx = x - this.downX;
                    // Upward or zero movement is never taken over.
                    if (dy <= 0) {
                        return false;
                    }

                    // Intercepts only a downward drag that beats the sideways movement by more
                    // than 50 px. For example, dx 20 and dy 80 give 70 < 80 and intercept, while
                    // dx 40 and dy 80 give 90 and leave the move to the pager.
                    if ((float) 50 + Math.abs(dx) < Math.abs(dy)) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(@Nullable MotionEvent ev) {
        if (ev != null) {
            float y = ev.getRawY();
            float x = ev.getRawX();
            switch (ev.getAction()) {
                case 0:
                    this.downX = x;
                    this.downY = y;
                    break;
                case 1:
                    // Release dismisses past a quarter of the height, found by integer division:
                    // on a 1000 px view a drag of 251 px dismisses and a drag of 250 px springs
                    // back.
                    if (Math.abs((float)this.getTranslationY()) > this.getHeight() / 4) {
                        this.animateDismiss();
                    } else {
                        this.animateRecover();
                    }
                    break;
                case 2:
                    float dy = y - this.downY;
                    // Dragging above the start point is clamped to 0, and alpha fades linearly: dy
                    // 300 on a 1000 px view gives an offset of 300 and an alpha of 0.7.
                    float translationY = Math.max(dy, 0.0F);
                    this.setTranslationY(translationY);
                    this.setAlpha(1.0F - translationY / (float)this.getHeight());
                    break;
                case 3:
                    // Code 3 is cancel, and a cancelled gesture always springs back, whatever the
                    // offset.
                    this.animateRecover();
                    break;
                default:
                    return super.onTouchEvent(ev);
            }
        }
        // Each handled event is still passed to the base pager, and its result is returned.
        return super.onTouchEvent(ev);
    }


    /**
     * Only one listener of each kind is held; each setter replaces the previous one and rejects
     * null.
     */
    public final void setImageOnClickListener(@NotNull ImageClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.clickListener = listener;
    }

    public final void setImageOnLongClickListener(@NotNull ImageLongClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.longClickListener = listener;
    }

    public final void setLayoutScrollListener(@NotNull LayoutScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.scrollListener = listener;
    }

    public final void setOnCyclePageChangedListener(@NotNull OnCyclePageChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.pageChangedListener = listener;
    }

    public final void showPhotos(int position, @Nullable List<PhotoItem> list) {
        // A null or empty list hides the view and leaves the old items and adapter in place.
        if (list != null && !list.isEmpty()) {
            this.position = position;
            this.setVisibility(View.VISIBLE);
            // Items are replaced before the adapter is installed, so getCount and getView see the
            // new list.
            this.items.clear();
            this.items.addAll(list);
            this.setShowIndicator(false);
            this.setAutoPlay(false);
            this.setPagerAdapter(this.pagerAdapter);
            this.setOnPageChangedListener((OnCyclePageChangedListener) (new OnCyclePageChangedListener() {
                @Override
                public final void onPageSelected(int position) {
                    OnCyclePageChangedListener listener = PhotoPreviewView.this.pageChangedListener;
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }

                    // 只有两项时，切换页面后暂停所有视频播放
                    if (PhotoPreviewView.this.items.size() == 2) {
                        if (views != null) {
                            for (View it : (Iterable<View>) views) {
                                MediaPlayerView player = (MediaPlayerView) (it != null ? it.findViewById(R.id.item_video_picture_preview_media_player) : null);
                                if (player != null) {
                                    player.pause();
                                }
                            }
                        }
                    }
                }
            }));
            // The requested position is applied only after the adapter and the page listener are
            // set.
            this.setCurrentItem(this.position);
        } else {
            this.setVisibility(View.GONE);
        }

    }


    public interface LayoutScrollListener {
        /**
         * Called once the dismiss animation ends.
         */
        void onDismiss();
    }

    public interface ImageClickListener {
        void onClick();
    }

    public interface ImageLongClickListener {
        /**
         * Receives the long-pressed page's image, drawn at its intrinsic size.
         */
        void onImageLongClick(@NotNull Bitmap bitmap);
    }
}
