/*
 * A single app-wide toast with a custom icon-and-message view that stays on screen for a chosen
 * time. show() fills the shared view. If nothing is showing, it also starts a DismissTimer and the
 * repeating scheduleDismiss() loop. The timer finishing, a tap on the view, or a direct hide()
 * call cancels the toast and sets idle back to true, which ends the loop at its next run. Each
 * preset method shows a string and icon for 1500 ms.
 */
package app.alarm;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;

import app.util.AppNative;

public enum TipsToast {
    INSTANCE;

    /**
     * True while nothing is showing. show() only starts a timer and the loop when this is true,
     * and hide() resets it.
     */
    public boolean idle = true;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * uses INSTANCE, and that thread needs one.
     */
    public final Handler mHandler = new Handler();
    private CountDownTimer dismissTimer;

    public final View tipsView;
    public Toast toast;
    public final TextView messageText;
    public final AppCompatImageView iconView;

    /**
     * The view is inflated once from the application context, and the same view is reused for
     * every message.
     */
    TipsToast() {
        tipsView = View.inflate(BaseApplication.Companion.getInstance(),
                R.layout.view_tips_toast_share, null);
        tipsView.setOnClickListener(this::onViewClicked);

        messageText = tipsView.findViewById(R.id.tv_toast_tips_msg);
        iconView = tipsView.findViewById(R.id.iv_toast_tips_icon);
        if (toast == null) {
            toast = new Toast(BaseApplication.Companion.getInstance());
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
    }

    private void onViewClicked(View view) {
        hide();
    }

    public void showSaveError() {
        show(AppNative.getContext().getString(R.string.save_error), R.drawable.ic_fail_face, 1500);
    }

    public void showSaveSuccess() {
        show(AppNative.getContext().getString(R.string.save_success), R.drawable.ic_success_face, 1500);
    }

    public void showShareFailure() {
        show(AppNative.getContext().getString(R.string.share_failure), R.drawable.ic_fail_face, 1500);
    }

    public void showShareSuccess() {
        show(AppNative.getContext().getString(R.string.share_success), R.drawable.ic_success_face, 1500);
    }

    // Shows the toast again every 3 seconds until it is hidden
    public final void scheduleDismiss() {
        if (idle) {
            return;
        }
        toast.show();
        // Re-posting keeps the toast visible past the toast's own long duration. The cycle stops
        // because the pending call returns early once idle is true.
        mHandler.postDelayed(this::scheduleDismiss, 3000);
    }

    public void show(String msg, int icon, int duration) {
        if (tipsView != null) {
            try {

                messageText.setText(msg);
                iconView.setImageResource(icon);
                toast.setView(tipsView);
                // A timer is built on each call but started only when idle. A call while a toast
                // is showing only swaps the text and icon, and the first timer still decides when
                // it hides.
                CountDownTimer timer = new DismissTimer(duration, 1000);
                if (idle) {
                    dismissTimer = timer;
                    timer.start();
                    idle = false;
                    scheduleDismiss();
                }
            } catch (Exception e) {
                Timber.INSTANCE.b(e.getMessage());
            }
        }
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
        }
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        idle = true;
    }

    public class DismissTimer extends CountDownTimer {

        /**
         * countDownInterval is 1000 ms, but onTick does nothing, so only onFinish matters.
         */
        public DismissTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            hide();
        }
    }
}
