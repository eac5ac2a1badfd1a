/*
 * Shows a small white text label on a translucent black background in a PopupWindow placed at
 * screen coordinates taken from an anchor view. The constructor builds the label and window
 * through init. Callers then set the text, click listener and gravity before calling showAt.
 * showAt measures the label and centres it horizontally on the anchor, above or below it.
 */
package app.translate.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import shellsuperv.vmppro;

/**
 * A small text popup shown over a view (e.g. "copy"); fields are public so that code can read and
 * write them.
 */
public final class TranslatePopup {
    static {
        vmppro.init(280);
        vmppro.init(279);
        vmppro.init(278);
        vmppro.init(277);
        vmppro.init(276);
        vmppro.init(275);
        vmppro.init(274);
        vmppro.init(273);
    }

    public TranslatePopup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Focusable is set before init() so the setup sees it.
        this.focusable = true;
        init();
    }

    public final void init() {
        TextView textView = new TextView(this.context);
        // Gives 8dp horizontal and 4dp vertical padding; at density 2.0 that is 16 px at the sides
        // and 8 px at top and bottom.
        int padding = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        this.contentView = textView;
        this.gravity = Gravity.TOP;
        // focusable is read only here, so changing the field later does not affect this window.
        this.popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.focusable);
        this.popupWindow.setOutsideTouchable(true);
    }

    /**
     * The cast holds because init stores a TextView in contentView.
     */
    public final void setContent(String content) {
        ((TextView) this.contentView).setText(content);
    }

    public final void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        this.contentView.setOnClickListener(onClickListener);
    }

    public final void setGravity(int i2) {
        this.gravity = i2;
    }

    /**
     * The anchor's bounds on screen.
     */
    public final Rect measureAnchor(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
    }

    /**
     * Shows the popup centred over the anchor, above it (Gravity.TOP) or below it otherwise.
     */
    public final void showAt(View anchor) {
        this.anchorView = anchor;
        Rect rect = measureAnchor(anchor);
        // UNSPECIFIED lets the label take its natural size before the window is shown, so the
        // offsets below use real dimensions.
        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = this.contentView.getMeasuredWidth();
        int height = this.contentView.getMeasuredHeight();
        // An anchor spanning x 100 to 300 with top 500 and a 60×40 label gives offsetX 170. With
        // Gravity.TOP, offsetY is 460; any other gravity places the label at the anchor's bottom
        // edge.
        this.offsetX = rect.centerX() - width / 2;
        this.offsetY = this.gravity == Gravity.TOP ? rect.top - height : rect.bottom;
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, this.offsetX, this.offsetY);
    }

    public final void dismiss() {
        // The isShowing check lets dismiss be called repeatedly or before any showAt.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public final boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public Context context;

    public View contentView;

    public PopupWindow popupWindow;

    public View.OnClickListener clickListener;

    public int gravity;

    public boolean focusable;

    public int offsetX;

    public int offsetY;

    public View anchorView;
}
