/*
 * A layout that shows justified text collapsed to three lines with a toggle button over a gradient
 * backdrop, and expands to the full text on tap. The constructor inflates the child views into
 * this layout and styles the backdrop differently for light and dark themes. setText formats the
 * input, counts its lines to decide whether the toggle is needed, then renders the content through
 * JustifyText with a line limit chosen by the expanded flag. toggleExpanded flips that flag,
 * notifies the optional listener and calls setText again with the stored text, so the two methods
 * share the text and flag.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.text.JustifyText;

import androidx.core.view.ViewKt;

import f.g.a.g.h.h.ClickTracker;

import app.util.DensityUtils;
import app.util.DrawableFactory;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.ThemeHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpandableTextView extends ConstraintLayout {

    /**
     * Fixed at 3; text with more lines than this gets the toggle button.
     */
    public final int collapsedLines;

    public boolean expanded;
    /**
     * Holds the formatted text, not the raw input, so a re-render from toggleExpanded passes an
     * already formatted string through the formatter again.
     */
    public CharSequence text;
    public OnExpansionChangeListener listener;

    public HashMap viewCache;
    /**
     * Set after the first full render of long text; nothing in this class clears it, so that
     * render happens at most once per view.
     */
    public boolean contentTruncated;

    public ExpandableTextView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.collapsedLines = 3;
        // Attaching to this layout is what lets the findViewById calls below reach the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text_view, this, true);

        setPadding(0, 0, 0,  DensityUtils.a(9));

        TextView expandToggleButton = (TextView) findViewById(R.id.view_expandable_tv_btn);

        if (expandToggleButton != null) {
            expandToggleButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    ClickTracker.trackClick(this, it);
                    ExpandableTextView.this.toggleExpanded();
                }
            });
        }
        // Light and dark themes get different color lists for the button's right-to-left gradient
        // backdrop; if the backdrop view is absent, no background is set.
        if (!ThemeHelper.instance.isDarkMode(context)) {
            View bgView = findViewById(R.id.view_expandable_tv_btn_bg);
            if (bgView != null) {
                DrawableFactory localDrawableFactory = DrawableFactory.INSTANCE;
                ArrayList colorsList = CollectionsKt.arrayListOf(255, 255, 255);

                GradientDrawable orientedGradient = localDrawableFactory.createOrientedGradient(colorsList, 0, GradientDrawable.Orientation.RIGHT_LEFT);

                bgView.setBackground(orientedGradient);
            }
        } else {
            View bgView = findViewById(R.id.view_expandable_tv_btn_bg);
            if (bgView != null) {
                DrawableFactory localDrawableFactory = DrawableFactory.INSTANCE;
                ArrayList colorsList = CollectionsKt.arrayListOf(21, 21, 21);

                GradientDrawable orientedGradient = localDrawableFactory.createOrientedGradient(colorsList, 0, GradientDrawable.Orientation.RIGHT_LEFT);

                bgView.setBackground(orientedGradient);
            }
        }
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public ExpandableTextView(Context ctx, AttributeSet attributeSet, int defStyleRes, int defStyleAttr, DefaultConstructorMarker localDefaultConstructorMarker) {
        this(ctx, (defStyleAttr & 2) != 0 ? null : attributeSet, (defStyleAttr & 4) != 0 ? 0 : defStyleRes);
    }

    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ExpandableTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public final void toggleExpanded() {
        this.expanded = !this.expanded;
        OnExpansionChangeListener changeListener = this.listener;
        if (changeListener != null) {
            // The listener receives the new state before the content is redrawn.
            changeListener.onExpansionChanged(this.expanded);
        }

        // With no stored text, setText returns at once, so toggling before any text was set only
        // flips the flag and notifies.
        this.setText(this.text);
    }

    public final void setOnExpansionChangeListener(OnExpansionChangeListener listener) {
        // A null listener is rejected here instead of being stored.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }



    public final void setText(CharSequence newText) {
        boolean isEmpty;
        if (newText != null && newText.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // Null or empty input returns without touching the views or the stored text, so the
        // previous content stays on screen.
        if (!isEmpty) {

            text = TextFormatter.INSTANCE.replaceSymbolTokens(newText.toString(), false, true);
            // Lines are counted at the same size used for rendering, 14 for CJK languages and 16
            // otherwise, so the count matches what is drawn.
            int lines = ((JustifyText) ExpandableTextView.this.findViewById(R.id.view_expandable_tv_content)).countLines(String.valueOf(text), LanguageHelper.isCjkLanguage() ? 14f : 16f, false);

            // Short texts are shown with their own line count when collapsed.
            int maxLines = collapsedLines;
            // Example: a 5-line text shows the toggle and renders 3 lines when collapsed; a 2-line
            // text hides the toggle and renders both lines.
            if (lines > maxLines) {
                TextView expandToggleButton = (TextView) findViewById(R.id.view_expandable_tv_btn);
                Intrinsics.checkNotNullExpressionValue(expandToggleButton, "view_expandable_tv_btn");
                expandToggleButton.setVisibility(View.VISIBLE);
                // On the first long text only, the full text is rendered synchronously once before
                // the asynchronous render below.
                if (!contentTruncated) {
                    ((JustifyText) ExpandableTextView.this.findViewById(R.id.view_expandable_tv_content)).setJustifiedText(String.valueOf(text), 14, LanguageHelper.isCjkLanguage() ? 14f : 16f, ContextCompat.getColor(getContext(), R.color.color_text_333333), Integer.MAX_VALUE, false);

                    contentTruncated = true;
                }

            } else {
                TextView expandToggleButton = (TextView) findViewById(R.id.view_expandable_tv_btn);
                Intrinsics.checkNotNullExpressionValue(expandToggleButton, "view_expandable_tv_btn");
                expandToggleButton.setVisibility(View.GONE);
                maxLines = lines;
            }

            TextView expandToggleButton;

            // Expanded shows all lines, the fold label and no backdrop; collapsed shows maxLines,
            // the unfold label and the backdrop, and the button's left padding differs between the
            // two states.
            if (expanded) {
                expandToggleButton = (TextView) findViewById(R.id.view_expandable_tv_btn);
                Intrinsics.checkNotNullExpressionValue(expandToggleButton, "view_expandable_tv_btn");
                expandToggleButton.setText(getContext().getString(R.string.fold));

                ((JustifyText) ExpandableTextView.this.findViewById(R.id.view_expandable_tv_content)).renderJustifiedAsync(String.valueOf(text), 14, LanguageHelper.isCjkLanguage() ? 14f : 16f, ContextCompat.getColor(getContext(), R.color.color_text_333333), Integer.MAX_VALUE, false);

                View expandBgView = findViewById(R.id.view_expandable_tv_btn_bg);
                if (expandBgView != null) {
                    ViewKt.setVisible(expandBgView, false);
                }
                ((TextView) findViewById(R.id.view_expandable_tv_btn)).setPadding(DensityUtils.a(0), 0, 0, 0);

            } else {

                expandToggleButton = (TextView) findViewById(R.id.view_expandable_tv_btn);
                Intrinsics.checkNotNullExpressionValue(expandToggleButton, "view_expandable_tv_btn");
                expandToggleButton.setText(this.getContext().getString(R.string.unfold));

                ((JustifyText) ExpandableTextView.this.findViewById(R.id.view_expandable_tv_content)).renderJustifiedAsync(String.valueOf(text), 14, LanguageHelper.isCjkLanguage() ? 14f : 16f, ContextCompat.getColor(getContext(), R.color.color_text_333333), maxLines, false);

                View expandBgView = findViewById(R.id.view_expandable_tv_btn_bg);
                if (expandBgView != null) {
                    ViewKt.setVisible(expandBgView, true);
                }
                ((TextView) findViewById(R.id.view_expandable_tv_btn)).setPadding(DensityUtils.a(10), 0, 0, 0);
            }
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // Null results are cached but treated as misses, so they are looked up again.
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }


    public interface OnExpansionChangeListener {
        void onExpansionChanged(boolean expanded);
    }
}
