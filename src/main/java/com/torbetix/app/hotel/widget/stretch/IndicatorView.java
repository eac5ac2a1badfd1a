/*
 * Draws a centred row of circles, one per page, the selected one opaque white and the rest
 * half-transparent white; nothing is drawn for one page or none. The selected index starts from
 * the pager's current page and then follows the page listener that bindPager adds.
 */
package com.torbetix.app.hotel.widget.stretch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Dot indicator of the hotel banner: bindPager gives it the page count and follows the pager's
 * selected page.
 */
public class IndicatorView extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(0x80FFFFFF);
    }

    public void bindPager(int count, ViewPager pager) {
        this.count = count;
        // The start index is clamped to the last page, e.g. current item 5 with count 3 gives 2;
        // later page events set it unclamped.
        this.selected = pager == null ? 0 : Math.min(pager.getCurrentItem(), Math.max(0, count - 1));
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selected = position;
                    invalidate();
                }
            });
        }
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        // Radius is half the height capped at 6 px, and 6 when the height is not yet known.
        float radius = getHeight() > 0 ? Math.min(getHeight() / 2f, 6f) : 6f;
        float spacing = radius * 2;
        // Gaps equal one diameter, e.g. 3 dots of radius 6 span 3*12 + 2*12 = 60 px, and drawing
        // starts half the leftover width in so the row is centred.
        float width = count * radius * 2 + (count - 1) * spacing;
        float x = (getWidth() - width) / 2f + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, getHeight() / 2f, radius, i == selected ? selectedPaint : unselectedPaint);
            x += radius * 2 + spacing;
        }
    }
}
