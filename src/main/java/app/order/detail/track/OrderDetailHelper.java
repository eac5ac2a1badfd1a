package app.order.detail.track;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Order detail UI helper whose methods are all native. The static block registers each native
 * index before INSTANCE is created, so INSTANCE exists only after that registration has run.
 */
public final class OrderDetailHelper {
    /**
     * Separate from OrderTracker.currentOrder. Setting one does not set the other.
     */
    public static OrderDetailResponse.OrderDetailData currentOrder;
    public static final OrderDetailHelper INSTANCE;

    static {
        vmppro.init(1718);
        vmppro.init(1717);
        vmppro.init(1716);
        vmppro.init(1715);
        vmppro.init(1714);
        vmppro.init(1713);
        vmppro.init(1712);
        vmppro.init(1711);
        vmppro.init(1710);
        vmppro.init(1709);
        vmppro.init(1708);
        vmppro.init(1707);
        vmppro.init(1706);
        vmppro.init(1705);
        INSTANCE = new OrderDetailHelper();
    }

    // Implemented in native code.
    public final native String a();

    public final native String a(String text);

    public final native void a(Context context);

    public final native void a(Context context, TextView actionView, Integer orderStatus, String title, kotlin.jvm.functions.Function0<Unit> action);

    public final native void a(Context context, boolean enabled);

    public final native void a(TextView textView);

    public final native void a(OrderDetailResponse.OrderDetailData data);

    public final native String b(String text);

    public final native void b(Context context);

    public final native void b(TextView textView);

    /**
     * OrderTracker uses this to choose single-express event names over express-passes names.
     */
    public final native boolean b();

    public final native void c(Context context);

    public final native boolean c();

    public final native void d(Context context);

    /**
     * No-argument callback. orderStatus and icon are accepted but not stored. Only text, action
     * and context are kept for the native invoke.
     */
    public static final class ActionCallback extends Lambda implements kotlin.jvm.functions.Function0 {
        public final String text;
        public final kotlin.jvm.functions.Function0 action;
        public final Context context;

        static {
            vmppro.init(2478);
            vmppro.init(2477);
        }

        /**
         * super(0) gives the function base an arity of zero, which matches the no-argument invoke.
         */
        public ActionCallback(Integer orderStatus, Drawable icon, String text, kotlin.jvm.functions.Function0 action, Context context) {
            super(0);
            this.text = text;
            this.action = action;
            this.context = context;
        }

        @Override
        public native Object invoke();

        public final native void invokeAction();
    }
}
