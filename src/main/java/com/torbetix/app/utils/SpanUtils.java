package com.torbetix.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: append a piece, then the set… calls style that last piece.
 * create() returns the text and, for a builder made with with(view), also sets it on the view.
 */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int pieceStart;
    private int pieceEnd;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        pieceEnd = builder.length();
        return this;
    }

    /** A gap of the given width in pixels. */
    public SpanUtils append(int spacePx) {
        return appendSpace(spacePx);
    }

    /** A gap of the given width in pixels. */
    public SpanUtils appendSpace(int spacePx) {
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new SpaceSpan(spacePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pieceStart = start;
        pieceEnd = builder.length();
        return this;
    }

    /** A gap of the given width in pixels after the last piece. */
    public SpanUtils setMargin(int marginPx) {
        int start = pieceStart;
        int end = pieceEnd;
        appendSpace(marginPx);
        pieceStart = start;
        pieceEnd = end;
        return this;
    }

    private SpanUtils style(Object span) {
        if (pieceEnd > pieceStart) {
            builder.setSpan(span, pieceStart, pieceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Text size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Text size in pixels, or in dp when isDp. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return style(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setForegroundColor(int color) {
        return style(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return style(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setTypeface(Typeface typeface) {
        return style(new TypefaceSpan(typeface));
    }

    public SpannableStringBuilder create() {
        if (view != null) {
            view.setText(builder);
        }
        return builder;
    }

    public SpannableStringBuilder build() {
        return create();
    }

    /** Draws nothing over a fixed width. */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
