/*
 * Draws text with a colored border by drawing a hidden inner TextView, with a wider
 * fill-and-stroke paint, under this view's own text. The constructor sets both stroke widths and
 * the inner view's color, text size and gravity once. Measure, layout and layout params then keep
 * the inner view's text, maximum width and bounds matching this one.
 */
package com.torbetix.app.indoormap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述:加强版的StrokeTextView
 */
public final class StrokeTextView extends AppCompatTextView {

  public TextView innerTextView;

  /**
   * The only constructor, so every instance needs an attribute set. The inner view is built
   * without attrs and gets only what is copied here.
   */
  public StrokeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.innerTextView = new TextView(context);
    TextView inner = this.innerTextView;
    TextPaint innerPaint = null;
    if(inner != null){
      innerPaint = inner.getPaint();
    }
    TextPaint stroke = this.getPaint();
    stroke.setStrokeWidth(2.0F);
    if(innerPaint != null){
    TextPaint paint = this.getPaint();
    float width = paint.getStrokeWidth();
    // The inner stroke is this view's 2.0 plus DensityUtils.a(2), so it reaches past the glyph
    // edges and shows as a border around the front text.
    innerPaint.setStrokeWidth(width + DensityUtils.a(2));
    }

    if(innerPaint != null)
    innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    if(innerTextView != null)
    this.innerTextView.setTextColor(Color.parseColor("#D13427"));
    if(innerTextView != null)
    this.innerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize());
      if(innerTextView != null){
    this.innerTextView.setGravity(this.getGravity());
      }
  }

  public void onDraw(Canvas canvas) {
    TextPaint paint = this.getPaint();
    // Set on every draw; fill-and-stroke with width 2 makes the front glyphs slightly bolder.
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    TextView inner = this.innerTextView;
    if(inner != null){
      // Drawn first so the front text covers everything except the border.
      inner.draw(canvas);
    }

    super.onDraw(canvas);
  }


  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    TextView inner = this.innerTextView;
    if(inner != null)
         inner.layout(left, top, right, bottom);
  }

  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    TextView style = this.innerTextView;
    // Read before measuring so it can be compared with this view's current text.
    CharSequence text = style != null?style.getText():null;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    TextView target = style;
    if(style != null)
    target.setMaxWidth(this.getMaxWidth());
    if(text == null || !Intrinsics.areEqual(text, this.getText())){
      target = style;
      if(style != null)
      target.setText(this.getText());

      this.postInvalidate();
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if(style != null)
    style.measure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setLayoutParams(ViewGroup.LayoutParams params) {
    super.setLayoutParams(params);
    TextView innerLayoutParams = this.innerTextView;
    if(innerLayoutParams != null)
    innerLayoutParams.setLayoutParams(params);
  }
}
