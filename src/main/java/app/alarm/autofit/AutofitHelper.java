/*
 * Fits a TextView's text into its width and line limit by binary-searching a pixel text size
 * between a minimum (8sp by default) and a maximum. The maximum starts as the view's own text
 * size. Companion.create builds a helper and enables it. Enabling adds a text watcher and a layout
 * listener, and both call autofit. autofit measures with a private copy of the view's paint
 * through fits, then applies the chosen size in px and tells the listener. The autofitting flag is
 * set while the helper writes the size, so the callbacks this triggers do not fit again.
 */
package app.alarm.autofit;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a text view's text size (between a minimum and the size set on the view) until its text
 * fits the view's width within its maximum number of lines; it refits whenever the text or the
 * view's size changes.
 */
public final class AutofitHelper {
    /**
     * In sp; the constructor turns it into px with the view's display metrics.
     */
    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8f;
    /**
     * In px; the search stops once the interval between the two bounds is this narrow.
     */
    private static final float DEFAULT_PRECISION = 0.5f;

    /** Makes helpers; reached as AutofitHelper.Companion. */
    public static final Companion Companion = new Companion();

    /** Told when the helper changed the view's text size. */
    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float textSize, float oldTextSize);
    }

    public static final class Companion {
        Companion() {
        }

        /** A helper attached to the view; attrs and defStyle are accepted for the view's own styling. */
        public AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
            AutofitHelper helper = new AutofitHelper(view);
            helper.setSizeToFit(true);
            return helper;
        }

        /** Default-argument form: bit 2 leaves attrs out, bit 4 the style. */
        public static AutofitHelper create$default(Companion companion, TextView view, AttributeSet attrs, int defStyle,
                                                   int mask, Object marker) {
            // Bit 2 drops attrs and bit 4 drops the style. For example, mask 6 calls create(view,
            // null, 0).
            return companion.create(view, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
        }
    }

    private final TextView textView;
    /**
     * Scratch paint, so test sizes are measured without changing the view's own paint.
     */
    private final TextPaint paint = new TextPaint();
    private float minTextSize;
    private float maxTextSize;
    private float precision = DEFAULT_PRECISION;
    private int maxLines;
    private boolean enabled;
    /**
     * True only while autofit sets the view's size. While it is set, autofit returns at once and
     * the helper's setTextSize ignores size changes instead of making them the new maximum.
     */
    private boolean autofitting;
    private OnTextSizeChangeListener listener;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a change in width refits, because fits depends on width and not on height.
            if (right - left != oldRight - oldLeft) {
                autofit();
            }
        }
    };

    private AutofitHelper(TextView view) {
        this.textView = view;
        Resources resources = view.getResources();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP, resources.getDisplayMetrics());
        maxTextSize = view.getTextSize();
        // A line limit below 1 is treated as a single line.
        maxLines = Math.max(1, view.getMaxLines());
    }

    public void setListener(OnTextSizeChangeListener listener) {
        this.listener = listener;
    }

    public void setSizeToFit(boolean sizeToFit) {
        // Returns when the state is unchanged, so the watcher and listener are never added twice.
        if (enabled == sizeToFit) {
            return;
        }
        enabled = sizeToFit;
        if (sizeToFit) {
            textView.addTextChangedListener(textWatcher);
            textView.addOnLayoutChangeListener(layoutListener);
            autofit();
        } else {
            textView.removeTextChangedListener(textWatcher);
            textView.removeOnLayoutChangeListener(layoutListener);
            // Disabling puts the view back at the maximum size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public void setMinTextSize(int unit, float size) {
        minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public void setMaxTextSize(float size) {
        setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMaxTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
    }

    public float getPrecision() {
        return precision;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
        autofit();
    }

    public void setMaxLines(int lines) {
        maxLines = Math.max(1, lines);
        autofit();
    }

    /** The view's own size change sets the size to fit from; sizes the helper sets are ignored. */
    public void setTextSize(int unit, float size) {
        if (autofitting) {
            return;
        }
        setMaxTextSize(unit, size);
    }

    private void autofit() {
        if (!enabled || autofitting) {
            return;
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        // With no width yet, or no text, the current size is kept unchanged.
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }
        paint.set(textView.getPaint());
        // A minimum above the maximum is clamped to the maximum.
        float low = Math.min(minTextSize, maxTextSize);
        float high = maxTextSize;
        float size = high;
        // Worked example with max 48, min 16 and precision 0.5, where 48 does not fit. Mid 32
        // fits, so low becomes 32. Mid 40 does not fit, so high becomes 40. The search goes on
        // until high minus low is at most 0.5. The result is the largest mid that fitted, or the
        // minimum if none did, even though the minimum may still overflow.
        if (!fits(text, high, width)) {
            size = low;
            while (high - low > precision) {
                float mid = (low + high) / 2f;
                if (fits(text, mid, width)) {
                    low = mid;
                    size = mid;
                } else {
                    high = mid;
                }
            }
        }
        float oldSize = textView.getTextSize();
        // Changes under 0.01 px are skipped, which avoids a needless relayout and listener call.
        if (Math.abs(size - oldSize) > 0.01f) {
            autofitting = true;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            autofitting = false;
            if (listener != null) {
                listener.onTextSizeChanged(size, oldSize);
            }
        }
    }

    private boolean fits(CharSequence text, float size, int width) {
        paint.setTextSize(size);
        // A single line compares the measured width directly. More lines wrap the text in a
        // StaticLayout at the width and count its lines.
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .build();
        return layout.getLineCount() <= maxLines;
    }
}
