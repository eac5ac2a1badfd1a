package app.payment.cashier;

import com.torbetix.app.order.pay.model.CashierPromotionResponse;

import shellsuperv.vmppro;

/**
 * Analytics and state helper for the cashier's promotion area; the method bodies are native and
 * bound in the static block.
 */
public final class CashierPromotionHelper {
    /**
     * Mutable static shared by every caller, so the last assignment wins across screens.
     */
    public static CashierPromotionResponse.CashierPromotionData promotionData;
    public static final CashierPromotionHelper INSTANCE;

    // Binds the native method bodies before the instance is created.
    static {
        vmppro.init(483);
        vmppro.init(482);
        vmppro.init(481);
        vmppro.init(480);
        vmppro.init(479);
        vmppro.init(478);
        vmppro.init(477);
        vmppro.init(476);
        INSTANCE = new CashierPromotionHelper();
    }

    /**
     * The static overloads taking a mask and marker are the default-argument forms of the instance
     * methods with matching parameters.
     */
    public static native void a(CashierPromotionHelper helper, String eventId, String orderId, String orderType, String title, String typeName, String payType, String cardNo, String promotionId, boolean isSelect, Boolean isSingleExpress, Boolean isAnnualPass, int mask, Object marker);

    public static native void a(CashierPromotionHelper helper, String event, String pageName, boolean isShow, String orderId, String orderName, String isSelect, Boolean isFlashSale, Boolean isAnnualPass, int mask, Object marker);

    public final native void a(CashierPromotionResponse.CashierPromotionData data);

    public final native void a(String mId);

    public final native void a(String eventId, String orderId, String orderType, String title, String typeName, String payType, String cardNo, String promotionId, boolean isSelect, Boolean isSingleExpress, Boolean isAnnualPass);

    public final native void a(String eventSuffix, String mId, boolean isAsh, String title);

    public final native void a(String event, String pageName, boolean isShow, String orderId, String orderName, String isSelect, Boolean isFlashSale, Boolean isAnnualPass);

    public final native String b(String content);
}
