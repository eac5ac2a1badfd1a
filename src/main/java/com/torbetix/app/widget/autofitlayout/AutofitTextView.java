/*
 * Shrinks a text view's text to fit by delegating to an autofit helper. Each constructor builds
 * that helper through initHelper and registers this view as its size-change listener. The
 * overridden line and text-size setters call the superclass first and then forward the same
 * values, so the view and the helper agree. Until the helper exists, the fitting getters return
 * fixed defaults and the setters do nothing. A lazily built map caches lookups of child views by
 * id.
 */
package com.torbetix.app.widget.autofitlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbetix.app.widget.AppTextView;

import app.alarm.autofit.AutofitHelper;

import java.util.HashMap;

public final class AutofitTextView extends AppTextView implements AutofitHelper.OnTextSizeChangeListener {
    /**
     * This is null until initHelper runs, and a superclass constructor that calls the overridden
     * setters would see null, so each use is guarded.
     */
    public AutofitHelper mHelper;
    public HashMap _$_findViewCache;

    /**
     * This must run after the superclass constructor, because the helper is created around this
     * view together with its attributes and default style.
     */
    public final void initHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        AutofitHelper helper = AutofitHelper.Companion.create(this, attrs, defStyleAttr);
        helper.setListener(this);
        this.mHelper = helper;
    }

    @Override
    public void onTextSizeChanged(float textSize, float oldTextSize) {
    }

    public final AutofitHelper getMHelper() {
        return this.mHelper;
    }

    public final float getMaxTextSize() {
        AutofitHelper helper = this.mHelper;
        // Without a helper this returns 16; the getters below fall back to 12 and 0.5 in the same
        // way.
        return helper != null ? helper.getMaxTextSize() : 16.0F;
    }

    public final float getMinTextSize() {
        AutofitHelper helper = this.mHelper;
        return helper != null ? helper.getMinTextSize() : 12.0F;
    }

    public final float getPrecision() {
        AutofitHelper helper = this.mHelper;
        return helper != null ? helper.getPrecision() : 0.5F;
    }

    @Override
    public void setLines(int lines) {
        // The superclass sets the view's own line count first, then the helper receives the same
        // count.
        super.setLines(lines);
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setMaxLines(lines);
        }

    }

    public final void setMHelper(AutofitHelper mHelper) {
        this.mHelper = mHelper;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setMaxLines(maxlines);
        }

    }

    public final void setMaxTextSize(float size) {
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setMaxTextSize(size);
        }

    }

    public final void setMinTextSize(float minTextSize) {
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setMinTextSize(2, minTextSize);
        }

    }

    public final void setPrecision(float precision) {
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setPrecision(precision);
        }

    }

    public final void setSizeToFit(boolean sizeToFit) {
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            helper.setSizeToFit(sizeToFit);
        }

    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        AutofitHelper helper = this.mHelper;
        if (helper != null) {
            // The caller's unit and size are passed on unchanged after the superclass has applied
            // them.
            helper.setTextSize(unit, size);
        }

    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initHelper(context, attrs, defStyleAttr);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHelper(context, attrs, 0);
    }

    public AutofitTextView(Context context) {
        super(context);
        this.initHelper(context, null, 0);
    }

    /**
     * Each id is searched once, and a found view is stored and returned on later calls without
     * searching. A null result is also stored, but get then returns null, so a missing id is
     * searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
