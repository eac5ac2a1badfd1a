/*
 * Wraps PopupWindow with a builder. Builder collects the content view, anchor, flags, background
 * and listeners, and build() checks the two required ones. The constructor then copies them into
 * public fields before applyConfig() pushes them into the PopupWindow. applyConfig() first hands
 * the content view to the click listener so callers can wire its children, then sets size, focus,
 * touch, background, animation and content. A content view that implements DismissInterceptor can
 * veto dismiss(), and a DismissListener, if set, is called after the window closes.
 */
package app.alarm;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class CustomPopupWindow extends PopupWindow {
    public View contentView;
    public View parentView;
    public ClickListener clickListener;
    public boolean outsideTouchable;
    public boolean focusable;
    public boolean wrapWidth;
    public Drawable background;
    public int animationStyle;
    public DismissInterceptor dismissInterceptor;
    public DismissListener dismissListener;

    /**
     * Expects a Builder that passed build(), because applyConfig() uses clickListener and
     * contentView without null checks.
     */
    public CustomPopupWindow(Builder builder) {
        contentView = builder.contentView;
        parentView = builder.parentView;
        clickListener = builder.clickListener;
        outsideTouchable = builder.outsideTouchable;
        focusable = builder.focusable;
        background = builder.background;
        animationStyle = builder.animationStyle;
        wrapWidth = builder.wrapWidth;
        dismissListener = builder.dismissListener;
        applyConfig();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final void applyConfig() {
        // Runs before setContentView, so the listener sees the view before the window holds it.
        clickListener.onClick(contentView);
        // wrapWidth drives both dimensions. True gives WRAP_CONTENT by WRAP_CONTENT, and false
        // gives MATCH_PARENT by MATCH_PARENT.
        setWidth(wrapWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(!wrapWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(background);
        // -1 is the builder's default and leaves PopupWindow's own animation in place.
        if (animationStyle != -1) {
            setAnimationStyle(animationStyle);
        }
        // The interceptor comes from the content view's type, so implementing DismissInterceptor
        // on the content view is how a veto is enabled.
        if (contentView instanceof DismissInterceptor)
            dismissInterceptor = (DismissInterceptor) contentView;
        setContentView(contentView);
        // The lambda reads dismissListener each time it fires. A listener assigned to the public
        // field later is still called, and a null one is skipped.
        setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * Anchors the window as a drop-down on parentView. Throws IllegalStateException if the builder
     * set no parent.
     */
    public void showAtParent() {
        if (parentView == null) {
            throw new IllegalStateException("ParentView is required");
        }
        showAsDropDown(parentView);
    }

    @Override
    public void dismiss() {
        // With an interceptor, shouldDismiss decides. False keeps the window open, and the dismiss
        // listener is not called.
        if (dismissInterceptor != null) {
            if (dismissInterceptor.shouldDismiss(this)) {
                super.dismiss();
            }
        } else {
            dismissInterceptor = null;
            super.dismiss();
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface DismissInterceptor {
        boolean shouldDismiss(PopupWindow popupWindow);
    }

    /**
     * The defaults are: outside-touchable and focusable true, a transparent background,
     * animationStyle -1, and wrapWidth false, which means match parent.
     */
    @SuppressWarnings("unused")
    public static final class Builder {
        public View contentView;
        public View parentView;
        public boolean outsideTouchable = true;
        public boolean focusable = true;
        public boolean wrapWidth;
        public int offset;
        public Drawable background = new ColorDrawable(Color.TRANSPARENT);
        public int animationStyle = -1;
        public ClickListener clickListener;
        public DismissListener dismissListener;

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setWrapWidth(boolean wrapWidth) {
            this.wrapWidth = wrapWidth;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setParentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setFocusable2(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable2(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * A null background is passed on to setBackgroundDrawable as it is.
         */
        public Builder setBackground(@Nullable Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setAnimationStyle2(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setDismissListener(@Nullable DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Throws IllegalStateException when contentView or clickListener is missing, since the
         * constructor uses both through applyConfig(). parentView is checked only later, in
         * showAtParent().
         */
        public CustomPopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("ContentView is required");
            }
            if (clickListener == null) {
                throw new IllegalStateException("CustomPopupWindowListener is required");
            }
            CustomPopupWindow popupWindow = new CustomPopupWindow(this);
            return popupWindow;
        }
    }
}
