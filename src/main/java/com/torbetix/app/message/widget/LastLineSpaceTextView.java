/*
 * A rich text view that, after the normal measure, reduces its height by the line-spacing extra
 * left below the last line shown, so that no added gap stays under the final visible line.
 * getLastLineExtraSpacing computes that amount from the bounds of the last shown line and of the
 * real last line, and onMeasure subtracts it.
 */
package com.torbetix.app.message.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.torbetix.app.widget.text.RichTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LastLineSpaceTextView extends RichTextView {
    /**
     * Scratch rectangles filled by getLineBounds on each measure pass and reused to avoid
     * allocating inside onMeasure.
     */
    public Rect lastLineBounds;
    public Rect visibleLineBounds;

    public LastLineSpaceTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LastLineSpaceTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Line spacing added below the last visible line, trimmed from the measured height
    public final int getLastLineExtraSpacing() {
        // When maxLines is unset it is Integer.MAX_VALUE, so the min gives the line count. With no
        // layout yet the count is 0, the index becomes -1 and the method returns 0.
        int lastVisibleLine = Math.min(getMaxLines(), getLineCount()) - 1;
        int lastLine = getLineCount() - 1;
        if (lastVisibleLine >= 0) {
            Layout layout = getLayout();
            Rect rect = this.visibleLineBounds;
            int baseline = getLineBounds(lastVisibleLine, rect);
            Rect rect2 = this.lastLineBounds;
            getLineBounds(lastLine, rect2);
            Rect rect3 = this.lastLineBounds;
            int lastBottom = rect3 != null ? rect3.bottom : 0;
            Rect rect4 = this.visibleLineBounds;
            // Height of the lines past maxLines, which the layout holds but the view does not
            // show.
            int hiddenHeight = lastBottom - (rect4 != null ? rect4.bottom : 0);
            if (getMeasuredHeight() == getLayout().getHeight() - hiddenHeight && getLineSpacingExtra() != 0.0f) {
                Rect rect5 = this.visibleLineBounds;
                int visibleBottom = rect5 != null ? rect5.bottom : 0;
                Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
                TextPaint paint = layout.getPaint();
                Intrinsics.checkExpressionValueIsNotNull(paint, "layout.paint");
                // This is the space between the glyph descent of the last shown line and that
                // line's bottom, less the bottom padding. For example, with baseline 40, descent
                // 5, padding 0 and bottom 53, it is 8; a spacing of 8 is then trimmed, while a
                // spacing of 9 returns 0.
                int remaining = visibleBottom - (baseline + paint.getFontMetricsInt().descent + getPaddingBottom());
                if (getLineSpacingExtra() > remaining) {
                    return 0;
                }
                return (int) getLineSpacingExtra();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure so that the line layout and the measured size exist
        // before the trim.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - getLastLineExtraSpacing());
    }

    public LastLineSpaceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.visibleLineBounds = new Rect();
        this.lastLineBounds = new Rect();
    }

    public LastLineSpaceTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
