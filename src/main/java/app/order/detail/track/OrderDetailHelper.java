package app.order.detail.track;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ai.CustomerServiceActivity;
import com.torbetix.app.operation.OperationTimeActivity;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.update.UpdateProductActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.webview.WebViewActivity;

import app.extensions.ViewUtilsKt;
import app.util.AppNative;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Order detail UI helper shared by the detail screens; its members are static so Java reaches them
 * through INSTANCE as well as by class.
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

    /**
     * Order number of the current order for tracking, "" when none is loaded.
     */
    public static final String a() {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        String orderId = order != null ? order.getOrder_id() : null;
        return orderId == null ? "" : orderId;
    }

    public static final String formatVipTip(String text) {
        return AppNative.getString(R.string.order_vip_tips1, text == null ? "" : text);
    }

    public static final void rebook(Context context) {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        String productId = order != null ? order.getProduct_id() : null;
        TicketDetailActivity.Companion.start(context, productId == null ? "" : productId, false);
    }

    public static final void showInvoice(Context context, TextView actionView, Integer orderStatus, String title, kotlin.jvm.functions.Function0<Unit> action) {
        if (actionView == null) {
            return;
        }
        // 0 and 3: no invoice yet, it can be drawn; 1 and 2: drawn or being drawn, it can be seen.
        int status = orderStatus == null ? -1 : orderStatus.intValue();
        if (status == 0 || status == 3) {
            actionView.setText(AppNative.getString(R.string.order_detail_e_invoice));
        } else if (status == 1 || status == 2) {
            actionView.setText(AppNative.getString(R.string.order_detail_e_invoice_detail));
        } else {
            actionView.setVisibility(View.GONE);
            return;
        }
        actionView.setVisibility(View.VISIBLE);
        ViewUtilsKt.onClick2(actionView, 1000L, new ActionCallback(orderStatus, null, title, action, context));
    }

    /**
     * Opens the change screen for the current order: the ticket part when enabled, else the
     * express part.
     */
    public static final void changeTicket(Context context, boolean enabled) {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        if (order == null) {
            return;
        }
        UpdateProductActivity.Companion.launch(context, order.getId() == null ? "" : order.getId(),
                order.getOrder_id() == null ? "" : order.getOrder_id(), enabled ? 1 : 2, order.getOrder_type(),
                order.getCancel_rule_array());
    }

    public static final void setButtonActive(TextView textView) {
        textView.setEnabled(true);
        textView.setAlpha(1.0f);
    }

    public static final void a(OrderDetailResponse.OrderDetailData data) {
        currentOrder = data;
    }

    /**
     * Sub order type of a changed (12) or upgraded (13) order as the ticket cards name it.
     */
    public static final String convertSubOrderType(String text) {
        if ("12".equals(text)) {
            return "change";
        }
        if ("13".equals(text)) {
            return "upgrade";
        }
        return "";
    }

    public static final void b(Context context) {
        CustomerServiceActivity.Companion.start(context);
    }

    public static final void setButtonInactive(TextView textView) {
        textView.setEnabled(false);
        textView.setAlpha(0.4f);
    }

    /**
     * OrderTracker uses this to choose single-express event names over express-passes names.
     */
    public static final boolean b() {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        TicketInfoData ticketInfo = order != null ? order.getTicket_info() : null;
        return ticketInfo != null && ticketInfo.is_single_express() == 1;
    }

    public static final void c(Context context) {
        OperationTimeActivity.Companion.a(OperationTimeActivity.Companion, context, false, 2, null);
    }

    /**
     * VIP tips belong to VIP ticket orders (order type 4).
     */
    public static final boolean isVipEnabled() {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        Integer orderType = order != null ? order.getOrder_type() : null;
        return orderType != null && orderType.intValue() == 4;
    }

    /**
     * Opens face recognition for the current order when it has a link.
     */
    public static final void d(Context context) {
        OrderDetailResponse.OrderDetailData order = currentOrder;
        String link = order != null ? order.getFrlink() : null;
        if (link != null && link.length() > 0) {
            WebViewActivity.Companion.a(WebViewActivity.Companion, context, link, 0, "", 0, 0, 32, null);
        }
    }

    /**
     * No-argument callback. orderStatus and icon are accepted but not stored. Only text, action
     * and context are kept for invoke.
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
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Opens the invoice page and lets the caller mark its screen for reloading.
         */
        public final void invokeAction() {
            if (this.text != null && this.text.length() > 0) {
                WebViewActivity.Companion.a(WebViewActivity.Companion, this.context, this.text, 0, "", 0, 0, 32, null);
            }
            if (this.action != null) {
                this.action.invoke();
            }
        }
    }
}
