/*
 * Shows a dismissible image entrance on a page and records when it is shown, clicked or closed.
 * The constructors inflate view_pass_entrance into this LinearLayout with 20dp side padding.
 * setEntrance decides visibility from the caller's request, a non-empty image URL and a per-page
 * flag in FlagCache keyed by the PageType name. When shown, it tracks an event, loads the image,
 * and attaches a close handler that hides the view and clears that flag, plus an
 * EntranceClickAction for taps.
 */
package com.torbetix.app.member.pass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import app.extensions.ViewUtilsKt;
import app.page.type.FlagCache;
import app.page.type.PageType;
import app.pass.analytics.PassEventTracker;
import app.util.DensityUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class PassEntranceView extends LinearLayout {
    /**
     * Lazily created map from a view id to the child found for it; findCachedView fills it.
     */
    public HashMap cachedViews;

    public PassEntranceView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PassEntranceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PassEntranceView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pass_entrance, this, true);
        setPadding(DensityUtils.dp(20), 0, DensityUtils.dp(20), 0);
    }

    /**
     * Mirrors Kotlin default arguments: bit 2 of mask sets attributeSet to null and bit 4 sets
     * defStyleAttr to 0. For example, the one-argument constructor passes mask 6, so both defaults
     * apply.
     */
    public PassEntranceView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Same default-argument scheme for setEntrance: bit 8 makes jumpUrl empty and bit 16 makes
     * hideClose false. show, imageUrl and tag are always taken as given.
     */
    public static void setEntrance$default(PassEntranceView passEntranceView, boolean show, String imageUrl, PageType tag, String jumpUrl, boolean hideClose, int mask, Object marker) {
        if ((mask & 8) != 0) {
            jumpUrl = "";
        }
        if ((mask & 16) != 0) {
            hideClose = false;
        }
        passEntranceView.setEntrance(show, imageUrl, tag, jumpUrl, hideClose);
    }

    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        // A miss calls findViewById. If that also finds nothing, null is stored, and because a
        // null result from get counts as a miss, the next call searches again.
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setEntrance(boolean show, final String imageUrl, final PageType tag, final String jumpUrl, boolean hideClose) {
        int gone = View.GONE;
        // Shown only when requested, with an image, and while the flag for this page is set
        if (show && !(imageUrl == null || imageUrl.length() == 0) && FlagCache.INSTANCE.isFlag(tag.name())) {
            setVisibility(View.VISIBLE);
            String event;
            switch (tag) {
                case MemberCenter:
                    event = "";
                    break;
                case OrderDetail:
                    event = "show_order_details_ad";
                    break;
                case PassList:
                    event = "show_mall_pass_list_ad";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // For MemberCenter the event name is empty; it is still passed to the tracker together
            // with jumpUrl and imageUrl.
            PassEventTracker.INSTANCE.trackCoverEvent(event, jumpUrl, imageUrl);
            // Keeps the page's flag set. Only the close handler below turns it off, after which
            // later setEntrance calls for this PageType hide the view.
            FlagCache.INSTANCE.setFlag(tag.name(), true);
            View closeView = (AppCompatImageView) findCachedView(R.id.view_pass_entrance_close);
            if (closeView != null) {
                // hideClose only controls whether the close button is visible; the close handler
                // is still attached below either way.
                closeView.setVisibility(!hideClose ? View.VISIBLE : gone);

                final class CloseAction extends Lambda<Unit> implements Function0<Unit> {
                    CloseAction(boolean closeHidden) {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        handleClose();
                        return Unit.INSTANCE;
                    }

                    public final void handleClose() {
                        PageType pageType = tag;
                        String closeEvent;
                        switch (pageType) {
                            case MemberCenter:
                                closeEvent = "";
                                break;
                            case OrderDetail:
                                closeEvent = "click_order_details_ad_close";
                                break;
                            case PassList:
                                closeEvent = "click_mall_pass_list_ad_close";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        PassEventTracker.INSTANCE.trackCoverEvent(closeEvent, jumpUrl, imageUrl);
                        PassEntranceView.this.setVisibility(View.GONE);
                        FlagCache.INSTANCE.setFlag(tag.name(), false);
                    }
                }

                // The new handler captures the tag, jumpUrl and imageUrl of this call.
                ViewUtilsKt.onClick2(closeView, 1000L, new CloseAction(hideClose));
            }
            AsyncImageView entranceView = (AsyncImageView) findCachedView(R.id.view_pass_entrance_btn);
            if (entranceView != null) {
                // The image loads with no callback, so load failures are not reported here.
                entranceView.loadUrlWithCallback(imageUrl, null);
                ViewUtilsKt.onClick2(entranceView, 1000L, new EntranceClickAction(entranceView, imageUrl, tag, jumpUrl));
            }
            return;
        }
        // Any failed condition, including a null or empty imageUrl, hides the whole entrance
        // without tracking anything.
        setVisibility(View.GONE);
    }
}
