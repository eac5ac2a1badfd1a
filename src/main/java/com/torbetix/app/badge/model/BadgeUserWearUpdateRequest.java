/*
 * Holds up to three badge ids in fixed first, second and third slots, as a serializable @Keep
 * class. Each slot is set on its own and stays null if unset, so a request may fill only the first
 * slot. Nothing checks for the same id appearing in more than one slot.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class BadgeUserWearUpdateRequest implements Serializable {
    public String badgeIdFirst;
    public String badgeIdSecond;
    public String badgeIdThird;

    public final String getBadgeIdFirst() {
        return this.badgeIdFirst;
    }

    public final String getBadgeIdSecond() {
        return this.badgeIdSecond;
    }

    public final String getBadgeIdThird() {
        return this.badgeIdThird;
    }

    public final void setBadgeIdFirst(String badgeIdFirst) {
        this.badgeIdFirst = badgeIdFirst;
    }

    public final void setBadgeIdSecond(String badgeIdSecond) {
        this.badgeIdSecond = badgeIdSecond;
    }

    public final void setBadgeIdThird(String badgeIdThird) {
        this.badgeIdThird = badgeIdThird;
    }
}
