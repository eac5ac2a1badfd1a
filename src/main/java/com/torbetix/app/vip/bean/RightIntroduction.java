/*
 * Holds one rights or article entry as public fields with getters and setters: titles, icons,
 * images, links, timestamps stored as strings, and several int and boolean values. Only articleId
 * gets special handling: it starts as an empty string, and its setter rejects null. Every other
 * setter stores its argument unchecked, and every getter returns the field as it is. Because the
 * fields are public, direct writes bypass the setters. @Keep stops code shrinking from removing or
 * renaming the class or its members.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class RightIntroduction {
    public String actTime;
    /**
     * This is the only field with a starting value. Together with the null check in setArticleId,
     * it keeps articleId non-null unless the public field is set to null directly.
     */
    public String articleId = "";
    public String articleTitle;
    /**
     * A primitive boolean, so it reads as false until set.
     */
    public boolean birthdayVisible;
    /**
     * The int fields category, delete, pubStatus and rank read as 0 until set, and this class
     * never interprets them.
     */
    public int category;
    public String cid;
    public String coverImg;
    /**
     * All time values here are strings; nothing parses them or compares one with another.
     */
    public String createTime;
    public String creator;
    public int delete;
    public String endTime;
    public String fixPubTime;
    /**
     * The icon fields are separate strings; no getter falls back from one icon to another when one
     * is null.
     */
    public String iconCn;
    public String iconCnDark;
    public int id;
    public String jumpPath;
    public String label;
    /**
     * levelId is a String and levelType a primitive int. CardList keeps levelType as a nullable
     * Integer, so the same value reads as 0 here when missing.
     */
    public String levelId;
    public int levelType;
    public String name;
    public String pageId;
    public int pubStatus;
    public String pubTime;
    public int rank;
    public String remark;
    public String rid;
    /**
     * This is separate from articleId and articleTitle; neither pair is copied from the other.
     */
    public String rightsArticleId;
    public String rightsArticleTitle;
    /**
     * The selected and unselected icons are independent strings and may each be null.
     */
    public String selectedIcon;
    public String subCoverImg;
    public String title;
    public String type;
    public String unSelectedIcon;
    public String updateTime;
    public String updator;
    public String url;
    /**
     * Null until set, because no list is created here.
     */
    public ArrayList<String> useChannel;

    public final String getActTime() {
        return this.actTime;
    }

    /**
     * Returns the empty starting value until setArticleId is called.
     */
    public final String getArticleId() {
        return this.articleId;
    }

    public final String getArticleTitle() {
        return this.articleTitle;
    }

    public final boolean getBirthdayVisible() {
        return this.birthdayVisible;
    }

    public final int getCategory() {
        return this.category;
    }

    public final String getCid() {
        return this.cid;
    }

    public final String getCoverImg() {
        return this.coverImg;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getCreator() {
        return this.creator;
    }

    public final int getDelete() {
        return this.delete;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getFixPubTime() {
        return this.fixPubTime;
    }

    public final String getIconCn() {
        return this.iconCn;
    }

    public final String getIconCnDark() {
        return this.iconCnDark;
    }

    public final int getId() {
        return this.id;
    }

    public final String getJumpPath() {
        return this.jumpPath;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    public final int getLevelType() {
        return this.levelType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final int getPubStatus() {
        return this.pubStatus;
    }

    public final String getPubTime() {
        return this.pubTime;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getRid() {
        return this.rid;
    }

    public final String getRightsArticleId() {
        return this.rightsArticleId;
    }

    public final String getRightsArticleTitle() {
        return this.rightsArticleTitle;
    }

    public final String getSelectedIcon() {
        return this.selectedIcon;
    }

    public final String getSubCoverImg() {
        return this.subCoverImg;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUnSelectedIcon() {
        return this.unSelectedIcon;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getUpdator() {
        return this.updator;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this bean.
     */
    public final ArrayList<String> getUseChannel() {
        return this.useChannel;
    }

    public final void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public final void setArticleId(String articleId) {
        // Throws NullPointerException when articleId is null. The check runs before the
        // assignment, so a failed call leaves the previous value in place. No other setter in this
        // class checks its argument.
        Intrinsics.checkNotNullParameter(articleId, "<set-?>");
        this.articleId = articleId;
    }

    public final void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public final void setBirthdayVisible(boolean birthdayVisible) {
        this.birthdayVisible = birthdayVisible;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    public final void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(String creator) {
        this.creator = creator;
    }

    public final void setDelete(int delete) {
        this.delete = delete;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setFixPubTime(String fixPubTime) {
        this.fixPubTime = fixPubTime;
    }

    public final void setIconCn(String iconCn) {
        this.iconCn = iconCn;
    }

    public final void setIconCnDark(String iconCnDark) {
        this.iconCnDark = iconCnDark;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setPubStatus(int pubStatus) {
        this.pubStatus = pubStatus;
    }

    public final void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setRid(String rid) {
        this.rid = rid;
    }

    public final void setRightsArticleId(String rightsArticleId) {
        this.rightsArticleId = rightsArticleId;
    }

    public final void setRightsArticleTitle(String rightsArticleTitle) {
        this.rightsArticleTitle = rightsArticleTitle;
    }

    public final void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public final void setSubCoverImg(String subCoverImg) {
        this.subCoverImg = subCoverImg;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUnSelectedIcon(String unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUpdator(String updator) {
        this.updator = updator;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through
     * getUseChannel.
     */
    public final void setUseChannel(ArrayList<String> useChannel) {
        this.useChannel = useChannel;
    }
}
