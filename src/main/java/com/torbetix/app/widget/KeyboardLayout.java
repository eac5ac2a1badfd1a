/*
 * Detects the soft keyboard on every global layout pass by comparing the screen height with the
 * bottom of the window's visible frame. A difference larger than a fifth of the screen height
 * counts as the keyboard being shown, and that difference is stored as its height. The
 * KeyboardListener, if set, is told the result on every pass. getContext() must be an Activity,
 * because the layout listener casts it to one.
 */
package com.torbetix.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 键盘显示监听布局
 *
 */
public class KeyboardLayout extends FrameLayout {
    /**
     * Keeps the last height above the threshold; it is not reset when the keyboard hides.
     */
    public int keyboardHeight = 0;
    public boolean keyboardActive;

    public KeyboardListener listener;

    public KeyboardLayout(Context context) {
        this(context, null, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setKeyboardActive(boolean active) {
    }

    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean active, int keyboardHeight);
    }

    /**
     * 全局布局监听
     */
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public int screenHeight = 0;

        @Override
        public void onGlobalLayout() {
            //获取当前根视图在屏幕上显示的大小
            Rect r = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //初始化获取屏幕高度
            int screenHeight = getScreenHeight();
            //高度差比较
            int heightDifference = screenHeight - r.bottom;
            boolean isActive = false;
            // Example: a screen of 2000 gives a threshold of 400. A visible bottom of 1200 gives a
            // difference of 800, which counts as shown; a bottom of 1900 gives 100, which does
            // not.
            if (Math.abs(heightDifference) > screenHeight / 5) {
                isActive = true;
                //获取键盘高度赋值
                keyboardHeight = heightDifference;
            }
            keyboardActive = isActive;
            if (listener != null) {
                // The raw difference is passed even when inactive, so listeners receive small
                // nonzero values such as 100 rather than 0.
                listener.onKeyboardStateChanged(isActive, heightDifference);
            }
        }

        public final int getScreenHeight() {
            // The screen height is read once and reused for later passes.
            if (screenHeight > 0) return screenHeight;
            //获取屏幕高度
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            return screenHeight;
        }
    }
}
