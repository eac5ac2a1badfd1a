/*
 * Wraps the show and dismiss calls of DialogFragment so each runs only in a fitting added state
 * and catches any Exception, passing a non-null message to Timber.INSTANCE.b. showSafelyNoTag goes
 * through commitShow, which sets the show flags by reflection and commits with state loss allowed.
 * That lets the dialog be added even after the host has saved its state. Dismissing the dialog
 * also finishes the host when the host is a UniMenuActivity.
 */
package com.torbetix.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbetix.app.utils.Timber;
import com.torbetix.app.utils.unimp.UniMenuActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SafeDialogFragment extends DialogFragment {
    public HashMap _$_findViewCache;

    @Override
    public void dismiss() {
        try {
            // A fragment that is not added is not dismissed; the call simply does nothing.
            if (isAdded()) {
                super.dismiss();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (isAdded()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // A UniMenuActivity host closes together with its dialog; other hosts stay open.
        if (activity instanceof UniMenuActivity) {
            activity.finish();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An instance that is already added is not shown again, so two quick calls add it only
            // once.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }

    public void showSafely(FragmentManager manager) {
        try {
            if (!isAdded()) {
                // Reuses the tag from an earlier add; an instance that was never added has a null
                // tag here.
                super.show(manager, getTag());
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }

    public final void showSafelyNoTag(FragmentManager manager) {
        try {
            if (!isAdded()) {
                commitShow(manager, "");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void commitShow(FragmentManager manager, String tag) {
        // Set DialogFragment's internal flags by reflection, as show() would, before adding it directly
        try {
            // A missing field makes getDeclaredField throw, which is caught, and the transaction
            // below still runs.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
        // Each flag has its own try block, so a failure on one still lets the other flag and the
        // add go ahead.
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss allows the add after the host has saved its state, and
            // executePendingTransactions runs it at once, so a following isAdded check sees the
            // dialog.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Timber.INSTANCE.b(message);
            }
        }
    }
}
