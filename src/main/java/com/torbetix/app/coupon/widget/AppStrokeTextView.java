/*
 * Draws outlined text by pairing this view with a hidden TextView whose paint strokes the glyphs.
 * The constructor reads the outline color and width from styleable indices 0 and 1 and configures
 * the copy through setupStroke. onMeasure copies the text across, and onLayout and setLayoutParams
 * give the copy the same geometry. onDraw paints the stroked copy first so the normal fill lands
 * on top.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbetix.app.R;

public final class AppStrokeTextView extends AppCompatTextView {
    @ColorInt public int mOuterColor;
    public float strokeWidth;
    public TextView strokeTextView;

    public AppStrokeTextView(Context context) {
        this(context, null);
    }

    public AppStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AppStrokeTextView);
        // The defaults apply when the attributes are absent: color 0xFFFFFF and a width of 4
        // pixels.
        mOuterColor = typedArray.getColor(0, 0xFFFFFF);
        strokeWidth = typedArray.getDimension(1, 4);
        strokeTextView = new TextView(context, attrs, defStyleAttr);
        setupStroke();
    }

    /**
     * This only reads the fields, so it must be called again after setMOuterColor or
     * setStrokeWidth for the outline to change; gravity is copied once here, not tracked.
     */
    public final void setupStroke() {
        TextPaint tp1 = strokeTextView.getPaint();

        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        strokeTextView.setTextColor(mOuterColor);
        strokeTextView.setGravity(getGravity());
    }

    public int getMOuterColor() {
        return mOuterColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The order matters: drawing the stroke after super would cover the fill with the outline.
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        strokeTextView.layout(l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outerText = strokeTextView.getText();
        // Text is synced only during measure, so the outline follows a setText once the resulting
        // layout pass runs; a redraw is posted because the copy's text changed.
        if (outerText == null || !outerText.equals(getText())) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
    }

    public void setMOuterColor(int mOuterColor) {
        this.mOuterColor = mOuterColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
