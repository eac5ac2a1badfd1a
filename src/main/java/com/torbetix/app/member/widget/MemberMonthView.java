/*
 * Draws each month-grid cell of a calendar view as the day number only. Cells outside the
 * displayed month stay blank, and the scheme and selected hooks draw nothing. Both text paints get
 * the same typeface once, in the constructor.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.util.TypefaceHelper;

import org.jetbrains.annotations.NotNull;

@Keep
public final class MemberMonthView extends MonthView {

	@Override
	public void onDrawScheme(@NotNull Canvas canvas, @NotNull Calendar calendar, int axisX, int axisY) {}

	@Override
	public void onDrawText(@NotNull Canvas canvas, @NotNull Calendar calendar, int axisX, int axisY, boolean hasScheme, boolean isSelected) {
		// Days that belong to the neighbouring months are skipped, so those cells show no text.
		if(!calendar.isCurrentMonth()) {
			return;
		}

		float baseY = mTextBaseLine + axisY;
		// This is the cell's horizontal midpoint: with axisX 100 and mItemWidth 60, centerX is
		// 130.
		int centerX = axisX + mItemWidth / 2;

		String day = String.valueOf(calendar.getDay());

		// The scheme paint is used when the day has a scheme or when isSchemeEmpty() returns true;
		// otherwise the current-month paint is used.
		canvas.drawText(day, centerX, baseY, (hasScheme || isSchemeEmpty()) ? mSchemeTextPaint : mCurMonthTextPaint);
	}

	@Override
	public boolean onDrawSelected(@NotNull Canvas canvas, @NotNull Calendar calendar, int axisX, int axisY, boolean hasScheme) {
		return false;
	}

	public MemberMonthView(@NotNull Context context) {
		super(context);
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mSchemeTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
		mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
	}
}
