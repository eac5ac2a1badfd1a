/*
 * Bottom sheet that shows a tips text and waits for confirmation. Companion.show stores the
 * listener in the static callback, puts the text in the fragment arguments under "tips" and
 * records the new instance in current. onViewCreated reads the text back and wires both buttons to
 * listener objects bound to this dialog. Companion.dismiss closes the instance in current, and
 * onDestroy clears both statics only when the destroyed instance is still current.
 */
package com.torbetix.app.order.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.R;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tips shown before an order action (such as a package refund) is carried on; the caller hears
 * SURE or CANCEL and the dialog closes through dismiss().
 */
public final class TipsOrderDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    public static Function1<? super Action, Unit> callback;
    public static TipsOrderDialog current;

    public enum Action {
        SURE,
        CANCEL
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_tips_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // If the arguments or the key are missing, the layout's own text stays in place.
        String tips = arguments != null ? arguments.getString("tips") : null;
        TextView content = view.findViewById(R.id.tips_content);
        if (content != null && tips != null) {
            content.setText(tips);
        }
        view.findViewById(R.id.sure).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This check stops an older instance, destroyed after a newer show, from wiping the newer
        // dialog's callback.
        if (current == this) {
            current = null;
            callback = null;
        }
    }

    public static final class Companion {
        public final Function1<? super Action, Unit> getCallback() {
            return callback;
        }

        public final void show(FragmentActivity activity, String tips, Function1<? super Action, Unit> listener) {
            // A null activity also fails this check, and callback and current then stay as they
            // were.
            if (!(activity instanceof AppCompatActivity)) {
                return;
            }
            callback = listener;
            TipsOrderDialog dialog = new TipsOrderDialog();
            // Passing the text through arguments keeps it when the fragment is recreated, which a
            // plain field would not.
            Bundle arguments = new Bundle();
            arguments.putString("tips", tips);
            dialog.setArguments(arguments);
            current = dialog;
            dialog.show(activity.getSupportFragmentManager(), UUID.randomUUID().toString());
        }

        public final void dismiss() {
            TipsOrderDialog dialog = current;
            // Cleared first, so a repeated call does nothing, and isAdded skips an instance that
            // is not attached.
            current = null;
            if (dialog != null && dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
