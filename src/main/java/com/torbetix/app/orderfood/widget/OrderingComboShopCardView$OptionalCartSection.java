/*
 * Presents an optional-dish header and its dishes as a MandatoryOrderInfo row for the combo cart
 * list, built when the card is refreshed with new price data. Title serves as the id, option tips
 * as the name, and the fixed type "2" as the remark, the value the removal code checks for the
 * optional list.
 */
package com.torbetix.app.orderfood.widget;

import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestShoppingCartMandatory;

import app.catering.list.MandatoryOrderInfo;

import java.util.List;

public final class OrderingComboShopCardView$OptionalCartSection implements MandatoryOrderInfo {
    public final List<RequestMandatory> items;
    public final String optionTips;
    public final String title;
    public final String type = "2";

    /**
     * A null header, or a null title or tips on it, falls back to an empty string; the list is
     * stored as passed.
     */
    public OrderingComboShopCardView$OptionalCartSection(RequestShoppingCartMandatory requestShoppingCartMandatory, List<RequestMandatory> list) {
        String title;
        String optionTips;
        String empty = "";
        this.title = (requestShoppingCartMandatory == null || (title = requestShoppingCartMandatory.getTitle()) == null) ? empty : title;
        if (!(requestShoppingCartMandatory == null || (optionTips = requestShoppingCartMandatory.getOptionTips()) == null)) {
            empty = optionTips;
        }
        this.optionTips = empty;
        this.items = list;
    }

    @Override
    public String getName() {
        return this.optionTips;
    }

    @Override
    public List<RequestMandatory> getMandatory() {
        return this.items;
    }

    @Override
    public String getId() {
        return this.title;
    }

    @Override
    public String getRemark() {
        return this.type;
    }
}
