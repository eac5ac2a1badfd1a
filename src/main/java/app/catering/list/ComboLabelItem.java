/*
 * Wraps a RequestMandatory as a CouponDisplayInfo so that a combo option can be shown by views
 * that take coupon-style labels. Values are copied once, at construction. The getters then serve
 * them in remapped slots: the name as type name, the id as subtitle, and the select options as
 * validity name.
 */
package app.catering.list;

import com.torbetix.app.orderfood.model.RequestMandatory;

/**
 * combo label item
 */
public final class ComboLabelItem implements CouponDisplayInfo {
    public String id;
    public String name;
    public String count;
    public String selectOptions;

    public ComboLabelItem(RequestMandatory mandatoryItem) {
        id = mandatoryItem.getId();
        name = mandatoryItem.getName();
        // The numeric count is turned into text once here, which is why getCount returns a String.
        count = String.valueOf(mandatoryItem.getCount());
        selectOptions = mandatoryItem.getSelectOptions();
    }

    @Override
    public String getTypeName() {
        return this.name;
    }

    @Override
    public String getSubTitle() {
        return this.id;
    }

    @Override
    public String getValidityName() {
        return this.selectOptions;
    }

    @Override
    public String getCount() {
        return this.count;
    }

}
