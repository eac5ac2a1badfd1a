/*
 * Keeps one process-wide wait dialog and a shown flag in static fields that every method here
 * shares, along with the receiver it hands out. A plugin registers its dialog through
 * onPluginCreateDialog, which also sets the flag. attachWaitDialogReceiver then puts a
 * ResultReceiver and the current flag into an Intent, so whoever gets the Intent can close the
 * dialog by sending any result. The receiver, onLaunchPluginFail and dismissWaitDialog each
 * dismiss the dialog only while it is showing. Only the receiver also resets the flag.
 */
package com.meltevik.control;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.meltevik.comm.APSecurityProgressDialog;
import com.meltevik.comm.QPLog;

public class APPluginSingleWaitDialogLogic {
    /**
     * The dialog stays referenced here until one of the dismiss paths sets the field to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static APSecurityProgressDialog waitDialog;
    /**
     * Its value is copied into the Intent at attach time, so a later change does not reach an
     * Intent that is already built.
     */
    public static boolean hasShowWaitDialog;

    public static APSecurityProgressDialog getWaitDialog() {
        return waitDialog;
    }

    /**
     * 功能：记录插件创建的等待框，并标记已显示
     */
    public static void onPluginCreateDialog(APSecurityProgressDialog waitDialog) {
        QPLog.d("PluginSingleWaitDialogLogic", "On plugin create dialog, dialog = " + waitDialog);
        APPluginSingleWaitDialogLogic.waitDialog = waitDialog;
        APPluginSingleWaitDialogLogic.hasShowWaitDialog = true;
    }

    /**
     * 功能：插件启动失败时关闭等待框
     */
    public static void onLaunchPluginFail() {
        QPLog.d("PluginSingleWaitDialogLogic", "On launch plugin fail");
        // Reads the field once for the null and showing checks.
        ProgressDialog dialog = waitDialog;
        if (dialog != null && dialog.isShowing()) {
            QPLog.d("PluginSingleWaitDialogLogic", "On launch plugin fail, dismiss dialog");
            waitDialog.dismiss();
            // The reference is cleared only on this branch; if the dialog is not showing, it stays
            // stored and hasShowWaitDialog is untouched.
            waitDialog = null;
        } else {
            QPLog.w("PluginSingleWaitDialogLogic", "On launch plugin fail, cannot dismiss dialog");
        }
    }

    public static APSecurityProgressDialog setWaitDialog(APSecurityProgressDialog waitDialog) {
        APPluginSingleWaitDialogLogic.waitDialog = waitDialog;
        return APPluginSingleWaitDialogLogic.waitDialog;
    }

    public static boolean setHasShowWaitDialog(boolean show) {
        hasShowWaitDialog = show;
        return hasShowWaitDialog;
    }

    /**
     * 功能：在 intent 中放入关闭等待框的 receiver 以及是否已显示等待框的标记
     */
    public static void attachWaitDialogReceiver(Intent intent) {
        if (intent == null) {
            QPLog.d("PluginSingleWaitDialogLogic", "On call qp pay, intent null");
            return;
        }
        QPLog.d("PluginSingleWaitDialogLogic", "On plugin call pay");
        // The main-looper Handler makes onReceiveResult run on the main thread, whatever thread
        // sends the result.
        ResultReceiver waitReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                QPLog.d("PluginSingleWaitDialogLogic", "Receiver get called");
                // resultCode and resultData are ignored, so any result sent closes the dialog.
                if (getWaitDialog() != null && getWaitDialog().isShowing()) {
                    QPLog.d("PluginSingleWaitDialogLogic", "Receiver get called, dismiss dialog");
                    // A dismiss exception is logged and swallowed so that the state reset below
                    // still happens.
                    try {
                        getWaitDialog().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        QPLog.e("PluginSingleWaitDialogLogic", "Receiver get called, dismiss dialog exception " + e);
                    }
                    setWaitDialog(null);
                    setHasShowWaitDialog(false);
                } else {
                    QPLog.w("PluginSingleWaitDialogLogic", "Receiver get called, cannot dismiss dialog");
                }
            }
        };
        intent.putExtra("SingleWaitDialogLogic", waitReceiver);
        intent.putExtra("HasShowWaitDialog", hasShowWaitDialog);
        QPLog.w("PluginSingleWaitDialogLogic", "intent put " + "SingleWaitDialogLogic" + ": " + waitReceiver);
        QPLog.w("PluginSingleWaitDialogLogic", "intent put " + "HasShowWaitDialog" + ": " + hasShowWaitDialog);
    }

    /**
     * 功能：关闭仍在显示的等待框并清空引用
     */
    public static void dismissWaitDialog() {
        QPLog.d("PluginSingleWaitDialogLogic", "On callback outside");
        ProgressDialog dialog = waitDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                QPLog.d("PluginSingleWaitDialogLogic", "On callback outside, dialog not null close it");
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                QPLog.e("PluginSingleWaitDialogLogic", "On callback outside, dialog not null close exception = " + e);
            }
        }
        // Cleared even when the dialog was not showing, while hasShowWaitDialog keeps its value.
        waitDialog = null;
    }
}
