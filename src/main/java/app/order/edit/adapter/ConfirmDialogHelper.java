/*
 * Shows a two-button confirmation dialog through CommonDialog, with both button labels read from
 * string resources and a caller-supplied action run from the dialog's lambda. The static
 * showConfirmDialog$default fills in a default delete-guest message when bit value 4 of its mask
 * is set, then defers to showConfirmDialog. That method does nothing unless the context is an
 * AppCompatActivity.
 */
package app.order.edit.adapter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.R;
import com.torbetix.app.widget.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ConfirmDialogHelper provides a common utility to display a confirmation/dialog.
 */
public final class ConfirmDialogHelper {
    public static final Companion Companion = new Companion();

    /**
     * Stateless holder for the dialog methods; the outer class exposes one instance of it as the
     * static Companion field.
     */
    public static final class Companion {
        public Companion() {}

        // Uses the default delete-guest tip as content when bit 2 of the mask is set.
        public static void showConfirmDialog$default(Companion companion, Context context, Function0<Unit> clickRight,
                String content, int mask, Object unused) {
            // Only the 4 bit is read, so a mask of 4 or 5 replaces content while a mask of 0 keeps
            // the passed text, even null. The last argument is ignored.
            if ((mask & 4) != 0) {
                content = context.getString(R.string.order_edit_delete_guest_tip2);
            }
            companion.showConfirmDialog(context, clickRight, content);
        }

        public final void showConfirmDialog(Context context, Function0<Unit> clickRight, String content) {
            // Any other context, such as an application context, shows no dialog and never runs
            // clickRight. The cast to FragmentActivity holds because AppCompatActivity extends
            // FragmentActivity.
            if (context instanceof AppCompatActivity) {
                CommonDialog.Companion companion = CommonDialog.Companion;
                FragmentActivity activity = (FragmentActivity) context;
                String leftText = context.getString(R.string.logout_left_btn);
                String rightText = context.getString(R.string.list_confirm);
                CommonDialog.Companion.show$default(companion, activity, content, leftText, rightText,
                        (CommonDialog.CancelCallback) null,
                        () -> {
                            clickRight.invoke();
                            return Unit.INSTANCE;
                        }, 16, null);
            }
        }
    }
}
