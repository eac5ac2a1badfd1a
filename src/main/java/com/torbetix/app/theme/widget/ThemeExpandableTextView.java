/*
 * Shows a block of justified text that collapses to three lines, with a button that expands or
 * folds it. setText formats and stores the text and counts its lines. It then hides the button
 * when the text fits in three lines and draws either all lines or at most three, depending on
 * expanded. A button click flips expanded, tells expandListener the new state and redraws the
 * stored content through setText. Child views are fetched through getCachedView, which remembers
 * lookups by id. setExpandableBtnBg recolors the button, its gradient backing and the surrounding
 * layout.
 */
package com.torbetix.app.theme.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.text.JustifyText;

import f.g.a.g.h.h.ClickTracker;

import app.util.AppNative;
import app.util.DensityUtils;
import app.util.DrawableFactory;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 主题详情文本组件
 */

public final class ThemeExpandableTextView extends ConstraintLayout {
    /**
     * The line count collapsed text is cut to, and also the threshold above which the toggle
     * button is shown.
     */
    public final int collapsedMaxLines;
    /**
     * Called with the new expanded value on every toggle, before the text is redrawn; when null,
     * no one is notified.
     */
    public Function1<? super Boolean, Unit> expandListener;
    public boolean expanded;
    /**
     * Text after replaceSymbolTokens, kept so a toggle can redraw without the caller passing it
     * again. It stays null until setText receives non-empty text.
     */
    public CharSequence content;

    public HashMap viewCache;

    /**
     * Default-argument bridge: bit 2 of mask replaces attributeSet with null, and bit 4 replaces
     * defStyleAttr with 0. The two-argument constructor passes mask 4, so it keeps attributeSet
     * and uses style 0.
     */
    public ThemeExpandableTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ThemeExpandableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ThemeExpandableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.collapsedMaxLines = 3;

        // Attaching to this layout makes the inflated children reachable through findViewById,
        // which getCachedView depends on.
        LayoutInflater.from(context).inflate(R.layout.view_theme_expandable_text_view, (ViewGroup) this, true);

        setPadding(0, 0, 0, DensityUtils.a(9));

        // Lets children draw past this view's bounds instead of being clipped.
        setClipChildren(false);

        TextView textView = (TextView) getCachedView(R.id.view_expandable_tv_btn);
        if (textView != null) {
            // Each click is first reported to ClickTracker and then toggles the expanded state.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickTracker.trackViewClick(this, view);
                    handleButtonClick(ThemeExpandableTextView.this);
                }
            });
        }
        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
        TextView textView2 = (TextView) getCachedView(R.id.view_expandable_tv_btn);
        typefaceHelper.a(textView2);
    }

    public static final void handleButtonClick(ThemeExpandableTextView themeExpandableTextView) {
        themeExpandableTextView.toggleExpanded();
    }

    /**
     * If setText has not yet stored content, the redraw returns early, but expanded still flips
     * and the listener still fires.
     */
    public final void toggleExpanded() {
        this.expanded = !this.expanded;
        Function1<? super Boolean, Unit> callback1 = this.expandListener;
        if (callback1 != null) {
            callback1.invoke(this.expanded);
        }
        setText(this.content);
    }


    public final void setExpandableBtnBg(int colorId) {
        TextView textView = (TextView) getCachedView(R.id.view_expandable_tv_btn);
        if (textView != null) {
            textView.setBackgroundColor(DrawableFactory.INSTANCE.getPresetColor(colorId));
        }
        View cachedView = getCachedView(R.id.view_expandable_tv_btn_bg);
        if (cachedView != null) {
            DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
            // The gradient behind the button runs right to left, using colors DrawableFactory
            // derives from the same id.
            cachedView.setBackground(drawableFactory.createOrientedGradient(drawableFactory.getGradientColors(colorId), 0, GradientDrawable.Orientation.RIGHT_LEFT));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.view_expandable_tv_layout);
        if (constraintLayout != null) {
            // colorId 7 selects the alpha_05 rounded background, and every other value selects the
            // alpha_10 one.
            constraintLayout.setBackgroundResource(colorId == 7 ? R.drawable.bg_white_alpha_05_radius_12 : R.drawable.bg_white_alpha_10_radius_12);
        }
    }

    public final void setText(CharSequence charSequence) {
        boolean empty;
        if (charSequence != null && charSequence.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }
        // Null or empty input returns before anything changes, leaving the previous content and
        // view state as they were.
        if (empty) {
            return;
        }
        // the last two flags are left to their defaults (mask 6)
        this.content = TextFormatter.INSTANCE.replaceSymbolTokens(charSequence.toString(), false, true);
        // Example: text measuring 5 lines at size 14 exceeds the limit of 3, so the button shows
        // and drawnLines stays 3. Text measuring 2 lines hides the button and draws 2.
        int measureLines = ((JustifyText) getCachedView(R.id.view_expandable_tv_content)).countLines(String.valueOf(this.content), 14.0f, true);
        int drawnLines = this.collapsedMaxLines;
        if (measureLines > drawnLines) {
            TextView textView = (TextView) getCachedView(R.id.view_expandable_tv_btn);
            textView.setVisibility(View.VISIBLE);
        } else {
            TextView textView2 = (TextView) getCachedView(R.id.view_expandable_tv_btn);
            textView2.setVisibility(View.GONE);
            drawnLines = measureLines;
        }
        // The expanded flag survives setText calls, so new text set while expanded is drawn in
        // full. Integer.MAX_VALUE removes the line cap, and the button reads fold.
        if (this.expanded) {
            TextView textView3 = (TextView) getCachedView(R.id.view_expandable_tv_btn);
            textView3.setText(getContext().getString(R.string.fold));
            JustifyText justifyText = (JustifyText) getCachedView(R.id.view_expandable_tv_content);

            justifyText.setJustifiedText(String.valueOf(this.content), 14, 14.0f, AppNative.getColor(R.color.white), Integer.MAX_VALUE, true);
            return;
        }
        // Collapsed: the button reads unfold, and at most drawnLines lines are drawn.
        TextView textView4 = (TextView) getCachedView(R.id.view_expandable_tv_btn);
        textView4.setText(getContext().getString(R.string.unfold));
        JustifyText justifyText2 = (JustifyText) getCachedView(R.id.view_expandable_tv_content);
        justifyText2.setJustifiedText(String.valueOf(this.content), 14, 14.0f, AppNative.getColor(R.color.white), drawnLines, true);
    }


    /**
     * Creates the map on first use. A lookup that finds nothing stores null, and because a null
     * entry reads as a miss, that id is searched again on every later call. The result is null
     * when the id is not in the inflated layout.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }


}
