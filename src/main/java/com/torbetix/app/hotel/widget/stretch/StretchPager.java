package com.torbetix.app.hotel.widget.stretch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listener.ValueListener;

/**
 * Banner pager that can be pulled past its last page. With stretch model 16 a drag to the left on
 * the last page is reported to the listener as it goes (onSizeChanged(model, distance)), the
 * release as onOffsetChanged(model, distance), and the end of the stretch as
 * onIndexChanged(model); the right header view follows the pull. Model 0 turns stretching off.
 */
public class StretchPager extends ViewPager {

    /** Stretch past the last page (the only model its caller sets besides 0). */
    public static final int STRETCH_RIGHT = 16;

    private int stretchModel;
    private ValueListener listener;
    private View leftView;
    private View rightView;
    private float downX;
    private boolean stretching;
    private int distance;

    public StretchPager(Context context) {
        super(context);
    }

    public StretchPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStretchListener(ValueListener listener) {
        this.listener = listener;
    }

    /** Views shown beside the first (left) and after the last (right) page while stretching. */
    public void setHeaderView(View left, View right) {
        this.leftView = left;
        this.rightView = right;
    }

    public void setStretchModel(int model) {
        this.stretchModel = model;
    }

    public int getStretchModel() {
        return stretchModel;
    }

    private boolean onLastPage() {
        PagerAdapter adapter = getAdapter();
        return adapter != null && adapter.getCount() > 0 && getCurrentItem() == adapter.getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stretchModel == STRETCH_RIGHT) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onLastPage() && downX - ev.getX() > 0) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (stretchModel != STRETCH_RIGHT) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) (downX - ev.getX());
                if (onLastPage() && (pulled > 0 || stretching)) {
                    stretching = true;
                    distance = Math.max(0, pulled);
                    setTranslationX(-distance / 2f);
                    if (rightView != null) {
                        rightView.setTranslationX(-distance / 2f);
                    }
                    if (listener != null) {
                        listener.onSizeChanged(stretchModel, distance);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stretching) {
                    int released = distance;
                    stretching = false;
                    distance = 0;
                    setTranslationX(0f);
                    if (rightView != null) {
                        rightView.setTranslationX(0f);
                    }
                    if (listener != null) {
                        listener.onOffsetChanged(stretchModel, released);
                        listener.onIndexChanged(stretchModel);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
