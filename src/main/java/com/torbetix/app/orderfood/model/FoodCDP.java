/*
 * Turns two business-state flags into a status label.
 */
package com.torbetix.app.orderfood.model;

/**
 * 营业状态信息
 */

public final class FoodCDP {
    public static final FoodCDP INSTANCE = new FoodCDP();

    /**
     * The closed case is checked first. isOpen false gives "打烊" whatever is_accept_orders holds.
     * Open and accepting gives "营业"; open but not accepting gives "暂不接单".
     */
    public final String getStatusText(boolean isOpen, boolean is_accept_orders) {
        return isOpen ? is_accept_orders ? "营业" : "暂不接单" : "打烊";
    }
}
