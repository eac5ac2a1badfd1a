/*
 * A fixed-height title bar built from the widget_title_bar layout. It has a back icon, an all-read
 * text, share and like icons, two customer-service icons, and a centre container that holds a
 * replaceable view. The constructor puts a single-line RichTextView in the centre, wires the back
 * icon to finish the host activity and applies the TitleBar XML attributes. Child lookups go
 * through _$_findCachedViewById, which only finds views after the layout is inflated. The
 * centre-text setters act on centerView only while it is a TextView.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.ai.CustomerServiceActivity;
import com.torbetix.app.widget.text.RichTextView;

import core.shared.app.extensions.ClickTrackerKt;
import app.util.DensityUtils;
import app.util.DrawableFactory;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import f.g.a.g.h.h.ClickTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class TitleBar extends ConstraintLayout {
    /**
     * Created on first lookup; maps a view id to the child found for it.
     */
    public HashMap viewCache;
    /**
     * The view the centre-text setters target; it is not always the view inside the container (see
     * setCenterView).
     */
    public View centerView;

    /**
     * Bit 2 of mask drops the attribute set and bit 4 forces defStyleAttr to 0; the other
     * constructors use this to fill in defaults.
     */
    public TitleBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Clears the container before adding, so it holds only one centre view. Android rejects a view
     * that already has a parent.
     */
    public final void setCenterContent(View view, ViewGroup.LayoutParams layoutParams) {
        this.centerView = view;
        ((FrameLayout) this._$_findCachedViewById(R.id.centerContainer)).removeAllViews();
        ((FrameLayout) this._$_findCachedViewById(R.id.centerContainer)).addView(view, layoutParams);
    }

    /**
     * Does nothing when centerView is not a TextView, for example after setCenterContent with some
     * other view.
     */
    public final void setCenterTxt(String string) {
        TextView textView = this.getCenterTxt();
        if (textView == null) return;
        textView.setText(string);
    }

    public final void setCenterTxt(int resId) {
        TextView textView = this.getCenterTxt();
        if (textView == null) return;
        textView.setText(resId);
    }

    public final void setCenterTxtColor(int color) {
        TextView textView = this.getCenterTxt();
        if (textView == null) return;
        textView.setTextColor(color);
    }

    /**
     * The string goes through DrawableFactory.parseHexColor; the same TextView check applies.
     */
    public final void setCenterTxtColor(String colorString) {
        TextView textView = this.getCenterTxt();
        if (textView == null) return;
        textView.setTextColor(DrawableFactory.INSTANCE.parseHexColor(colorString));
    }

    /**
     * Changes only which view the text setters target; the container's child stays as it was.
     */
    public final void setCenterView(View view) {
        this.centerView = view;
    }

    public final void setShowRightRegion(boolean show) {
        AppCompatImageView shareView = (AppCompatImageView) this._$_findCachedViewById(R.id.shareView);
        // Hidden icons take no space.
        shareView.setVisibility(show ? View.VISIBLE : View.GONE);
        AppCompatImageView likeView = (AppCompatImageView) this._$_findCachedViewById(R.id.likeView);
        likeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call hands the share icon, the value 500 and a fresh ShareClickAction to
     * ClickTrackerKt.onClick.
     */
    public final void setShowShareClickListener(Function0<Unit> onClick) {
        ClickTrackerKt.onClick((AppCompatImageView) this._$_findCachedViewById(R.id.shareView), 500L, new ShareClickAction(onClick));
    }

    public final void setShowLikeClickListener(Function0<Unit> onClick) {
        ClickTrackerKt.onClick((AppCompatImageView) this._$_findCachedViewById(R.id.likeView), 500L, new ShowLikeClickAction(onClick));
    }

    /**
     * Bold default typeface for the default language; otherwise the one TypefaceHelper.INSTANCE.a
     * returns, matching the constructor's choice.
     */
    public final void updateCenterTypeface() {
        Typeface typeface;
        TextView textView = this.getCenterTxt();
        if (textView == null) return;
        if (LanguageHelper.isDefaultLanguage()) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            typeface = TypefaceHelper.INSTANCE.a(this.getContext());
        }
        textView.setTypeface(typeface);
    }

    /**
     * lightIcon picks the light or black share drawable. showShare sets visibility with GONE, so
     * the icon takes no space. The like icon only gets its padding reset here.
     */
    public final void updateRightIcons(boolean showShare, boolean lightIcon) {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.shareView))
                .setImageResource(lightIcon ? R.drawable.ic_top_share : R.drawable.ic_top_share_black);
        AppCompatImageView shareView = (AppCompatImageView) this._$_findCachedViewById(R.id.shareView);
        shareView.setVisibility(showShare ? View.VISIBLE : View.GONE);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.likeView))
                .setPadding(DensityUtils.a(10), 0, DensityUtils.a(20), 0);
    }

    // Looks a child up once and keeps it for later calls.
    public View _$_findCachedViewById(int id) {
        // The map is built lazily because this lookup can run during the constructor, before any
        // field initializer could rely on it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A missing child stores null, and get returns null again next time, so an absent id is
        // searched on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final AppCompatTextView getAllReadIv() {
        return (AppCompatTextView) this._$_findCachedViewById(R.id.allReadView);
    }

    public final AppCompatImageView getBackIv() {
        return (AppCompatImageView) this._$_findCachedViewById(R.id.back);
    }

    /**
     * Returns centerView as a TextView, or null when it is some other type or unset.
     */
    public final TextView getCenterTxt() {
        View view = this.centerView;
        return (TextView) (!(view instanceof TextView) ? null : view);
    }

    public final View getCenterView() {
        return this.centerView;
    }

    public final AppCompatImageView getLikeIv() {
        return (AppCompatImageView) this._$_findCachedViewById(R.id.likeView);
    }

    public final AppCompatImageView getShareIv() {
        return (AppCompatImageView) this._$_findCachedViewById(R.id.shareView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap-content height is replaced by an exact title_bar_height, so the bar never
        // collapses to its children.
        if (this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Context context = this.getContext();
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    context.getResources().getDimensionPixelSize(R.dimen.title_bar_height), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Uses the same 500 value as the share and like icons, with the callback wrapped in
     * AllReadClickAction.
     */
    public final void setAllReadClickListener(Function0<Unit> onClick) {
        ClickTrackerKt.onClick((AppCompatTextView) this._$_findCachedViewById(R.id.allReadView), 500L, new AllReadClickAction(onClick));
    }

    /**
     * Replaces the FinishActivityClickListener set in the constructor, so the activity no longer
     * finishes unless the callback does it.
     */
    public final void setBackClickListener(Function0<Unit> listener) {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.back)).setOnClickListener(new BackClickListener(listener));
    }

    public final void setBackIconBlack() {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.back)).setImageResource(R.drawable.ic_top_back_black);
    }

    public final void setBackIconWhite() {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.back)).setImageResource(R.drawable.ic_top_back);
    }

    /**
     * true selects the ic_top_back drawable, false the black one.
     */
    public final void setBackIv(boolean white) {
        if (white) {
            this.setBackIconWhite();
        } else {
            this.setBackIconBlack();
        }
    }

    /**
     * Shows the left service icon, sets its padding and replaces any earlier listener on it. It
     * differs from setLeftServiceClick only in the padding.
     */
    public final void showLeftService(final Function0<Unit> callback) {
        AppCompatImageView serviceLeftView = (AppCompatImageView) this._$_findCachedViewById(R.id.serviceView_left);
        serviceLeftView.setVisibility(View.VISIBLE);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.serviceView_left))
                .setPadding(DensityUtils.a(10), 0, DensityUtils.a(10), 0);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.serviceView_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.onClick(this, view);
                // callback is optional; the service screen opens either way.
                if (callback != null) {
                    callback.invoke();
                }
                // Runs after the callback, so the callback cannot stop the service screen from
                // starting.
                CustomerServiceActivity.Companion.start(TitleBar.this.getContext());
            }
        });
    }

    /**
     * Same as showLeftService but keeps the icon's current padding.
     */
    public final void setLeftServiceClick(final Function0<Unit> callback) {
        AppCompatImageView serviceLeftView = (AppCompatImageView) this._$_findCachedViewById(R.id.serviceView_left);
        serviceLeftView.setVisibility(View.VISIBLE);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.serviceView_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.onClick(this, view);
                if (callback != null) {
                    callback.invoke();
                }
                CustomerServiceActivity.Companion.start(TitleBar.this.getContext());
            }
        });
    }

    /**
     * lightIcon picks the light or black drawable set, and liked picks the selected variant within
     * it. A missing like view makes the call a no-op.
     */
    public final void setLikeIcon(boolean liked, boolean lightIcon) {
        if (lightIcon) {
            AppCompatImageView imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.likeView);
            if (imageView == null) return;
            imageView.setImageResource(liked ? R.drawable.ic_top_like_select : R.drawable.ic_top_like);
        } else {
            AppCompatImageView imageView = (AppCompatImageView) this._$_findCachedViewById(R.id.likeView);
            if (imageView == null) return;
            imageView.setImageResource(liked ? R.drawable.ic_top_like_select_black : R.drawable.ic_top_like_black);
        }
    }

    /**
     * Defaults to the light icon set.
     */
    public final void setLikeIcon(boolean liked) {
        setLikeIcon(liked, true);
    }

    /**
     * Black service icon with no extra callback; a click still opens the service screen.
     */
    public final void setServiceIcon() {
        setServiceIcon(false, null);
    }

    /**
     * Sets the icon, makes it visible and registers a click action with the value 1000. A click
     * runs the optional callback first, then starts CustomerServiceActivity.
     */
    public final void setServiceIcon(boolean lightIcon, final Function0<Unit> callback) {
        ((AppCompatImageView) this._$_findCachedViewById(R.id.serviceView))
                .setImageResource(lightIcon ? R.drawable.top_service : R.drawable.top_service_black);
        AppCompatImageView serviceView = (AppCompatImageView) this._$_findCachedViewById(R.id.serviceView);
        serviceView.setVisibility(View.VISIBLE);
        AppCompatImageView clickView = (AppCompatImageView) this._$_findCachedViewById(R.id.serviceView);

        // Local class so it can capture callback and this TitleBar for the click.
        final class ServiceClickAction extends Lambda<Unit> implements Function0<Unit> {
            ServiceClickAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                if (callback != null) {
                    callback.invoke();
                }
                CustomerServiceActivity.Companion.start(TitleBar.this.getContext());
            }
        }
        ClickTrackerKt.onClick(clickView, 1000L, new ServiceClickAction());
    }

    /**
     * Mask 6 drops the attribute set and the style, so no XML attributes are read.
     */
    public TitleBar(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 keeps the attribute set and uses style 0.
     */
    public TitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * The centre text view is built before inflation. Every lookup below needs the inflated
     * layout, so inflate must come first.
     */
    public TitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        RichTextView view = new RichTextView(context);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        view.setTypeface(LanguageHelper.isDefaultLanguage() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(context));
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        this.centerView = view;
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.back)).setOnClickListener(new FinishActivityClickListener(context));
        ((AppCompatTextView) this._$_findCachedViewById(R.id.allReadView)).setTypeface(Typeface.DEFAULT_BOLD);
        // Places the text view in the container, wrap-content and centred.
        this.setCenterContent(this.centerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Without XML attributes the defaults above stay: empty title, and the right icons and
        // all-read as set by the layout.
        if (attributeSet == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar);
        // Attribute indices follow the order of R.styleable.TitleBar.
        String title = typedArray.getString(3);
        // Index 0 is the all-read flag, 1 like, 2 share, 3 the title and 4 the title color; every
        // flag defaults to hidden.
        boolean showAllRead = typedArray.getBoolean(0, false);
        AppCompatTextView allReadView = (AppCompatTextView) this._$_findCachedViewById(R.id.allReadView);
        allReadView.setVisibility(showAllRead ? View.VISIBLE : View.GONE);
        boolean showShare = typedArray.getBoolean(2, false);
        boolean showLike = typedArray.getBoolean(1, false);
        int titleColor = typedArray.getColor(4, 0);
        // A color of 0 counts as unset, so a fully transparent title color cannot be set here and
        // the default color stays.
        if (titleColor != 0) {
            this.setCenterTxtColor(titleColor);
        }
        // A missing title becomes an empty string, which clears the text.
        this.setCenterTxt(title == null ? "" : title);
        AppCompatImageView shareView = (AppCompatImageView) this._$_findCachedViewById(R.id.shareView);
        shareView.setVisibility(showShare ? View.VISIBLE : View.GONE);
        AppCompatImageView likeView = (AppCompatImageView) this._$_findCachedViewById(R.id.likeView);
        likeView.setVisibility(showLike ? View.VISIBLE : View.GONE);
        // Recycled only after every attribute has been read, because reads after recycling are not
        // allowed.
        typedArray.recycle();
    }

    // Bit 2 of the mask selects match-parent layout params.
    public static void setCenterContent$default(TitleBar titleBar, View view, ViewGroup.LayoutParams layoutParams, int mask, Object unused) {
        if ((mask & 2) != 0) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        titleBar.setCenterContent(view, layoutParams);
    }

    /**
     * Bit 1 of mask replaces the callback with null.
     */
    public static void setLeftServiceClick$default(TitleBar titleBar, Function0 callback, int mask, Object unused) {
        if ((mask & 1) != 0) {
            callback = null;
        }
        titleBar.setLeftServiceClick(callback);
    }

    /**
     * Bit 2 of mask forces the light icon set, as the one-argument setLikeIcon does.
     */
    public static void setLikeIcon$default(TitleBar titleBar, boolean liked, boolean lightIcon, int mask, Object unused) {
        if ((mask & 2) != 0) {
            lightIcon = true;
        }
        titleBar.setLikeIcon(liked, lightIcon);
    }

    /**
     * Bit 1 forces the black icon and bit 2 drops the callback; with both bits set this matches
     * setServiceIcon().
     */
    public static void setServiceIcon$default(TitleBar titleBar, boolean lightIcon, Function0 callback, int mask, Object unused) {
        if ((mask & 1) != 0) {
            lightIcon = false;
        }
        if ((mask & 2) != 0) {
            callback = null;
        }
        titleBar.setServiceIcon(lightIcon, callback);
    }

    /**
     * Bit 1 of mask replaces the callback with null before showing the left service icon.
     */
    public static void showLeftService$default(TitleBar titleBar, Function0 callback, int mask, Object unused) {
        if ((mask & 1) != 0) {
            callback = null;
        }
        titleBar.showLeftService(callback);
    }

}
