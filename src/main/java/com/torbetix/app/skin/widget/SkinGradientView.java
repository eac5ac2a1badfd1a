/*
 * Fills the whole view with a rounded rectangle shaded from top to bottom, from startColor to
 * endColor. The colours default to red and blue in initPaint and can be replaced through
 * setColors, which triggers a redraw. onDraw rebuilds the gradient each time from the current
 * height.
 */
package com.torbetix.app.skin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.device.DisplayUtils;

public class SkinGradientView extends View {
    public Paint gradientPaint;
    public int startColor;
    public int endColor;

    public SkinGradientView(Context context) {
        super(context);
        initPaint();
    }

    public SkinGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SkinGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, since onDraw assumes gradientPaint is non-null.
     */
    public final void initPaint() {
        startColor = Color.RED;
        endColor = Color.BLUE;
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 使用DisplayUtils将dp转换为px
        float cornerRadius = DisplayUtils.dpToPx(getContext(), 12f);
        
        // 创建垂直渐变
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, getHeight(),
                startColor, endColor,
                Shader.TileMode.CLAMP);
        // The shader is recreated on each draw so the gradient always spans the present height.
        // CLAMP holds the end colours beyond its range.
        gradientPaint.setShader(gradient);
        
        // 绘制圆角矩形
        canvas.drawRoundRect(
                new RectF(0, 0, getWidth(), getHeight()),
                cornerRadius, cornerRadius,
                gradientPaint);
    }

    /**
     * Both colours are stored as ARGB ints and take effect on the next draw.
     */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }
}
