/*
 * Holds the settings for one group as public fields with getters and setters: titles and
 * descriptions in two variants, an icon and style string, and several int values. Each accessor
 * only reads or writes its own field; nothing is derived, checked or converted. @Keep stops code
 * shrinking from removing or renaming the class or its members.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

@Keep
public final class GroupList {
    /**
     * Each field ending in Us is kept separately from the same field without the suffix; neither
     * one is filled from the other.
     */
    public String categoryDescription;
    public String categoryDescriptionUs;
    public String categoryTitle;
    public String categoryTitleUs;
    public String createTime;
    /**
     * The int fields read as 0 until set, so an unset value looks the same as a real 0.
     */
    public int id;
    /**
     * This is a primitive int here, while CardList holds levelType as a nullable Integer, so a
     * missing value reads as 0 rather than null.
     */
    public int levelType;
    /**
     * The icon and style are raw strings and nothing in this class interprets them.
     */
    public String showIcon;
    public String showStyle;
    /**
     * Stored as given; no state values are checked or mapped here.
     */
    public int states;
    public int topNum;
    public String updateTime;

    public final String getCategoryDescription() {
        return this.categoryDescription;
    }

    public final String getCategoryDescriptionUs() {
        return this.categoryDescriptionUs;
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final String getCategoryTitleUs() {
        return this.categoryTitleUs;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLevelType() {
        return this.levelType;
    }

    public final String getShowIcon() {
        return this.showIcon;
    }

    public final String getShowStyle() {
        return this.showStyle;
    }

    public final int getStates() {
        return this.states;
    }

    public final int getTopNum() {
        return this.topNum;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public final void setCategoryDescriptionUs(String categoryDescriptionUs) {
        this.categoryDescriptionUs = categoryDescriptionUs;
    }

    public final void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public final void setCategoryTitleUs(String categoryTitleUs) {
        this.categoryTitleUs = categoryTitleUs;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public final void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public final void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public final void setStates(int states) {
        this.states = states;
    }

    public final void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
