/*
 * Keeps the current package order's material and first-class category details in static fields and
 * attaches them to analytics events. setOrderInfo has to run before any track call, otherwise the
 * events carry nulls for those keys. The state is static, so every caller shares it through
 * INSTANCE and the most recent setOrderInfo call wins.
 */
package app.packet.format;

import app.analytics.Analytics;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设置打包下单统计平台信息，以及打点.
 */
public final class PackageOrderTracker {

    public static String materialId;

    public static String materialTitle;

    public static String packageType;

    public static String firstClassTitle;

    public static String firstClassId;

    public static final PackageOrderTracker INSTANCE = new PackageOrderTracker();

    /**
     * materialId is the only argument without a null check, so a null value is stored and later
     * sent as the material_id value.
     */
    public final void setOrderInfo(String materialId, String materialTitle, String packageType, String firstClassTitle, String firstClassId) {
        Intrinsics.checkNotNullParameter(materialTitle, "materialTitle");
        Intrinsics.checkNotNullParameter(packageType, "packageType");
        Intrinsics.checkNotNullParameter(firstClassTitle, "firstClassTitle");
        Intrinsics.checkNotNullParameter(firstClassId, "firstClassId");
        PackageOrderTracker.materialId = materialId;
        PackageOrderTracker.materialTitle = materialTitle;
        PackageOrderTracker.packageType = packageType;
        PackageOrderTracker.firstClassTitle = firstClassTitle;
        PackageOrderTracker.firstClassId = firstClassId;
    }

    public final void trackChooseVisitorsSubmit() {
        // Sends the shared order fields under the visitor-selection submit event key.
        track("click_package_order_submit_choose_visitors");
    }

    public final void track(String cdpKey) {
        Intrinsics.checkNotNullParameter(cdpKey, "cdpKey");

        // Each event carries the same five keys, read from the static fields at call time rather
        // than when the tracker was configured.
        Analytics.INSTANCE.onEvent(cdpKey, kotlin.collections.MapsKt.mapOf(TuplesKt.to("material_title", materialTitle),
                TuplesKt.to("material_id", materialId), TuplesKt.to("package_type", packageType), TuplesKt.to("first_class_title", firstClassTitle), TuplesKt.to("first_class_id", firstClassId)));
    }

    /**
     * Sends the five order keys plus discount and total_money; neither of those two arguments is
     * null-checked.
     */
    public final void trackPay(String discount, String totalMoney) {
        Analytics.INSTANCE.onEvent("click_package_order_submit_pay", kotlin.collections.MapsKt.mapOf(TuplesKt.to("material_title", materialTitle),
                TuplesKt.to("material_id", materialId), TuplesKt.to("package_type", packageType), TuplesKt.to("first_class_title", firstClassTitle), TuplesKt.to("first_class_id", firstClassId),
                TuplesKt.to("discount", discount), TuplesKt.to("total_money", totalMoney)));
    }
}
