/*
 * Keyboard helpers: one attaches a SoftKeyboardListener to an activity's window, and the other
 * focuses a view and asks the input method to show the keyboard.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torbetix.app.system.TORBETIXApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUtils {

    /**
     * 监听软键盘
     */
    public static final void listenSoftKeyboard(Activity softKeyListener, Function2<? super Boolean, ? super Integer, Unit> soft) {
        Intrinsics.checkNotNullParameter(softKeyListener, "$this$softKeyListener");
        Intrinsics.checkNotNullParameter(soft, "soft");
        // No reference is kept, because the listener stays alive through the layout observer that
        // its constructor registers.
        new SoftKeyboardListener(softKeyListener, soft);
    }

    /**
     * 展示软键盘
     */
    public static final void showSoftKeyboard(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view is made focusable first because requestFocus fails on a view that cannot take
        // focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        TORBETIXApplication instance = TORBETIXApplication.Companion.getInstance();
        Object systemService = instance.getSystemService("input_method");
        InputMethodManager manager = (InputMethodManager) systemService;
        if (manager != null) {
            // 2 is SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY. The toggle shows the keyboard when it
            // is hidden and hides it when it is shown.
            manager.toggleSoftInput(2, 1);
        }
    }
}
