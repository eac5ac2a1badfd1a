package app.translate.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import shellsuperv.vmppro;

/**
 * The popup's behaviour lives in native methods; fields are public so that code can read and write
 * them.
 */
public final class TranslatePopup {
    // Registers the protected native bodies of this class's methods.
    static {
        // These registrations must run before any native method below is called.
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
        // Focusable is set before init() so the native setup sees it.
        this.focusable = true;
        // Fields are assigned before init() runs, so it can read context.
        init();
    }

    public final native void init();

    public final native void setContent(String str);

    public final native void setOnClickListener(View.OnClickListener onClickListener);

    public final native void setGravity(int i2);

    public final native Rect measureAnchor(View anchorView);

    public final native void showAt(View anchor);

    public final native void dismiss();

    public final native boolean isShowing();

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
