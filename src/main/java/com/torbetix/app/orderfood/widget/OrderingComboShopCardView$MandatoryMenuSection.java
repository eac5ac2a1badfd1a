/*
 * Presents a mandatory-dish header and its dishes as a MandatoryOrderInfo row, built when the card
 * is populated for show. Title is returned as the id, option tips as the name, and the fixed type
 * "1" as the remark.
 */
package com.torbetix.app.orderfood.widget;

import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestShoppingCartMandatory;

import app.catering.list.MandatoryOrderInfo;

import java.util.List;

public final class OrderingComboShopCardView$MandatoryMenuSection implements MandatoryOrderInfo {
    public final List<RequestMandatory> items;
    public final String optionTips;
    public final String title;
    public final String type = "1";

    /**
     * Null header or null fields fall back to empty strings; the item list is kept as given.
     */
    public OrderingComboShopCardView$MandatoryMenuSection(RequestShoppingCartMandatory requestShoppingCartMandatory, List<RequestMandatory> list) {
        String title;
        String optionTips;
        this.title = (requestShoppingCartMandatory == null || (title = requestShoppingCartMandatory.getTitle()) == null) ? "" : title;
        this.optionTips = (requestShoppingCartMandatory == null || (optionTips = requestShoppingCartMandatory.getOptionTips()) == null) ? "" : optionTips;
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
