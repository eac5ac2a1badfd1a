/*
 * Lays out the tab views in a row and draws a rounded selection indicator and a bottom border line
 * beneath them. SlidingTabLayout passes in the current page and scroll fraction through
 * setIndicatorPosition, which triggers a redraw. onDraw then centres a fixed-width bar under the
 * selected tab, sliding it and blending its colour toward the next tab as the fraction grows.
 * Indicator colours come from a custom TabColorizer when one is set, and otherwise from the
 * built-in SimpleTabColorizer.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.SlidingTabLayout.TabColorizer;

public class SlidingTabStrip extends LinearLayout {

    /**
     * 指示条宽度
     */
    public int indicatorWidth = 30;

    /**
     * 指示条高度
     */
    public final int indicatorHeight;

    /**
     * 底部边框高度
     */
    public final int bottomBorderThickness;

    /**
     * 指示条画笔
     */
    public final Paint indicatorPaint;

    /**
     * 底部边框画笔
     */
    public final Paint bottomBorderPaint;

    /**
     * 标签定制
     */
    public TabColorizer colorizer;
    /**
     * 简单(默认)标签定制
     */
    public final SimpleTabColorizer defaultColorizer;

    /**
     * Index and fraction from the last setIndicatorPosition call, read by onDraw. selectedPosition
     * must name an existing child whenever the strip has children.
     */
    public int selectedPosition;
    public float positionOffset;

    public RectF indicatorRect = new RectF();

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw unless this flag is cleared, so without it the indicator and
        // border would never be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The border paint keeps only the RGB part of the theme's foreground colour; withAlpha
        // replaces its alpha.
        final int themeForegroundColor = outValue.data;
        final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
        final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
        final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF0076FF;

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(withAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA));
        // Replaces the field's initial 30 with the dimension resource value.
        indicatorWidth = context.getResources().getDimensionPixelSize(R.dimen.common_tab_indicator_width);
        indicatorHeight = context.getResources().getDimensionPixelSize(R.dimen.common_tab_indicator_height);
        indicatorPaint = new Paint();
    }

    public void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        // Redraws straight away so the indicator follows each scroll step.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        final int height = getHeight();
        final int childCount = getChildCount();
        // A custom colorizer takes priority; setSelectedIndicatorColors clears it to go back to
        // the default.
        final TabColorizer tabColorizer = colorizer != null ? colorizer : defaultColorizer;

        // 有标签时绘制选中指示器
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);
            // 滑动中：在当前与下一个标签之间插值指示器的颜色和位置
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so at offset 0.25 the
                    // colour is 25% next tab and 75% current tab.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: current tab 100 to 300, next tab 300 to 500 and offset 0.25 give left
                // 150 and right 350.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
            indicatorPaint.setColor(color);
            // The bar is centred on the tab span using integer division; span 150 to 350 with
            // indicatorWidth 30 gives 235 to 265.
            indicatorRect.left = ((left + right) - indicatorWidth) / 2;
            indicatorRect.right = ((left + right) + indicatorWidth) / 2;
            // The bar sits flush with the strip's bottom and is indicatorHeight pixels tall.
            indicatorRect.top = height - indicatorHeight;
            indicatorRect.bottom = height;
            // 圆角半径为 2.5
            canvas.drawRoundRect(indicatorRect, 2.5F, 2.5F, indicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * 设置自定义的 SlidingTabLayout.TabColorizer 来定制Tab标签
     *
     * @param colorizer SlidingTabLayout.TabColorizer
     */
    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    /**
     * 设置Tab标签颜色
     *
     * @param colors int
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        this.colorizer = null;
        // The default colorizer stores the passed array itself, so later changes to that array
        // show on the next draw.
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public static class SimpleTabColorizer implements TabColorizer {
        public int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat in a cycle; with two colours, position 3 uses indicatorColors[1].
            return indicatorColors[position % indicatorColors.length];
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }

    /**
     * 返回给定alpha的颜色值
     *
     * @param color int
     * @param alpha byte
     * @return int
     */
    public static int withAlpha(int color, byte alpha) {

        // Keeps the red, green and blue channels and swaps in the given alpha.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 混合两个颜色，由比例因子控制
     *
     * @param color1 第一个颜色(色彩)
     * @param color2 第二种颜色
     * @param ratio  设置比例
     * @return int
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Alpha is not blended; Color.rgb makes the result fully opaque.
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
