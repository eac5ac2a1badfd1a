/*
 * Holds three dialog strings in static fields, filled once from string resources through AppNative
 * when the class initializes. The getters and setters on INSTANCE read and write those shared
 * statics, so a setter changes the text for every later reader.
 */
package app.dialog.text;

import com.torbetix.app.R;

import app.util.AppNative;

public final class DialogTexts {
    public static String parkControlCancelTip;
    public static String cancelText;
    public static String sureText;
    public static final app.dialog.text.DialogTexts INSTANCE;

    public final String getParkControlCancelTip() {
        return parkControlCancelTip;
    }

    public final void setParkControlCancelTip(String tip) {
        parkControlCancelTip = tip;
    }

    public final String getCancelText() {
        return cancelText;
    }

    public final void setCancelText(String text) {
        cancelText = text;
    }

    public final String getSureText() {
        return sureText;
    }

    public final void setSureText(String text) {
        sureText = text;
    }

    static {
        app.dialog.text.DialogTexts instance = new app.dialog.text.DialogTexts();
        INSTANCE = instance;
        // Any first use of the class, including reading INSTANCE, runs these lookups, so AppNative
        // must already be able to resolve strings at that point.
        String text = AppNative.getString(R.string.park_control_cancel_tip);
        parkControlCancelTip = text;
        text = AppNative.getString(R.string.cancel);
        cancelText = text;
        text = AppNative.getString(R.string.sure);
        sureText = text;
    }
}
