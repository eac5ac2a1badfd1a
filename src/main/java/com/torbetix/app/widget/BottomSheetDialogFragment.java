/*
 * Dialog fragment whose view is a FrameLayout wrapping whatever content the subclass supplies, and
 * whose window onStart turns into a transparent, full-width, bottom-aligned sheet. The
 * three-argument onCreateView asks createContentView for content. That call passes through
 * onCreateContentView and the two-argument onCreateView down to inflateContentView, so a subclass
 * may override any link in the chain.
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
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment shown as a sheet along the bottom of the screen, full width, over a dimmed
 * window. Subclasses give their content by overriding createContentView (also known as
 * onCreateContentView / onCreateView(inflater, container) / inflateContentView), or onCreateView itself.
 */
public class BottomSheetDialogFragment extends DialogFragment {

    public BottomSheetDialogFragment() {
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflateContentView(inflater, container);
    }

    /**
     * End of the chain: with no override the content is null and the sheet shows an empty frame.
     */
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = createContentView(inflater, root);
        if (content != null) {
            root.addView(content);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // The transparent background lets only the content's own shape show; width matches the
        // screen, height follows the content, and gravity pins the window to the bottom edge. This
        // is skipped when the fragment has no dialog or window.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
