/*
 * Builds and shows a centered confirmation dialog with one or two buttons, whose texts and options
 * travel in the fragment's argument Bundle. The Companion's show overloads create the fragment,
 * attach a Callback that forwards left and right clicks to functions the caller passes, and show
 * it through showSafelyNoTag. The $default variants use a bit mask to fill parameters the caller
 * left out, taking the texts from the cancel and sure string resources. onCreateView reads the
 * Bundle back to fill and wire the buttons; each button fires the callback and then dismisses.
 * onResume restyles the window.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;

import f.g.a.g.h.h.ClickTracker;

import app.util.CodeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class CommonDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Held only in this field, not in the argument Bundle like the texts; while it is null, both
     * buttons only dismiss the dialog.
     */
    public Callback callback;
    /**
     * Lazy view lookup cache; in this class it is only ever cleared.
     */
    public HashMap viewCache;

    public interface CancelCallback {
        void onCancel();
    }

    public interface Callback {
        void onLeft();

        void onRight();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills defaults by bit: 2 puts the cancel string in left, 4 puts the sure string in
         * right, and 8 forces single to false; content has no default. Example: show passes mask
         * 8, so it keeps both caller texts and always gets two buttons.
         */
        public static CommonDialog newInstance$default(Companion companion, String content, String left, String right, boolean single, int mask, Object marker) {
            if ((mask & 2) != 0) {
                left = CodeUtil.getString(R.string.cancel);
                Intrinsics.checkExpressionValueIsNotNull((Object) left, "CodeUtil.getString(R.string.cancel)");
            }
            if ((mask & 4) != 0) {
                right = CodeUtil.getString(R.string.sure);
                Intrinsics.checkExpressionValueIsNotNull((Object) right, "CodeUtil.getString(R.string.sure)");
            }
            return companion.newInstance(content, left, right, (mask & 8) != 0 ? false : single);
        }

        /**
         * Bits 4 and 8 default left and right to the cancel and sure strings, and bit 16 sets the
         * cancel callback to null; content and clickRight always come from the caller. Example:
         * mask 12 keeps the callback but shows the cancel/sure texts.
         */
        public static void show$default(Companion companion, FragmentActivity activity, String content, String left, String right, CancelCallback cancelCallback, Function0 clickRight, int mask, Object marker) {
            if ((mask & 4) != 0) {
                left = CodeUtil.getString(R.string.cancel);
                Intrinsics.checkExpressionValueIsNotNull((Object) left, "CodeUtil.getString(R.string.cancel)");
            }
            String leftText = left;
            if ((mask & 8) != 0) {
                right = CodeUtil.getString(R.string.sure);
                Intrinsics.checkExpressionValueIsNotNull((Object) right, "CodeUtil.getString(R.string.sure)");
            }
            companion.show(activity, content, leftText, right, (mask & 16) != 0 ? null : cancelCallback, clickRight);
        }

        /**
         * Writes the texts and the single flag under the keys that onCreateView reads back. No
         * clickOutsideDismiss key is written, so a dialog made here never cancels on an outside
         * touch.
         */
        public final CommonDialog newInstance(String content, String left, String right, boolean single) {
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(left, "left");
            Intrinsics.checkParameterIsNotNull(right, "right");
            CommonDialog commonDialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putString("left", left);
            bundle.putString("right", right);
            bundle.putBoolean("single", single);
            commonDialog.setArguments(bundle);
            return commonDialog;
        }

        /**
         * Always builds a two-button dialog, because mask 8 forces single to false. The left
         * button maps to cancelCallback, which may be null, and the right button to clickRight.
         */
        public final void show(FragmentActivity activity, String content, String left, String right, CancelCallback cancelCallback, Function0<Unit> clickRight) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(left, "left");
            Intrinsics.checkParameterIsNotNull(right, "right");
            Intrinsics.checkParameterIsNotNull(clickRight, "clickRight");
            CommonDialog dialog = newInstance$default(this, content, left, right, false, 8, null);
            dialog.setCallback(new Callback() {
                @Override
                public void onLeft() {
                    if (cancelCallback != null) {
                        cancelCallback.onCancel();
                    }
                }

                @Override
                public void onRight() {
                    clickRight.invoke();
                }
            });
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "activity.supportFragmentManager");
            dialog.showSafelyNoTag(supportFragmentManager);
        }

        /**
         * Same defaults as the CancelCallback overload: bits 4 and 8 fill the texts, and bit 16
         * sets clickLeft to null.
         */
        public static void show$default(Companion companion, FragmentActivity activity, String content, String left, String right, Function0 clickLeft, Function0 clickRight, int mask, Object marker) {
            if ((mask & 4) != 0) {
                left = CodeUtil.getString(R.string.cancel);
                Intrinsics.checkExpressionValueIsNotNull((Object) left, "CodeUtil.getString(R.string.cancel)");
            }
            String leftText = left;
            if ((mask & 8) != 0) {
                right = CodeUtil.getString(R.string.sure);
                Intrinsics.checkExpressionValueIsNotNull((Object) right, "CodeUtil.getString(R.string.sure)");
            }
            companion.show(activity, content, leftText, right, (mask & 16) != 0 ? null : clickLeft, clickRight);
        }

        /**
         * Wraps an optional clickLeft in a CancelCallback and delegates, so the dialog setup lives
         * in one overload; a null clickLeft makes the left button only dismiss.
         */
        public final void show(FragmentActivity activity, String content, String left, String right, Function0<Unit> clickLeft, Function0<Unit> clickRight) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(left, "left");
            Intrinsics.checkParameterIsNotNull(right, "right");
            Intrinsics.checkParameterIsNotNull(clickRight, "clickRight");
            show(activity, content, left, right, new CancelCallback() {
                @Override
                public void onCancel() {
                    if (clickLeft != null) {
                        clickLeft.invoke();
                    }
                }
            }, clickRight);
        }

        /**
         * Bits 4 and 8 default the texts, bits 16 and 32 default single and clickOutsideDismiss to
         * false, and bits 64 and 128 set the two click functions to null. Example: mask 60
         * (4+8+16+32) shows the cancel/sure texts on two buttons with no outside-touch cancel.
         */
        public static void show$default(Companion companion, FragmentActivity activity, String content, String left, String right, boolean single, boolean clickOutsideDismiss, Function0 clickLeft, Function0 clickRight, int mask, Object marker) {
            if ((mask & 4) != 0) {
                left = CodeUtil.getString(R.string.cancel);
                Intrinsics.checkExpressionValueIsNotNull((Object) left, "CodeUtil.getString(R.string.cancel)");
            }
            String leftText = left;
            if ((mask & 8) != 0) {
                right = CodeUtil.getString(R.string.sure);
                Intrinsics.checkExpressionValueIsNotNull((Object) right, "CodeUtil.getString(R.string.sure)");
            }
            companion.show(activity, content, leftText, right, (mask & 16) != 0 ? false : single, (mask & 32) != 0 ? false : clickOutsideDismiss, (mask & 64) != 0 ? null : clickLeft, (mask & 128) != 0 ? null : clickRight);
        }

        /**
         * This is the only overload that writes clickOutsideDismiss and that lets single be true.
         * It builds the Bundle itself rather than calling newInstance, so its keys must stay in
         * step with the ones onCreateView reads. Either click function may be null.
         */
        public final void show(FragmentActivity activity, String content, String left, String right, boolean single, boolean clickOutsideDismiss, Function0<Unit> clickLeft, Function0<Unit> clickRight) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(content, "content");
            Intrinsics.checkParameterIsNotNull(left, "left");
            Intrinsics.checkParameterIsNotNull(right, "right");
            CommonDialog commonDialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putString("left", left);
            bundle.putString("right", right);
            bundle.putBoolean("single", single);
            bundle.putBoolean("clickOutsideDismiss", clickOutsideDismiss);
            commonDialog.setArguments(bundle);
            commonDialog.setCallback(new Callback() {
                @Override
                public void onLeft() {
                    Function0<Unit> leftAction = clickLeft;
                    if (leftAction != null) {
                        leftAction.invoke();
                    }
                }

                @Override
                public void onRight() {
                    Function0<Unit> rightAction = clickRight;
                    if (rightAction != null) {
                        rightAction.invoke();
                    }
                }
            });
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "activity.supportFragmentManager");
            commonDialog.showSafelyNoTag(supportFragmentManager);
        }
    }

    /**
     * Static accessor the button listeners in onCreateView use to reach the callback field.
     */
    public static final Callback getCallback(CommonDialog commonDialog) {
        return commonDialog.callback;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.layout_common_dialog, container, true);
        Bundle arguments = getArguments();
        boolean cancelOnTouchOutside = true;
        // The left button shows only when arguments exist and single is false, so missing
        // arguments also hide it.
        boolean showLeft = arguments != null && !arguments.getBoolean("single", false);
        TextView contentView = (TextView) view.findViewById(R.id.detection_tv);
        if (contentView != null) {
            Bundle contentArguments = getArguments();
            contentView.setText(contentArguments != null ? contentArguments.getString("content") : null);
        }
        TextView leftView = (TextView) view.findViewById(R.id.tv_delete);
        Bundle leftArguments = getArguments();
        leftView.setText(leftArguments != null ? leftArguments.getString("left") : null);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // The callback runs before dismiss, so the caller's code runs while the dialog is
                // still attached.
                Callback callback = CommonDialog.getCallback(CommonDialog.this);
                if (callback != null) {
                    callback.onLeft();
                }
                CommonDialog.this.dismiss();
            }
        });
        // Single mode removes the left button from the layout.
        leftView.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        TextView rightView = (TextView) view.findViewById(R.id.tv_submit);
        Bundle rightArguments = getArguments();
        rightView.setText(rightArguments != null ? rightArguments.getString("right") : null);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                Callback callback = CommonDialog.getCallback(CommonDialog.this);
                if (callback != null) {
                    callback.onRight();
                }
                CommonDialog.this.dismiss();
            }
        });
        // The text color follows the button count: a one-button dialog uses color_text_333333 and
        // a two-button dialog uses color_text_0368D9.
        rightView.setTextColor(ContextCompat.getColor(rightView.getContext(), !showLeft ? R.color.color_text_333333 : R.color.color_text_0368D9));
        // The back key is consumed, so the back button never closes this dialog.
        requireDialog().setOnKeyListener(BackKeyListener.INSTANCE);
        Bundle outsideArguments = getArguments();
        // Outside-touch cancel stays on only when the argument is present and true; a missing
        // Bundle or the default false turns it off.
        if (outsideArguments == null || !outsideArguments.getBoolean("clickOutsideDismiss", false)) {
            cancelOnTouchOutside = false;
        }
        requireDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache when the view is torn down, so views from the old hierarchy are not
        // served after the view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Intrinsics.checkExpressionValueIsNotNull((Object) dialog, "requireDialog()");
        // The window is styled in onResume, when the dialog's window is available; with no window,
        // no styling is applied.
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Intrinsics.checkExpressionValueIsNotNull((Object) window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is centered and full width, its height wraps the content, and the area
            // behind it is dimmed by 0.4.
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
            // Clearing the decor padding lets the content span the full width set above.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * A later call replaces the earlier callback; clicks always use whichever one is set at that
     * moment.
     */
    public final void setCallback(Callback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }
}
