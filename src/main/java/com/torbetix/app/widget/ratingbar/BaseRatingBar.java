/*
 * Draws a row of five stars for a rating clamped to 0–5. onMeasure sizes the row from a
 * density-scaled star size and gap plus padding. onDraw rebuilds one shared Path for each star and
 * paints it grey. It then clips to the left part that matches that star's share of the rating and
 * paints the star again in the fill colour, so any fraction, not only halves, shows.
 */
package com.torbetix.app.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars; the first {@link #getRating()} stars are filled (halves are drawn as
 * half-filled stars). Used to show how thrilling a ride is.
 */
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path is reused for all five stars; buildStar resets and rebuilds it before each star is
     * drawn.
     */
    private final Path star = new Path();
    private float rating;
    private final float starSize;
    private final float starSpacing;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 12f * density;
        starSpacing = 2f * density;
        filledPaint.setColor(Color.parseColor("#FFB400"));
        filledPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#D8D8D8"));
        emptyPaint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        // Clamped so 7 shows five full stars and -1 shows none; invalidate redraws with the new
        // value.
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public int getNumStars() {
        return NUM_STARS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: stars are 24 px and gaps 4 px, so 5*24 + 4*4 = 136 px plus
        // padding; resolveSize then fits this to the parent's limits.
        int width = (int) Math.ceil(NUM_STARS * starSize + (NUM_STARS - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(star, emptyPaint);
            // The share of star i that is filled, e.g. a rating of 3.5 gives 1 for stars 0–2, 0.5
            // for star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                // The clip covers only the filled width; save and restore keep it from cutting
                // into the next star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        // Ten points 36° apart alternate between the outer tip and the inner notch, at 40% of the
        // radius, starting straight up at π/2. y is subtracted because canvas y grows downward.
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 2 + point * Math.PI / 5;
            float radius = point % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (point == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
