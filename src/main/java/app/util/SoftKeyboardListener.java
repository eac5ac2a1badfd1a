/*
 * Detects the soft keyboard opening and closing from the height of the window's visible frame on
 * each global layout pass. The first pass only records that height. After that, a shrink of more
 * than 200 px reports true with the size of the drop. A growth of more than 200 px reports false
 * with the size of the gain, and either report makes the new height the baseline.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 软键盘辅助类
 */
public final class SoftKeyboardListener {

    public final View decorView;

    /**
     * This is the baseline height; 0 means no layout pass has been recorded yet.
     */
    public int previousHeight;

    public SoftKeyboardListener(Activity activity, Function2<? super Boolean, ? super Integer, Unit> soft) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(soft, "soft");
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        this.decorView = decorView;
        // No code here removes this observer once it is added.
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                SoftKeyboardListener.getDecorView(SoftKeyboardListener.this).getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this) != 0) {
                    if (SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this) == height) {
                        return;
                    }
                    // For example, with a baseline of 2000, a height of 1200 is an 800 px drop, so
                    // soft(true, 800) is called and 1200 becomes the baseline. Changes of 200 px
                    // or less leave the baseline unchanged.
                    if (SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this) - height > 200) {
                        soft.invoke(true, SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this) - height);
                        SoftKeyboardListener.setPreviousHeight(SoftKeyboardListener.this, height);
                    } else if (height - SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this) > 200) {
                        soft.invoke(false, height - SoftKeyboardListener.getPreviousHeight(SoftKeyboardListener.this));
                        SoftKeyboardListener.setPreviousHeight(SoftKeyboardListener.this, height);
                    }
                } else {
                    SoftKeyboardListener.setPreviousHeight(SoftKeyboardListener.this, height);
                }
            }
        });
    }

    /**
     * These accessors let the anonymous observer read and write the outer fields.
     */
    public static final /* synthetic */ View getDecorView(SoftKeyboardListener listener) {
        return listener.decorView;
    }

    public static final /* synthetic */ int getPreviousHeight(SoftKeyboardListener listener) {
        return listener.previousHeight;
    }

    public static final /* synthetic */ void setPreviousHeight(SoftKeyboardListener listener, int height) {
        listener.previousHeight = height;
    }
}
