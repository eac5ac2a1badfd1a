/*
 * Draws outlined text by keeping a second, unattached TextView built from the same attributes,
 * whose paint is switched to stroke style. onDraw paints that inner view first and then this
 * view's normal text on top, so the stroke shows around the glyphs. Text, measurement, layout
 * bounds and layout params are copied to the inner view on each pass, so both draw the same text
 * at the same size and place. setStrokeColor and setStrokeWidth restyle only the inner view.
 */
package com.torbetix.app.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.LanguageHelper;
import com.torbetix.app.widget.text.RichTextView;

public class ColorTextView extends RichTextView {
    /**
     * 画笔类，设置相关样式
     */
    public TextPaint textPaint;

    /**
     * TextView 对象移植过来进行展示
     */
    public TextView textView = null;
    public Context context;

    /**
     * 进行属性设置，样式设置
     */
    public void setupTextStyle() {
        // This is the inner view's own paint, so stroke settings here change only the outline and
        // leave this view's fill text untouched.
        textPaint = textView.getPaint();
        //这里设置外框宽度，如果不设置，就不会显示外框效果
        textPaint.setStrokeWidth(6);
        textPaint.setStrokeWidth(5);
        //文字样式，此样式在内容里画外框
        textPaint.setStyle(Paint.Style.STROKE);
        //设置和 TextView 一样的对其方式
        textView.setGravity(this.getGravity());
        // The same typeface goes on both views so the outline glyphs line up with the filled
        // glyphs drawn over them.
        if (!LanguageHelper.INSTANCE.isChinese()) {
            this.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/avenir_regular.otf"));
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/avenir_regular.otf"));
        } else {
            this.setTypeface(Typeface.DEFAULT);
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    public ColorTextView(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        // setupTextStyle reads context and textView, so both must be assigned before this call or
        // it throws NullPointerException; the other constructors keep the same order.
        setupTextStyle();
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textView = new TextView(context, attrs);
        setupTextStyle();
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textView = new TextView(context, attrs, defStyleAttr);
        setupTextStyle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 重新绘制 TextView ，画笔为上方描边内容，内部原色。
        textView.draw(canvas);
        // The stroke is drawn first and the fill second, so the fill covers the inner half of the
        // stroke and only the outer edge stays visible.
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Lay out the stroke view with the same bounds
        textView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 保持 Text 同步
        CharSequence textViewSequnce = textView.getText();
        // The text is copied before the inner view is measured, so it is measured with the current
        // text rather than the text from the last pass.
        if (textViewSequnce == null || !textViewSequnce.equals(this.getText())) {
            textView.setText(this.getText());
            postInvalidate();
        }

        // Measure for TextView
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The inner view gets the same measure specs, so its size follows this view's size.
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // 篡改 textview 参数，随之改变。如Gravity
        textView.setLayoutParams(params);
    }

    //设置字体的颜色值
    public void setStrokeColor(int resId) {
        // The int is passed straight to setTextColor, so it must be a color value; it colours only
        // the outline.
        textView.setTextColor(resId);
        invalidate();
    }

    //设置描边的宽度
    public void setStrokeWidth(int strokeWidth) {
        // textPaint is the inner view's paint, so this changes the outline width; invalidate
        // schedules a redraw with it.
        textPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }
}
