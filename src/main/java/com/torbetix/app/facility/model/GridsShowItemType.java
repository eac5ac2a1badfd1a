/*
 * Integer codes 1 to 6 that GridsShowModelUtil's create methods store in GridsShowModel.type. Each
 * code tells which model fields carry that row's content.
 */
package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

@Keep
public final class GridsShowItemType {
    public static final GridsShowItemType INSTANCE = new GridsShowItemType();
    public static final int TYPE_ACTIVITIES = 1;
    public static final int TYPE_ARTICLE_LINK = 3;
    public static final int TYPE_INTRODUCTION = 4;
    public static final int TYPE_INTRODUCTION_ARRAY = 5;
    public static final int TYPE_REMINDER = 2;
    public static final int TYPE_UNSUITABLE_CROWD = 6;
}
