/*
 * Holds one display row of a grid or show detail. type is a GridsShowItemType code, and it decides
 * which fields carry the content: activities for 1, reminder for 2, articleLink for 3,
 * introduction for 4, introduction_array for 5, and unsuitableCrowdList with unsuitableTitle for
 * 6. GridsShowModelUtil fills only the fields that match the type, so the others keep their
 * defaults.
 */
package com.torbetix.app.facility.model;

import androidx.annotation.Keep;

import app.util.TextFormatter;

import com.torbetix.app.network.model.CommonModelReminder;
import com.torbetix.app.network.model.DetailActivities;
import com.torbetix.app.network.model.DetailArticleLink;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class GridsShowModel {
    public ArrayList<DetailActivities> activities;
    public ArrayList<DetailArticleLink> articleLink;
    public List<? extends TextFormatter.ContentItem> introduction_array;
    /**
     * The String fields start as empty strings while the list fields start as null. Readers must
     * null-check the lists, but can read the strings directly unless a setter stored null in them.
     */
    public String introduction = "";
    /**
     * Stays 0 until setType runs, and 0 matches no GridsShowItemType code.
     */
    public int type;
    public String unsuitableTitle = "";
    public ArrayList<CommonModelReminder> reminder;
    public ArrayList<CommonModelReminder> unsuitableCrowdList;

    public final ArrayList<DetailActivities> getActivities() {
        return this.activities;
    }

    public final ArrayList<DetailArticleLink> getArticleLink() {
        return this.articleLink;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final List<TextFormatter.ContentItem> getIntroduction_array() {
        // Unchecked cast from the wildcard list. Reads return ContentItem, but the list may hold a
        // narrower element type, so adding an item through this view is not type-checked.
        return (List<TextFormatter.ContentItem>) this.introduction_array;
    }

    public final ArrayList<CommonModelReminder> getReminder() {
        return this.reminder;
    }

    public final int getType() {
        return this.type;
    }

    public final ArrayList<CommonModelReminder> getUnsuitableCrowdList() {
        return this.unsuitableCrowdList;
    }

    public final String getUnsuitableTitle() {
        return this.unsuitableTitle;
    }

    public final void setActivities(ArrayList<DetailActivities> activities) {
        this.activities = activities;
    }

    public final void setArticleLink(ArrayList<DetailArticleLink> articleLink) {
        this.articleLink = articleLink;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final void setIntroduction_array(List<? extends TextFormatter.ContentItem> introduction_array) {
        this.introduction_array = introduction_array;
    }

    public final void setReminder(ArrayList<CommonModelReminder> reminder) {
        this.reminder = reminder;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnsuitableCrowdList(ArrayList<CommonModelReminder> unsuitableCrowdList) {
        this.unsuitableCrowdList = unsuitableCrowdList;
    }

    public final void setUnsuitableTitle(String unsuitableTitle) {
        this.unsuitableTitle = unsuitableTitle;
    }
}
