/*
 * Provides a tappable row with a text label and an arrow icon that toggles between an unfold and a
 * retract state. initView sets the starting state, the callback and whether rotation animates;
 * initView$default fills in omitted arguments from a bit mask. setView then shows or hides the row
 * and attaches an ExpandClickListener. Each tap flips the expanded flag through static access$
 * helpers, updates the text, reports the new state to the callback and rotates the arrow 180
 * degrees. The row reacts to taps only after initView, because only setView installs the listener.
 */
package com.torbetix.app.orderfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.AppNative;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class FilterExpandRetractView extends LinearLayout {

    /**
     * True means the row shows the retract text and the arrow rests turned 180 degrees.
     */
    public boolean expanded;
    /**
     * Starts as a callback that does nothing and is replaced by whatever initView receives.
     */
    public Function1<? super Boolean, Unit> openCallback;
    /**
     * When false, rotations take 0 ms, so the arrow jumps to its final angle.
     */
    public boolean animationEnabled;
    public HashMap _$_findViewCache;

    private final void setView(boolean show) {

        LinearLayout thisView = (LinearLayout) _$_findCachedViewById(R.id.ll_expand_retract);
        // Even when hidden, the row still gets its text, icon state and click listener, so showing
        // it later needs no new initView.
        thisView.setVisibility(show ? View.VISIBLE : View.GONE);
        AppTextView atv_txt = (AppTextView) thisView.findViewById(R.id.atv_txt);
        atv_txt.setText(AppNative.getString(this.expanded ? R.string.tourist_transportation_retract : R.string.list_filter_unfold));
        ((ImageView) thisView.findViewById(R.id.iv_icon)).startAnimation(this.createRotateAnimation(this.expanded));
        // setOnClickListener replaces any earlier listener, so repeated initView calls leave only
        // one handler.
        thisView.setOnClickListener(new FilterExpandRetractView.ExpandClickListener(thisView, this, show));
    }

    public final boolean getOpenStatus() {
        return this.expanded;
    }

    public final void setViewFoldText(boolean isOpen) {

        // Only the text changes; the expanded flag and the arrow keep their values, so the next
        // tap still flips from the stored flag.
        AppTextView txt_name = (AppTextView) _$_findCachedViewById(R.id.atv_txt);
        txt_name.setText(AppNative.getString(isOpen ? R.string.tourist_transportation_retract : R.string.list_filter_unfold));
    }

    public FilterExpandRetractView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.openCallback = DefaultOpenCallback.INSTANCE;
        // Animation is on until initView says otherwise.
        this.animationEnabled = true;
        LayoutInflater.from(context).inflate(R.layout.view_expand_retract_filter, this, true);
    }

    public FilterExpandRetractView(Context context) {
        this(context, null, 0);
    }

    public FilterExpandRetractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final RotateAnimation access$createRotateAnimation(FilterExpandRetractView $this, boolean expand) {
        return $this.createRotateAnimation(expand);
    }

    public static final Function1 access$getOpenCallback$p(FilterExpandRetractView $this) {
        return $this.openCallback;
    }

    public static final boolean access$getExpanded$p(FilterExpandRetractView $this) {
        return $this.expanded;
    }

    public static final void access$setExpanded$p(FilterExpandRetractView $this, boolean expanded) {
        $this.expanded = expanded;
    }

    public final RotateAnimation createRotateAnimation(boolean expand) {

        float fromDegrees;
        float toDegrees;
        if (expand) {
            fromDegrees = 0.0F;
            toDegrees = 180.0F;
        } else {
            fromDegrees = 180.0F;
            toDegrees = 0.0F;
        }

        // Type 1 is Animation.RELATIVE_TO_SELF, so pivots of 0.5 turn the icon about its own
        // center.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, 1, 0.5F, 1, 0.5F);
        animation.setDuration(this.animationEnabled ? 150L : 0L);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Each mask bit marks an omitted argument: 1 gives show false, 2 isOpen false, 4 animation
     * true, 8 a no-op callback; for example, mask 12 keeps the caller's show and isOpen, enables
     * animation and ignores open changes.
     */
    public static void initView$default(FilterExpandRetractView view, boolean show, boolean isOpen, boolean animation, Function1 callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            show = false;
        }

        if ((mask & 2) != 0) {
            isOpen = false;
        }

        if ((mask & 4) != 0) {
            animation = true;
        }

        if ((mask & 8) != 0) {
            callback = FilterExpandRetractView.IgnoreOpenCallback.INSTANCE;
        }

        view.initView(show, isOpen, animation, callback);
    }

    public final void initView(boolean show, boolean isOpen, boolean animation, Function1<? super Boolean, Unit> viewIsOpenCallBack) {

        // The fields are set before setView because setView reads expanded and animationEnabled to
        // pick the text and the rotation.
        this.expanded = isOpen;
        this.openCallback = viewIsOpenCallBack;
        this.animationEnabled = animation;
        this.setView(show);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class ExpandClickListener implements OnClickListener {

        public final LinearLayout $this_apply;
        public final FilterExpandRetractView this$0;

        @Override
        public final void onClick(View view) {
            h_2.a(this, view);
            // Flipping first makes the text, callback and rotation all use the new state; from
            // false, the tap shows the retract text, invokes the callback with true and rotates
            // the arrow 0 to 180.
            FilterExpandRetractView.access$setExpanded$p(this.this$0, !FilterExpandRetractView.access$getExpanded$p(this.this$0));
            AppTextView textView = (AppTextView) this.$this_apply.findViewById(R.id.atv_txt);
            textView.setText(AppNative.getString(FilterExpandRetractView.access$getExpanded$p(this.this$0) ? R.string.tourist_transportation_retract : R.string.list_filter_unfold));
            FilterExpandRetractView.access$getOpenCallback$p(this.this$0).invoke(FilterExpandRetractView.access$getExpanded$p(this.this$0));
            ((ImageView) this.$this_apply.findViewById(R.id.iv_icon)).startAnimation(FilterExpandRetractView.access$createRotateAnimation(this.this$0, FilterExpandRetractView.access$getExpanded$p(this.this$0)));
        }

        public ExpandClickListener(LinearLayout layout, FilterExpandRetractView owner, boolean visible) {
            this.$this_apply = layout;
            this.this$0 = owner;
        }
    }

    /**
     * Used by initView$default when no callback is given; it does nothing with the value.
     */
    public static final class IgnoreOpenCallback implements Function1 {
        public static final FilterExpandRetractView.IgnoreOpenCallback INSTANCE = new FilterExpandRetractView.IgnoreOpenCallback();

        @Override
        public Object invoke(Object value) {
            this.onOpenChanged((Boolean) value);
            return Unit.INSTANCE;
        }

        public final void onOpenChanged(boolean isOpen) {
        }
    }

    /**
     * Set by the constructor as the starting callback; like IgnoreOpenCallback, it ignores the
     * value.
     */
    public static final class DefaultOpenCallback implements Function1 {
        public static final FilterExpandRetractView.DefaultOpenCallback INSTANCE = new FilterExpandRetractView.DefaultOpenCallback();

        @Override
        public Object invoke(Object value) {
            this.onOpenChanged((Boolean) value);
            return Unit.INSTANCE;
        }

        public final void onOpenChanged(boolean isOpen) {
        }
    }
}
