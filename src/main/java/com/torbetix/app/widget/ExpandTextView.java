/*
 * A TextView that shows a string collapsed to a few lines with an expand label and, once expanding
 * is enabled, switches between collapsed and full display on each tap. The constructor sets
 * default labels, color and collapsed line count and lets styled attributes override them. setData
 * stores the text and draws it collapsed, and the click listener flips expanded and redraws
 * through CodeUtil.setExpandableText with the matching label. Tapping does nothing until
 * setEnabledExpand(true) is called, because expandEnabled starts false.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.widget.text.JustifyTextView;

import f.g.a.g.h.h.ClickTracker;

import app.util.CodeUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ExpandTextView extends JustifyTextView {

    public int textColor;
    public int collapsedMaxLines;
    public boolean expandEnabled;
    public String expandText;
    public String collapseText;
    public String text;
    /**
     * True while the full text is shown; setData resets it to false.
     */
    public boolean expanded;

    public HashMap viewCache;

    public ExpandTextView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.expandText = CodeUtil.getStringFromResource(R.string.expand);
        this.collapseText = CodeUtil.getStringFromResource(R.string.collapse);
        this.collapsedMaxLines = 3;
        this.textColor = -16777216;
        this.text = "";
        TypedArray ta = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandTextView);
        Intrinsics.checkNotNullExpressionValue(ta, "getContext().obtainStyle…styleable.ExpandTextView)");
        // Attribute indices 2 and 3 supply the color and the collapsed line count; indices 1 and 0
        // below override the expand and collapse labels only when non-empty, otherwise the
        // string-resource defaults stay.
        this.textColor = ta.getColor(2, -16777216);
        this.collapsedMaxLines = ta.getInteger(3, 3);

        String attrStr = ta.getString(1);
        if (attrStr != null && !TextUtils.isEmpty(attrStr)) {
            this.expandText = attrStr;
        }

        attrStr = ta.getString(0);
        if (attrStr != null && !TextUtils.isEmpty(attrStr)) {
            this.collapseText = attrStr;
        }

        ta.recycle();
        this.setOnClickListener(new OnClickListener() {
            public final void onClick(View vClickListener) {
                ClickTracker.trackClick(this, vClickListener);

                // Ignored when no text has been set or expanding is disabled.
                if (!TextUtils.isEmpty(ExpandTextView.this.text) && ExpandTextView.this.expandEnabled) {

                    if (ExpandTextView.this.expanded) {
                        ExpandTextView.this.expanded = false;
                        ExpandTextView.this.setMaxLines(ExpandTextView.this.collapsedMaxLines);
                    } else {
                        ExpandTextView.this.expanded = true;
                        // Integer.MAX_VALUE lifts the line limit so every line of the text fits.
                        ExpandTextView.this.setMaxLines(Integer.MAX_VALUE);
                    }

                    // The label offers the opposite action: collapseText while expanded,
                    // expandText while collapsed.
                    String label = ExpandTextView.this.expanded ? ExpandTextView.this.collapseText : ExpandTextView.this.expandText;

                    CodeUtil.setExpandableText(ExpandTextView.this, ExpandTextView.this.collapsedMaxLines, ExpandTextView.this.text,
                            label, ExpandTextView.this.textColor, ExpandTextView.this.expanded);

                }
            }
        });
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public ExpandTextView(Context ctx, AttributeSet attributeSet, int defStyleRes, int defStyleAttr, DefaultConstructorMarker localDefaultConstructorMarker) {
        this(ctx, (defStyleAttr & 2) != 0 ? null : attributeSet, (defStyleAttr & 4) != 0 ? 0 : defStyleRes);
    }

    public ExpandTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 passes 0 for the style while keeping the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public final void setData(String data) {
        if (data != null && !TextUtils.isEmpty(data)) {
            this.setVisibility(View.VISIBLE);
            this.text = data;
            this.expanded = false;
            // Always draws collapsed with collapsedMaxLines lines.
            CodeUtil.setExpandableText(this, this.collapsedMaxLines, this.text, this.expandText, this.textColor, false);

        } else {
            // Null or empty input hides the view and leaves the previous text and expanded state
            // in place.
            this.setVisibility(View.GONE);
        }
    }

    public final void setEnabledExpand(boolean enable) {
        this.expandEnabled = enable;
    }

    @Override
    public View findCachedViewById(int id) {
        // Created lazily; maps view ids to found views, and a null result is stored but looked up
        // again next time because null counts as a miss.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
