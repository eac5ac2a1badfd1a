/*
 * No-argument Kotlin function that opens the package order detail screen for one order.
 * ResultPackageView creates it in setData and registers it as the click action of its order-detail
 * text; invoke runs openDetail and returns Unit.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;

import com.torbetix.app.order.detail.PackageOrderDetailActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDetailAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderDetailResponse.OrderDetailData $orderData;
    public final ResultPackageView this$0;

    public OpenDetailAction(OrderDetailResponse.OrderDetailData orderDetailData, ResultPackageView resultPackageView) {
        super(0);
        this.$orderData = orderDetailData;
        this.this$0 = resultPackageView;
    }

    @Override
    public Unit invoke() {
        openDetail();
        return Unit.INSTANCE;
    }

    public final void openDetail() {
        PackageOrderDetailActivity.Launcher companion = PackageOrderDetailActivity.Companion;
        Context context = this.this$0.getContext();
        String id = this.$orderData.getId();
        // A missing order id is passed on as an empty string, so the launch call still happens
        // instead of being skipped.
        if (id == null) {
            id = "";
        }
        PackageOrderDetailActivity.Launcher.startDefault(companion, context, id, null, 4, null);
    }
}
