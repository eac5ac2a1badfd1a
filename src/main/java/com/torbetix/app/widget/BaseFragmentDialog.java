/*
 * Base for dialog fragments that inflate a subclass-supplied layout and restyle their window
 * first. onCreateView calls applyWindowLayout before inflating getLayoutId(), and showDialog tags
 * the fragment with the runtime class's simple name. onDestroyView empties the view cache so views
 * from a destroyed hierarchy are not handed out again.
 */
package com.torbetix.app.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.fragment.app.FragmentManager;

import app.device.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseFragmentDialog extends AppCompatDialogFragment {

    /**
     * Stays null until something fills it; onDestroyView clears it but never resets it to null.
     */
    public HashMap _$_findViewCache;

    public final void showDialog(FragmentManager fragmentManager) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
        // The tag is the subclass name, so two instances of one subclass share a tag.
        super.show(fragmentManager, this.getClass().getSimpleName());
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void applyWindowLayout() {
        Dialog dialog = getDialog();
        // getDialog() can return null, and then the window is left untouched.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.4f;
            // The dialog spans the full screen width, its height wraps its content, and the area
            // behind is dimmed at 0.4.
            attributes.width = DisplayUtils.getScreenWidth();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        applyWindowLayout();
        // attachToRoot is false because the fragment system adds the returned view itself.
        return inflater.inflate(getLayoutId(), parent, false);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
