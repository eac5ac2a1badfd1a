/*
 * Bottom sheet offering three ways to change a hotel order. Companion.show stores the caller's
 * listener in a static field and shows a new instance. Each button gets an action object holding
 * this dialog, and choose() passes the option to the stored listener and then dismisses. Because
 * listener is static, every instance reports to whichever listener the latest show set.
 */
package com.torbetix.app.order.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.R;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import app.extensions.ViewUtilsKt;

import java.util.UUID;

/**
 * Asks how a hotel order is to be changed: a change, an upgrade, or nothing (cancel). The choice
 * goes to the listener given to show, then the dialog closes.
 */
public final class ChangeTypeDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all instances and not reset by choose or by dismissal; it stays until the next
     * show replaces it.
     */
    public static OnTypeClickListener listener;

    public enum TypeOption {
        CHANGE,
        UPGRADE,
        CANCEL
    }

    public interface OnTypeClickListener {
        void onClickListener(TypeOption option);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.widget_change_type_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtilsKt.onClick2(view.findViewById(R.id.change), 1000L, new ChangeTypeFirstAction(this));
        ViewUtilsKt.onClick2(view.findViewById(R.id.upgrade), 1000L, new ChangeTypeSecondAction(this));
        ViewUtilsKt.onClick2(view.findViewById(R.id.cancel), 1000L, new ChangeTypeThirdAction(this));
    }

    /**
     * Tells the listener (if any) and closes.
     */
    public final void choose(TypeOption option) {
        // Read once into a local so that the null check and the call see the same listener.
        OnTypeClickListener typeClickListener = listener;
        if (typeClickListener != null) {
            typeClickListener.onClickListener(option);
        }
        // The dialog closes even when there is no listener, and the state-loss variant also works
        // after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    public static final class Companion {
        public final void show(FragmentActivity activity, OnTypeClickListener typeClickListener) {
            // The check is also false for null, so a null activity, or one that is not an
            // AppCompatActivity, shows nothing and keeps the old listener.
            if (!(activity instanceof AppCompatActivity)) {
                return;
            }
            listener = typeClickListener;
            new ChangeTypeDialog().show(activity.getSupportFragmentManager(), UUID.randomUUID().toString());
        }
    }
}
