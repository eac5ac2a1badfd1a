/*
 * An EditText that scrolls its own text and decides, on each touch event, whether its parent may
 * take over the gesture, so that scrolling passes outward only once the text has reached an edge
 * in the drag direction. Each measure recomputes the scroll range maxScrollY from the text layout
 * height, and onScrollChanged mirrors the current offset into scrollY. The touch listener and
 * onScrollChanged both read these fields before calling requestDisallowInterceptTouchEvent on the
 * parent. The visible height they depend on comes from a styled attribute read in initAttributes.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbetix.app.R;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

public class EditTextWithScrollView extends AppCompatEditText {
    /**
     * Height in pixels of the visible text area, taken from the attribute at index 0, and
     * subtracted from the full content height to get maxScrollY.
     */
    public int visibleHeight;
    public int maxScrollY;
    public float touchY;
    public int scrollY = 0;

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public boolean isAtTop() {
        return scrollY == 0;
    }

    public boolean isAtBottom() {
        return scrollY == maxScrollY;
    }

    public void setupTouchListener() {
        setOnTouchListener((v, event) -> {
            // On press, remember the start Y and block parent interception so the first moves
            // reach this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchY = event.getY();
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                // Let the parent take over the gesture only when this view cannot scroll further that way.
                if (canScrollVertically(1)) {
                    // A finger moving up (Y below touchY) scrolls the content down, so the gesture
                    // stays here; only a downward drag while already at the top releases it.
                    if (!isAtTop() || event.getY() < touchY) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (canScrollVertically(-1)) {
                    if (!isAtBottom() || event.getY() > touchY) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and scrolling still work.
            return false;
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 500 px layout with 20 px top and bottom padding and visibleHeight 200
        // gives maxScrollY 340.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - visibleHeight;
        setupTouchListener();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
        // Reaching either end by any scroll, flings included, hands interception back to the
        // parent; the check is exact equality with 0 or maxScrollY.
        if (scrollY == maxScrollY || scrollY == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }


    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollMulrowsEditText, defStyleAttr, 0);

        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);

            switch (attr) {
                case 0:
                    visibleHeight = a.getDimensionPixelSize(attr, 0);
                    break;
            }
        }
        a.recycle();

        if (!LanguageHelper.isCjkLanguage()) {
            TypefaceHelper.INSTANCE.a(this);
        }
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }
}
