/*
 * Shows a modal agreement dialog whose body is one of two formatted texts, chosen by the boolean
 * "isNewProtocol" argument that Factory.newInstance stores. onCreateView fills in the text. It
 * wires the OK button to the callback's onAgree and the cancel button to onReject, each followed
 * by dismiss. It also disables back-key and outside-touch cancellation, so the buttons are the
 * only way to close the dialog. onResume then makes the window full width, as tall as its content,
 * centered and lightly dimmed. Set a callback with setCallback before the user taps; without one
 * the buttons only dismiss.
 */
package com.torbetix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import f.g.a.g.h.h.ClickTracker;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import java.util.HashMap;

public class HomeProtocolDialog extends SafeDialogFragment {

    public static final Factory FACTORY = new Factory();

    /**
     * Read at click time rather than captured in onCreateView, so a callback set after the view
     * exists is still used.
     */
    public ProtocolCallback callback;

    public HashMap viewCache32;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache32;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With attachToRoot true, the returned view is viewGroup itself whenever viewGroup is
        // non-null, so the lookups below search that container.
        View inflate = layoutInflater.inflate(R.layout.layout_home_protocol_dialog, viewGroup, true);
        TextView titleView = (TextView) inflate.findViewById(R.id.tv_title);
        if (titleView != null) {
            TypefaceHelper.INSTANCE.a(titleView);
        }
        Context context = getContext();
        if (context != null) {
            TextView contentView = (TextView) inflate.findViewById(R.id.dish_more_content_tv);
            if (contentView != null) {
                // Lets clickable spans in the formatted text respond to taps.
                contentView.setMovementMethod(new LinkMovementMethod());
                Bundle arguments = getArguments();
                if (arguments != null) {
                    arguments.getBoolean("isNewProtocol", false);
                }
                // Stays false when the fragment has no arguments, for example when it was created
                // without the factory.
                boolean isNewProtocol = false;
                Bundle protocolArguments = getArguments();
                if (protocolArguments != null) {
                    isNewProtocol = protocolArguments.getBoolean("isNewProtocol", false);
                }
                TextFormatter textFormatter = TextFormatter.INSTANCE;
                contentView.setText(isNewProtocol ? textFormatter.buildHomeProtocolNew(context) : textFormatter.buildHomeProtocol(context));
            }
        }
        ((TextView) inflate.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                ProtocolCallback protocolCallback = callback;
                if (protocolCallback != null) {
                    protocolCallback.onAgree();
                }
                // The callback runs before dismiss, while the dialog is still shown.
                HomeProtocolDialog.this.dismiss();
            }
        });
        ((TextView) inflate.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                ProtocolCallback protocolCallback = callback;
                if (protocolCallback != null) {
                    protocolCallback.onReject();
                }
                HomeProtocolDialog.this.dismiss();
            }
        });
        requireDialog().setOnKeyListener(BackKeyConsumer.INSTANCE);
        requireDialog().setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the window settings are reapplied each time the dialog returns
        // to the foreground.
        super.onResume();
        Dialog requireDialog = requireDialog();
        Window window = requireDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is full width and as tall as its content.
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
            // Clearing the decor view's padding lets the MATCH_PARENT width reach the window edges
            // instead of stopping at any padding the decor view had.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    public final void setCallback(ProtocolCallback protocolCallback) {
        this.callback = protocolCallback;
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Storing the flag in the arguments bundle rather than in a field keeps it when the
         * framework recreates the fragment.
         */
        public final HomeProtocolDialog newInstance(boolean isNewProtocol) {
            HomeProtocolDialog homeProtocolDialog = new HomeProtocolDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNewProtocol", isNewProtocol);
            homeProtocolDialog.setArguments(bundle);
            return homeProtocolDialog;
        }
    }

    public interface ProtocolCallback {
        void onAgree();

        void onReject();
    }
}
