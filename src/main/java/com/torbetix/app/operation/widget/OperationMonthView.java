package com.torbetix.app.operation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Keep;

import app.util.TypefaceHelper;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Keep preserves this class name, so the view can still be found by name when it is set up that
 * way.
 */
@Keep
public final class OperationMonthView extends MonthView {

    static {
        vmppro.init(3237);
        vmppro.init(3236);
        vmppro.init(3235);
        vmppro.init(3234);
        vmppro.init(3233);
        vmppro.init(3232);
    }

    public int mRadius;
    public HashMap _$_findViewCache;

    public OperationMonthView(Context context) {
        super(context);
        // 1 is LAYER_TYPE_SOFTWARE; some Paint effects, such as blur or shadow layers, are not
        // drawn with hardware acceleration.
        setLayerType(1, null);
        // The same typeface goes on all four day-text paints so every day state uses one font; any
        // other paint keeps its default.
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.getTypeface(getContext()));
    }

    @Override
    public native void onPreviewHook();

    @Override
    public native boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    @Override
    public native void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public native void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    public native View _$_findCachedViewById(int viewId);

    public native void _$_clearFindViewByIdCache();
}
