/*
 * String codes "activity" and "show". getShowModelData matches these values to choose which
 * introduction row to add.
 */
package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

@Keep
public final class ShowActivityType {
    public static final String ACTIVITY = "activity";
    public static final ShowActivityType INSTANCE = new ShowActivityType();
    public static final String SHOW = "show";
}
