/*
 * Serializable holder for a list of badge ids; @Keep keeps the class and its field names intact
 * under code shrinking.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class BadgeCouponListRequest implements Serializable {
    public List<String> badgeIds;

    public final List<String> getBadgeIds() {
        return this.badgeIds;
    }

    public final void setBadgeIds(List<String> badgeIds) {
        this.badgeIds = badgeIds;
    }
}
