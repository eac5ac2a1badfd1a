/*
 * A drawable that paints a rounded rectangle (shape 1) or a circle (any other shape), filled with
 * one color or a horizontal gradient, under a drop shadow. The shadow comes from a shadow layer on
 * a separate transparent paint drawn first. setBounds insets the drawing rect by the shadow radius
 * and shifts it against the offset, so the shadow fits inside the bounds. draw needs setBounds to
 * have run, because rect starts null. The nested builder supplies defaults, and applyShadow builds
 * a drawable and installs it as a view background.
 */
package app.map.filter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 带阴影的圆角矩形或圆形背景
 */
public class ShadowDrawable extends Drawable {

    private Paint shadowPaint;
    private Paint fillPaint;
    private RectF rect;
    /**
     * 1 selects a rounded rectangle; every other value selects a circle.
     */
    protected int shape;
    /**
     * One entry gives a solid fill, and two or more give a left-to-right gradient. When null,
     * fillPaint is left as configured.
     */
    protected int[] colors;
    private int cornerRadius;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;


    public ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        // The shadow color is used only here and is not stored in a field.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {

        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {

                // Both endpoints share the same y, so the gradient varies only horizontally. A
                // null positions array spreads the colors evenly, and CLAMP repeats the end colors
                // beyond the rect.
                Shader mBgShader = new LinearGradient(rect.left, rect.height() / 2, rect.right, rect.height() / 2, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(mBgShader);
            }
        }

        // The shadow paint is drawn first so the fill paints over the shape it outlines.
        if (shape == 1) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The radius is half the shorter side, centred in rect; a 100x60 rect gives radius 30.
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, shadowPaint);
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter affect only the shadow paint; the fill ignores both.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // With bounds 0,0,200,100, shadowRadius 18, dx 0 and dy 4, this gives rect 18,14,182,78.
        // The rect is inset by the radius on every side and moved up by dy, so the shadow, which
        // the layer shifts down by dy, stays within the bounds.
        rect = new RectF(
                left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy
        );
    }


    /**
     * Defaults are a rounded rectangle with corner radius 12, shadow radius 18, no offset, a
     * translucent shadow color and a single fill color of 0, which is fully transparent.
     */
    public static class ShadowDrawableBuilder {
        protected int shape = 1;
        protected int cornerRadius = 12;
        protected int shadowColor = Color.parseColor("#4d000000");
        protected int shadowRadius = 18;
        protected int offsetX = 0;
        protected int offsetY = 0;
        /**
         * Holds one entry, so drawables from this builder always use a solid fill. build passes
         * this same array, so calling setColor after build also recolors drawables already built.
         */
        protected int[] colors = new int[1];

        public ShadowDrawableBuilder() {
            this.colors[0] = 0;
        }

        public ShadowDrawableBuilder setColor(int color) {
            this.colors[0] = color;
            return this;
        }

        public ShadowDrawableBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ShadowDrawableBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ShadowDrawableBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowDrawableBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowDrawableBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShadowDrawableBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }


        public ShadowDrawable build() {
            return new ShadowDrawable(
                    shape,
                    colors,
                    cornerRadius,
                    shadowColor,
                    shadowRadius,
                    offsetX, offsetY
            );
        }
    }


    /**
     * Switches the view to a software layer before installing the drawable, because a shadow layer
     * on non-text shapes is not rendered by hardware acceleration on older platform versions.
     */
    public static void applyShadow(View view, int shape, int color, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY){
        ShadowDrawableBuilder builder = new ShadowDrawableBuilder();
        builder.setShape(shape);
        builder.setColor(color);
        builder.setCornerRadius(cornerRadius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setOffsetX(offsetX);
        builder.setOffsetY(offsetY);
        ShadowDrawable drawable = builder.build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

}
