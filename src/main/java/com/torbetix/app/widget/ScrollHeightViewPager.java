package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page shown: each page registers its root view with bindPage,
 * and scrollToPage resizes the pager to that page's content.
 */
public class ScrollHeightViewPager extends ViewPager {
    private final SparseArray<View> pages = new SparseArray<>();
    private int current;

    public ScrollHeightViewPager(Context context) {
        super(context);
    }

    public ScrollHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the root view of the page at position. */
    public void bindPage(View view, int position) {
        pages.put(position, view);
        if (position == current) {
            requestLayout();
        }
    }

    /** Makes the page at position the one that sets the height. */
    public void scrollToPage(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = height;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
