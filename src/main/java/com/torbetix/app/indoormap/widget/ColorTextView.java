/*
 * Draws outlined text by stacking two text views. A hidden inner TextView, whose paint is switched
 * to stroke style, is drawn first, and this view then draws its normal filled text on top. The
 * inner view is kept in step by copying the text whenever it differs at measure time, and by
 * passing on layout bounds, layout params and the same typeface. The setters apply stroke color,
 * stroke width and maximum width to the inner view and then request a redraw.
 */
package com.torbetix.app.indoormap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.LanguageHelper;

/**
 * 与TextView用法一样，唯一功能就是可以给TextView的文字设置不同的文字颜色，以及不一样的描边效果
 * 注意：该控件无法通過XML文件配置描邊屬性，只能通過set方法設置描邊屬性
 */
public class ColorTextView extends AppCompatTextView {

    /**
     * Same object as the inner view's paint, so changing its width or style changes how the
     * outline is drawn.
     */
    public TextPaint strokePaint;
    /**
     * Never attached to a parent; it is measured, laid out and drawn only through this view's
     * overrides.
     */
    public TextView innerTextView = null;
    public Context context;

    public ColorTextView(Context context) {
        super(context);
        this.context = context;
        innerTextView = new TextView(context);
        setup();
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        innerTextView = new TextView(context, attrs);
        setup();
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        innerTextView = new TextView(context, attrs, defStyle);
        setup();
    }

    /**
     * Runs in every constructor after the inner view exists. Gravity is copied only once here, so
     * a later setGravity on this view does not reach the outline. Both views get the same typeface
     * so the outline glyphs line up with the filled ones.
     */
    public void setup() {

        strokePaint = innerTextView.getPaint();
        // The outline is 5 pixels thick until setStrokeWidth changes it.
        strokePaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);
        innerTextView.setGravity(getGravity());
        if(!LanguageHelper.isDefaultLocale()){
            this.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/avenir_regular.otf"));
            innerTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/avenir_regular.otf"));
        }else{
            this.setTypeface(Typeface.DEFAULT);
            innerTextView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The outline must be drawn before the fill; the reverse order would paint the stroke over
        // the letters.
        innerTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Text is copied only here, so after setText the outline keeps the old text until the next
        // measure pass.
        CharSequence text = innerTextView.getText();
        if (text == null || !text.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs so the outline wraps its lines like the filled text.
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }

    public void setStrokeColor(int color) {
        // The outline color is the inner view's text color, because the inner view draws only the
        // stroke.
        innerTextView.setTextColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Limits only the inner view, so a narrower limit can make the outline wrap differently from
     * the filled text.
     */
    public void setTextMaxWidth(int maxWidth) {
        innerTextView.setMaxWidth(maxWidth);
        invalidate();
    }
}
