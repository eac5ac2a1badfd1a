/*
 * Gives a view press and disabled feedback by changing its alpha. Normal alpha is 1, and the
 * pressed and disabled values are read from theme attributes at construction. applyClickState and
 * applyEnabledState take the view whose state changed and update the weakly held target, which can
 * be a different view. applyEnabledState also copies the enabled flag to a separate target. Once
 * the target is collected, each call does nothing.
 */
package app.loading.feedback;

import android.view.View;

import com.torbetix.app.R;

import java.lang.ref.WeakReference;

public class ViewAlphaFeedback {
    public boolean alphaOnClickable;
    public boolean alphaOnDisable;
    public float disabledAlpha;
    public float normalAlpha;
    public float pressedAlpha;
    public WeakReference<View> viewRef;

    public ViewAlphaFeedback(View view) {
        this.alphaOnClickable = true;
        this.alphaOnDisable = true;
        this.normalAlpha = 1.0f;
        this.pressedAlpha = 0.5f;
        this.disabledAlpha = 0.5f;
        this.viewRef = new WeakReference<>(view);
        // The theme values overwrite the 0.5 defaults set above.
        this.pressedAlpha = ThemeAttrs.resolveFloatFromContext(view.getContext(), R.attr.qmui_alpha_pressed);
        this.disabledAlpha = ThemeAttrs.resolveFloatFromContext(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public void applyClickState(View view, boolean pressed) {
        View targetView = this.viewRef.get();
        if (targetView == null) {
            return;
        }
        if (view.isEnabled()) {
            // Pressed alpha applies only when feedback is on, the view is pressed and it is
            // clickable; in every other case the target returns to normal.
            targetView.setAlpha((!this.alphaOnClickable || !pressed || !view.isClickable()) ? this.normalAlpha : this.pressedAlpha);
        } else if (this.alphaOnDisable) {
            targetView.setAlpha(this.disabledAlpha);
        }
    }

    public void applyEnabledState(View view, boolean enabled) {
        View targetView = this.viewRef.get();
        if (targetView == null) {
            return;
        }
        float alpha = this.alphaOnDisable ? enabled ? this.normalAlpha : this.disabledAlpha : this.normalAlpha;
        // Skipped when the source is the target itself or the flag already matches, which avoids
        // redundant setEnabled calls.
        if (view != targetView && targetView.isEnabled() != enabled) {
            targetView.setEnabled(enabled);
        }
        targetView.setAlpha(alpha);
    }

    public void setAlphaOnClickable(boolean alphaOnClickable) {
        // Takes effect at the next applyClickState; the current alpha is not refreshed.
        this.alphaOnClickable = alphaOnClickable;
    }

    public void setAlphaOnDisable(boolean alphaOnDisable) {
        this.alphaOnDisable = alphaOnDisable;
        View view = this.viewRef.get();
        if (view != null) {
            // Reapplies at once, so turning the flag off restores normal alpha on a disabled
            // target.
            applyEnabledState(view, view.isEnabled());
        }
    }
}
