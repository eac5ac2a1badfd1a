/*
 * Chooses the largest text size, stepping down from maxTextSize toward minTextSize, at which the
 * text fits in the max line count. It can also allow extra lines when even the smallest size
 * overflows. setText posts the fit to the view's message queue so that getWidth() is set by then,
 * while autoSizeText fits at once for an explicit width. findFittingTextSize measures with a
 * StaticLayout and records lineCount. autoResize reads that count to raise the max lines by
 * extraLines, and resizePending marks the raised limit so the next text restores userMaxLines
 * before measuring.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.LanguageHelper;

import com.torbetix.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AutoResizeTextView extends AppTextView {
    public HashMap _$_findViewCache;
    /**
     * Lines added on top of userMaxLines when text still overflows. It comes from attribute index
     * 0 or from setEnMoreLines, and zero disables the extra lines.
     */
    public int extraLines;
    /**
     * Size limits in pixels. A zero or negative max, min or step turns auto-sizing off, because
     * both entry points return early.
     */
    public float maxTextSize;
    public float minTextSize;
    /**
     * True while applyMaxLines has raised the limit above userMaxLines. It keeps autoResize from
     * adding the extra lines twice.
     */
    public boolean resizePending;
    /**
     * Pixels subtracted per shrink step; the default comes from DefaultStepProvider.
     */
    public float stepSize;
    /**
     * The caller's own max lines, kept apart from the raised value that applyMaxLines(..., false)
     * sets on the superclass.
     */
    public int userMaxLines;
    public final Lazy defaultStepLazy = LazyKt.lazy(DefaultStepProvider.INSTANCE);
    /**
     * Line count from the most recent measurement in findFittingTextSize, which autoResize reads.
     */
    public int lineCount;

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // If TextView's own construction calls this, maxTextSize is still zero, so the fit is
        // skipped there.
        scheduleAutoResize(charSequence);
        super.setText(charSequence, bufferType);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Records the caller's value so a raised limit can be rolled back to it.
        this.userMaxLines = maxLines;
    }

    private final float getDefaultStep() {
        return ((Number) this.defaultStepLazy.getValue()).floatValue();
    }

    public final void setEnMoreLines(int lines) {
        this.extraLines = lines;
    }

    public final void setMaxTextSize(float size) {
        // The value passes through DensityUtils.a, the same conversion the constructor applies to
        // its defaults. The int overloads behave the same way.
        this.maxTextSize = DensityUtils.a(size);
    }

    public final void setMaxTextSize(int size) {
        this.maxTextSize = DensityUtils.a((float) size);
    }

    public final void setMinTextSize(float size) {
        this.minTextSize = DensityUtils.a(size);
    }

    public final void setMinTextSize(int size) {
        this.minTextSize = DensityUtils.a((float) size);
    }

    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public AutoResizeTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr
        // with 0. The one-argument constructor passes 6, so both are cleared.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AutoResizeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Styleable indices are 0 for extra lines, 1 for max size, 2 for min size and 3 for step.
        // The defaults are 16 and 12 through DensityUtils.a, and the lazy default step.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AutoResizeTextView);
        this.maxTextSize = obtainStyledAttributes.getDimension(1, DensityUtils.a(16.0f));
        this.minTextSize = obtainStyledAttributes.getDimension(2, DensityUtils.a(12.0f));
        this.stepSize = obtainStyledAttributes.getDimension(3, getDefaultStep());
        this.extraLines = obtainStyledAttributes.getInteger(0, 0);
        obtainStyledAttributes.recycle();
        // Text that still overflows the max lines ends in an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
        this.userMaxLines = getMaxLines();
        // Calls super directly so the text from the layout is kept and no resize is scheduled.
        super.setText(getText(), null);
    }

    public static final float getMaxTextSize(AutoResizeTextView autoResizeTextView) {
        return autoResizeTextView.maxTextSize;
    }

    public static final void triggerAutoResize(AutoResizeTextView autoResizeTextView) {
        autoResizeTextView.autoResize();
    }

    /**
     * Bit 4 of defaultsMask drops the width to null, so the measurement falls back to getWidth(),
     * as the posted resize needs.
     */
    public static float findFittingTextSizeDefault(AutoResizeTextView autoResizeTextView, CharSequence charSequence, float size, Integer width, int defaultsMask, Object marker) {
        return autoResizeTextView.findFittingTextSize(charSequence, size, (defaultsMask & 4) != 0 ? null : width);
    }

    /** Shrinks the text size step by step until the text fits in the max lines, not below the min size. */
    public final float findFittingTextSize(CharSequence charSequence, float size, Integer width) {
        int measureLineCount;
        if (Build.VERSION.SDK_INT >= 23) {
            measureLineCount = measureLineCount(charSequence, size, width);
        } else {
            measureLineCount = measureLineCountLegacy(charSequence, size, width);
        }
        this.lineCount = measureLineCount;
        // For example, with max 16px, min 12px and step 2px, the text is measured at 16 and then
        // at 14 if it overflows. Since 14 - 2 ≤ 12, it then returns 12 without measuring at 12, so
        // lineCount still reflects 14. A size already at or below the min also returns the min.
        if (measureLineCount > getMaxLines()) {
            float fittingSize = this.minTextSize;
            if (size > fittingSize) {
                float smallerSize = size - this.stepSize;
                if (!(smallerSize <= fittingSize)) {
                    fittingSize = findFittingTextSizeDefault(this, charSequence, smallerSize, width, 0, null);
                }
            }
            return fittingSize;
        }
        return size;
    }

    /** Adds the extra lines once when the text still overflows. */
    public final void autoResize() {
        // Extra lines are added only when LanguageHelper.isNotEnglish() is false, extraLines is
        // positive, the last measurement overflowed and no raise is already in place.
        if (!LanguageHelper.isNotEnglish() && this.extraLines > 0 && this.lineCount > getMaxLines() && !this.resizePending) {
            // Passing false keeps userMaxLines at the caller's value so it can be restored later.
            applyMaxLines(this.userMaxLines + this.extraLines, false);
            this.resizePending = true;
        }
    }

    /**
     * Synchronous variant with an explicit width. Unlike scheduleAutoResize, it does not skip
     * empty text, and it sets the text through super so no further resize is posted.
     */
    public final void autoSizeText(CharSequence charSequence, int width) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // The limit is restored before measuring, so the fit is judged against the caller's line
        // count rather than a raised one.
        if (this.resizePending) {
            applyMaxLines(this.userMaxLines, false);
        }
        this.resizePending = false;
        float size = this.maxTextSize;
        if (size <= 0.0f) {
            return;
        }
        if (this.minTextSize <= 0.0f) {
            return;
        }
        if (this.stepSize <= 0.0f) {
            return;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, findFittingTextSize(charSequence, size, Integer.valueOf(width)));
        autoResize();
        super.setText(charSequence, null);
    }

    public final void scheduleAutoResize(final CharSequence charSequence) {
        if (this.resizePending) {
            applyMaxLines(this.userMaxLines, false);
        }
        this.resizePending = false;
        if (this.maxTextSize <= 0.0f) {
            return;
        }
        if (this.minTextSize <= 0.0f) {
            return;
        }
        if (this.stepSize <= 0.0f) {
            return;
        }
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        // Deferred through post so the measurement runs after layout has given the view its width.
        // The text is captured at call time, not read back later.
        post(new Runnable() {
            @Override
            public final void run() {
                AutoResizeTextView autoResizeTextView = AutoResizeTextView.this;
                float findFittingTextSize = AutoResizeTextView.findFittingTextSizeDefault(autoResizeTextView, charSequence, AutoResizeTextView.getMaxTextSize(autoResizeTextView), null, 4, null);
                AutoResizeTextView.this.setTextSize(TypedValue.COMPLEX_UNIT_PX, findFittingTextSize);
                AutoResizeTextView.triggerAutoResize(AutoResizeTextView.this);
            }
        });
    }

    /**
     * Fits the current text at getWidth(), then counts its lines at that size for availableWidth.
     * As a side effect it overwrites lineCount.
     */
    public final int measureCurrentLines(Integer availableWidth) {
        float findFittingTextSize;
        if (Build.VERSION.SDK_INT >= 23) {
            findFittingTextSize = findFittingTextSize(getText().toString(), this.maxTextSize, null);
            return measureLineCount(getText().toString(), findFittingTextSize, availableWidth);
        }
        findFittingTextSize = findFittingTextSize(getText().toString(), this.maxTextSize, null);
        return measureLineCountLegacy(getText().toString(), findFittingTextSize, availableWidth);
    }

    public final int measureLineCount(CharSequence charSequence, float size, Integer availableWidth) {
        int length = charSequence.length();
        TextPaint textPaint = new TextPaint(getPaint());
        textPaint.setTextSize(size);
        // getMaxLines() gives -1 when no line limit is set, which is mapped to no limit. A null
        // width falls back to the view's current width.
        StaticLayout.Builder maxLines = StaticLayout.Builder.obtain(charSequence, 0, length, textPaint, availableWidth != null ? availableWidth.intValue() : getWidth()).setAlignment(Layout.Alignment.ALIGN_NORMAL).setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).setIncludePad(getIncludeFontPadding()).setBreakStrategy(getBreakStrategy()).setHyphenationFrequency(getHyphenationFrequency()).setMaxLines(getMaxLines() != -1 ? getMaxLines() : Integer.MAX_VALUE);
        Intrinsics.checkNotNullExpressionValue(maxLines, "StaticLayout.Builder.obt….MAX_VALUE else maxLines)");
        // setJustificationMode exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            maxLines.setJustificationMode(getJustificationMode());
        }
        StaticLayout build = maxLines.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build.getLineCount();
    }

    public final int measureLineCountLegacy(CharSequence charSequence, float size, Integer availableWidth) {
        int length = charSequence.length();
        TextPaint textPaint = new TextPaint(getPaint());
        textPaint.setTextSize(size);
        // Pre-23 path using the older StaticLayout constructor with the same paint, spacing and
        // padding settings; note it takes the multiplier before the extra spacing.
        return new StaticLayout(charSequence, 0, length, textPaint, availableWidth != null ? availableWidth.intValue() : getWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding(), getEllipsize(), getWidth()).getLineCount();
    }

    /**
     * true goes through the overridden setMaxLines and so also replaces userMaxLines; false
     * changes only the displayed limit.
     */
    public final void applyMaxLines(int maxLines, boolean updateUserMaxLines) {
        if (updateUserMaxLines) {
            setMaxLines(maxLines);
        } else {
            super.setMaxLines(maxLines);
        }
    }
}
