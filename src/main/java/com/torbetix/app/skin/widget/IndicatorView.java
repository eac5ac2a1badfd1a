/*
 * Draws a horizontal row of equal circles centred in the view, with one of them highlighted.
 * Callers set the count and the selected index through the setters, and each setter requests a
 * redraw. onDraw reads both fields and lays the dots out from the view's current size.
 */
package com.torbetix.app.skin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbetix.app.R;

// 指示器视图
public final class IndicatorView extends View {
    public int selectedIndex;
    public int indicatorCount;

    /**
     * Radius and gap are used directly as pixels, with no density conversion.
     */
    public final float dotRadius = 12f;
    public final float dotSpacing = 12f;

    public final Paint selectedPaint = new Paint();

    public final Paint unselectedPaint = new Paint();

    {
        // Runs after the View superclass constructor, so resources are available here whichever
        // constructor is used.
        selectedPaint.setColor(getResources().getColor(R.color.color_0368d9_type));
        selectedPaint.setAntiAlias(true);
        unselectedPaint.setColor(getResources().getColor(R.color.color_D9D9D9_757575));
        unselectedPaint.setAntiAlias(true);
    }

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (indicatorCount <= 0) return;

        // With 3 dots: 3 * 24 + 2 * 12 = 96. In a 200-pixel-wide view startX is then 52, and the
        // centres fall at 64, 100 and 136.
        float totalWidth = indicatorCount * dotRadius * 2 + (indicatorCount - 1) * dotSpacing;
        float startX = (getWidth() - totalWidth) / 2f;
        float centerY = getHeight() / 2f;

        // All dots first, then the selected one drawn over its slot
        for (int i = 0; i < indicatorCount; i++) {
            float x = startX + i * (dotRadius * 2 + dotSpacing) + dotRadius;
            canvas.drawCircle(x, centerY, dotRadius, unselectedPaint);
        }
        // An index outside 0 to count-1 leaves every dot unselected instead of drawing a circle
        // off the row.
        if (selectedIndex >= 0 && indicatorCount > selectedIndex) {
            float x = startX + selectedIndex * (dotRadius * 2 + dotSpacing) + dotRadius;
            canvas.drawCircle(x, centerY, dotRadius, selectedPaint);
        }
    }

    public final void setIndicatorCount(int count) {
        this.indicatorCount = count;
        invalidate();
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }
}
