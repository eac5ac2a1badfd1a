/*
 * Turns order and refund status codes, which arrive as strings, into Chinese display labels, and
 * sets up the invoice entry for an order. The two mappers are separate lookups, and each returns
 * an empty string for null or unknown codes, so callers can put the result on a view without
 * checks. setOrderFoodInvoice uses an integer invoice status to choose visibility, arrow icon and
 * text. It then attaches a click handler that reports the status through the submitCDP callback
 * before passing the invoice URL to WebViewActivity.Companion.a.
 */
package com.torbetix.app.orderfood.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.webview.WebViewActivity;

import app.extensions.ViewUtilsKt;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class OrderFoodModel {

    public static final OrderFoodModel INSTANCE = new OrderFoodModel();

    /**
     * These are the wire values of an order's status. Each name is only a Java alias;
     * getStatusName or getRefundStatusName decides which label a value gets.
     */
    public static final String TYPE_PENDING_PAYMENT = "WAIT_PAYMENT";
    public static final String TYPE_DISHES_PREPARED = "ORDER_PREPARATION";
    public static final String TYPE_MEAL_PICKED_UP = "WAIT_TAKE";
    public static final String TYPE_MEAL_HAS_PICKED_UP = "HAVE_TAKE";
    public static final String TYPE_EXPIRED = "LOST_EFFICACY";
    public static final String TYPE_REFUND_PROCESSING = "REFUNDING";
    public static final String TYPE_REFUNDED = "REFUNDED";
    public static final String TYPE_REFUNDED_PROCESSING = "REFUND_PROCESSING";
    /**
     * TYPE_REFUNDED_FAIL and TYPE_REFUND_FAILED hold the same string, "REFUND_FAIL", so either
     * constant matches that code. The refund mapper uses the first and the order mapper uses the
     * second.
     */
    public static final String TYPE_REFUNDED_FAIL = "REFUND_FAIL";
    public static final String TYPE_CANCELLED = "CANCELLED";
    public static final String TYPE_REFUND_SUCCESSFUL = "HAVE_REFUND";
    public static final String TYPE_REFUND_FAILED = "REFUND_FAIL";
    public static final String TYPE_ORDER_SUCCESSFUL = "HAVE_PAY";

    /**
     * Returns the label for an order status; for example, "WAIT_PAYMENT" gives "待支付". Null,
     * "REFUNDED", "REFUND_PROCESSING" or any other unlisted code gives "". "REFUNDING" here and
     * "REFUND_PROCESSING" in the refund mapper get the same label text.
     */
    public static String getStatusName(@Nullable String curStatus) {
        String statusName = "";
        if (curStatus == null) {
            return statusName;
        }
        switch (curStatus) {
            case TYPE_PENDING_PAYMENT:
                statusName = "待支付";
                break;
            case TYPE_DISHES_PREPARED:
                statusName = "菜品准备中";
                break;
            case TYPE_MEAL_PICKED_UP:
                statusName = "待取餐";
                break;
            case TYPE_MEAL_HAS_PICKED_UP:
                statusName = "已取餐";
                break;
            case TYPE_EXPIRED:
                statusName = "已失效";
                break;
            case TYPE_REFUND_PROCESSING:
                statusName = "退款处理中";
                break;
            case TYPE_CANCELLED:
                statusName = "已取消";
                break;
            case TYPE_REFUND_SUCCESSFUL:
                statusName = "退款成功";
                break;
            case TYPE_REFUND_FAILED:
                statusName = "退款失败";
                break;
            case TYPE_ORDER_SUCCESSFUL:
                statusName = "下单成功";
                break;
            default:
                break;
        }

        return statusName;
    }


    /**
     * Does the same lookup for the separate refund status field. Only "REFUND_PROCESSING",
     * "REFUNDED" and "REFUND_FAIL" get labels; everything else, including null, returns "".
     */
    public static String getRefundStatusName(@Nullable String curRefundStatus) {
        String refundStatusName = "";
        if (curRefundStatus == null) {
            return refundStatusName;
        }
        switch (curRefundStatus) {
            case TYPE_REFUNDED_PROCESSING:
                refundStatusName = "退款处理中";
                break;
            case TYPE_REFUNDED:
                refundStatusName = "已退款";
                break;
            case TYPE_REFUNDED_FAIL:
                refundStatusName = "退款失败";
                break;
            default:
                break;
        }

        return refundStatusName;
    }

    /**
     * A null status hides the view; any non-null status shows it. Statuses 0 and 1 each pick a
     * string resource and a trailing arrow. Any other number leaves the view visible with empty
     * text and no arrow, but a click handler is still attached.
     */
    public static void setOrderFoodInvoice(@NotNull final Context context, @NotNull final TextView textView,
                                          @Nullable final Integer invoiceStatus,
                                          @Nullable final String h5InvoiceUrl,
                                          @NotNull final Function1<? super Integer, Unit> submitCDP) {
        if (invoiceStatus == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        // setCompoundDrawables draws a drawable only within the bounds set on it, so the bounds
        // are sized to the drawable's minimum size. If the resource lookup returns null, the view
        // shows no arrow.
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_blue_1_px);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        String invoiceStatusTitle = "";

        textView.setVisibility(View.VISIBLE);
        // Earlier icons are cleared first so that a reused TextView does not keep an arrow from a
        // previous status.
        textView.setCompoundDrawables(null, null, null, null);
        if (invoiceStatus == 0) {
            textView.setCompoundDrawables(null, null, drawable, null);
            invoiceStatusTitle = AppNative.getString(R.string.order_detail_e_invoice);
        }
        else if (invoiceStatus == 1) {
            textView.setCompoundDrawables(null, null, drawable, null);
            invoiceStatusTitle = AppNative.getString(R.string.order_detail_e_invoice_detail);
        }
        textView.setText(invoiceStatusTitle);

        // The handler captures this call's URL, status and callback, so a click acts on the values
        // passed in here.
        ViewUtilsKt.onClick2(textView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openInvoice();
                return Unit.INSTANCE;
            }

            private final void openInvoice() {
                // A null or empty URL makes the click do nothing, so the callback is not invoked
                // either.
                if (h5InvoiceUrl == null || h5InvoiceUrl.length() == 0) {
                    return;
                }
                // The callback runs before navigation and receives the same status that chose the
                // text.
                submitCDP.invoke(invoiceStatus);
                WebViewActivity.Companion.a(context, h5InvoiceUrl, 1, "", 1, 1);
            }
        });
    }

}
