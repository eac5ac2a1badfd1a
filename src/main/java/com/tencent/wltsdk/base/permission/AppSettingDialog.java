/*
 * Shows an alert with a message and two buttons, settings and cancel, each running a callback
 * supplied at construction. The no-argument constructor leaves all three fields null, and onCreate
 * closes such an instance at once, so only dialogs built with the three-argument constructor
 * remain on screen. Each button click is first reported to DialogClickTracker before its callback
 * runs.
 */
package com.tencent.wltsdk.base.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbetix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tracking.DialogClickTracker;

public final class AppSettingDialog extends DialogFragment {
    public final String message;
    /**
     * Runs when the settings (positive) button is clicked.
     */
    public final Function0<Unit> position;
    public final Function0<Unit> negative;

    /**
     * Used by the fragment manager when it recreates the fragment; the callbacks cannot be
     * restored, so such an instance closes itself in {@link #onCreate(Bundle)}.
     */
    public AppSettingDialog() {
        super();
        this.message = null;
        this.position = null;
        this.negative = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has neither callback, so a click would have nothing to run;
        // dismissing here keeps that empty dialog from being shown.
        if (position == null || negative == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * @param message  提示弹窗信息
     * @param position 点击设置时的回调
     * @param negative 点击取消时的回调
     */
    public AppSettingDialog(
            @NotNull String message,
            @NotNull Function0<Unit> position,
            @NotNull Function0<Unit> negative
    ) {
        super();
        this.message = message;
        this.position = position;
        this.negative = negative;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) {
            // The builder needs a context, and getContext returns null only while the fragment is
            // not attached to a host.
            throw new NullPointerException();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.base_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogClickTracker.trackDialogClick(this, dialog, which);
                position.invoke();
            }
        });
        builder.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogClickTracker.trackDialogClick(this, dialog, which);
                // The cancel path dismisses first and then calls negative, so the callback runs
                // with the dialog already closing.
                dismissAllowingStateLoss();
                negative.invoke();
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }
}
