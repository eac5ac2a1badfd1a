/*
 * Maps page numbers to months counted from minCalendar's month and builds one month view per page
 * by reflection from the delegate's monthViewClass. Since getItemPosition returns POSITION_NONE, a
 * new adapter makes ViewPager drop and rebuild every page, which is how refresh applies a new
 * range or view class; updateViews only redraws the pages already attached. Height is fixed at six
 * rows.
 */
package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;

/**
 * Pages through the months of the calendar's range, one month view per page, telling the month
 * change listener which month is shown.
 */
public final class MonthViewPager extends ViewPager {
    private final CalendarViewDelegate delegate;

    MonthViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        this.delegate = delegate;
        setAdapter(new MonthAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is read from the delegate at each page change, so one set later
                // still gets told.
                if (MonthViewPager.this.delegate.monthChangeListener != null) {
                    int[] ym = yearMonthAt(position);
                    MonthViewPager.this.delegate.monthChangeListener.onMonthChange(ym[0], ym[1]);
                }
            }
        });
    }

    int[] yearMonthAt(int position) {
        // Counts months from January of minCalendar's year, e.g. minimum November 2024 and
        // position 3 give 10 + 3 = 13, so 2025 and month 2.
        int months = delegate.minCalendar.getMonth() - 1 + position;
        return new int[]{delegate.minCalendar.getYear() + months / 12, months % 12 + 1};
    }

    /** Rebuilds the pages after the range or the month view class changed. */
    void refresh() {
        setAdapter(new MonthAdapter());
    }

    /** Redraws the pages after the marks or the selection changed. */
    void updateViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseView) {
                ((BaseView) child).updateSchemes();
                child.invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always six rows whatever the month needs, e.g. 112 px rows give 672 px; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * delegate.itemHeight, MeasureSpec.EXACTLY));
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Clamped because monthCount is zero or negative when the maximum's month is before
            // the minimum's.
            return Math.max(0, delegate.monthCount());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells ViewPager no old page is reusable, so every page is rebuilt with the current
            // range and class.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView view;
            try {
                // getConstructor finds only a public (Context) constructor; a missing or failing
                // one becomes an IllegalStateException naming the class.
                Constructor<?> constructor = delegate.monthViewClass.getConstructor(Context.class);
                view = (BaseView) constructor.newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month view " + delegate.monthViewClass, e);
            }
            view.setup(delegate);
            int[] ym = yearMonthAt(position);
            view.initMonthWithDate(ym[0], ym[1]);
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
