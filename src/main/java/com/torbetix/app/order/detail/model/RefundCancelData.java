/*
 * Holds an id, a name, an original order id and a numeric type, with plain accessors and no logic.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

@Keep
public final class RefundCancelData {
    public String id;

    public String name;

    public String original_order_id;

    /**
     * Starts at 0 through Integer autoboxing rather than null, but setType accepts null, so
     * getType can return null after such a set.
     */
    public Integer type = 0;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOriginal_order_id() {
        return this.original_order_id;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOriginal_order_id(String original_order_id) {
        this.original_order_id = original_order_id;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
