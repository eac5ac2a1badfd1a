/*
 * Holds the settings for one card as public fields with matching accessors: text in two variants,
 * colours, images, several link strings, share flags, and level and ordering values. Nothing here
 * parses, validates or links the fields to each other; each accessor just reads or writes one
 * field. Most accessors follow getX and setX naming, but the two share flags use isX and setX
 * instead. Because the fields are public, code can also read or write them directly without going
 * through the accessors. @Keep stops code shrinking from removing or renaming the class or its
 * members.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

@Keep
public final class CardList {
    /**
     * Link fields are kept as raw strings; nothing here checks that they parse as URLs or agree
     * with the buttonTarget fields below.
     */
    public String aliJumpUrl;
    public String appJumpUrl;
    /**
     * These flags are declared as int rather than boolean, so any value can be stored and read
     * back, not only 0 and 1.
     */
    public int isAppshare;
    public int isWxshare;
    /**
     * Effect, colour and image values are plain strings with no parsing or format check in this
     * class.
     */
    public String backgroundEffect;
    public String backgroundimageUrl;
    public String buttonColor;
    public String buttonTargetAliurl;
    public String buttonTargetAppurl;
    public String buttonTargetWxurl;
    public String buttonTitle;
    public String buttonTitleColor;
    /**
     * Each field ending in Us is a separate string beside its counterpart without the suffix. The
     * class never falls back from one to the other, so callers must handle either one being null.
     */
    public String buttonTitleUs;
    /**
     * Primitive int fields read as 0 when never set, and that cannot be told apart from an
     * explicit 0.
     */
    public int cardCategoryType;
    public String cardDescription;
    public String cardDescriptionUs;
    public String cardTitle;
    public String cardTitleUs;
    public String createTime;
    public int groupId;
    public int id;
    public String levelId;
    public String levelName;
    /**
     * This is a boxed Integer, unlike the int fields, so it can be null. Assigning getLevelType()
     * to an int unboxes it and throws NullPointerException when nothing was set.
     */
    public Integer levelType;
    public String miniJumpUrl;
    public String promptContent;
    public String promptContentUs;
    public String shareImg;
    public String titleFontColor;
    /**
     * The value is stored as given; this class does no sorting or ranking by it.
     */
    public int topNum;
    public String updateTime;

    public final String getAliJumpUrl() {
        return this.aliJumpUrl;
    }

    public final String getAppJumpUrl() {
        return this.appJumpUrl;
    }

    public final String getBackgroundEffect() {
        return this.backgroundEffect;
    }

    public final String getBackgroundimageUrl() {
        return this.backgroundimageUrl;
    }

    public final String getButtonColor() {
        return this.buttonColor;
    }

    public final String getButtonTargetAliurl() {
        return this.buttonTargetAliurl;
    }

    public final String getButtonTargetAppurl() {
        return this.buttonTargetAppurl;
    }

    public final String getButtonTargetWxurl() {
        return this.buttonTargetWxurl;
    }

    public final String getButtonTitle() {
        return this.buttonTitle;
    }

    public final String getButtonTitleColor() {
        return this.buttonTitleColor;
    }

    public final String getButtonTitleUs() {
        return this.buttonTitleUs;
    }

    public final int getCardCategoryType() {
        return this.cardCategoryType;
    }

    public final String getCardDescription() {
        return this.cardDescription;
    }

    public final String getCardDescriptionUs() {
        return this.cardDescriptionUs;
    }

    public final String getCardTitle() {
        return this.cardTitle;
    }

    public final String getCardTitleUs() {
        return this.cardTitleUs;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    public final String getLevelName() {
        return this.levelName;
    }

    /**
     * Returns null when the level type was never set, which the primitive getters never do.
     */
    public final Integer getLevelType() {
        return this.levelType;
    }

    public final String getMiniJumpUrl() {
        return this.miniJumpUrl;
    }

    public final String getPromptContent() {
        return this.promptContent;
    }

    public final String getPromptContentUs() {
        return this.promptContentUs;
    }

    public final String getShareImg() {
        return this.shareImg;
    }

    public final String getTitleFontColor() {
        return this.titleFontColor;
    }

    public final int getTopNum() {
        return this.topNum;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Named like a boolean getter but returns the int field unchanged, so callers compare it to a
     * number. Its setter is setAppshare, not setIsAppshare.
     */
    public final int isAppshare() {
        return this.isAppshare;
    }

    /**
     * Same as isAppshare: it returns the raw int, and its pair is setWxshare.
     */
    public final int isWxshare() {
        return this.isWxshare;
    }

    /**
     * Setters store the given value as is, null included, with no checks. Writing a public field
     * directly has the same effect.
     */
    public final void setAliJumpUrl(String aliJumpUrl) {
        this.aliJumpUrl = aliJumpUrl;
    }

    public final void setAppJumpUrl(String appJumpUrl) {
        this.appJumpUrl = appJumpUrl;
    }

    public final void setAppshare(int isAppshare) {
        this.isAppshare = isAppshare;
    }

    public final void setBackgroundEffect(String backgroundEffect) {
        this.backgroundEffect = backgroundEffect;
    }

    public final void setBackgroundimageUrl(String backgroundimageUrl) {
        this.backgroundimageUrl = backgroundimageUrl;
    }

    public final void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public final void setButtonTargetAliurl(String buttonTargetAliurl) {
        this.buttonTargetAliurl = buttonTargetAliurl;
    }

    public final void setButtonTargetAppurl(String buttonTargetAppurl) {
        this.buttonTargetAppurl = buttonTargetAppurl;
    }

    public final void setButtonTargetWxurl(String buttonTargetWxurl) {
        this.buttonTargetWxurl = buttonTargetWxurl;
    }

    public final void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public final void setButtonTitleColor(String buttonTitleColor) {
        this.buttonTitleColor = buttonTitleColor;
    }

    public final void setButtonTitleUs(String buttonTitleUs) {
        this.buttonTitleUs = buttonTitleUs;
    }

    public final void setCardCategoryType(int cardCategoryType) {
        this.cardCategoryType = cardCategoryType;
    }

    public final void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public final void setCardDescriptionUs(String cardDescriptionUs) {
        this.cardDescriptionUs = cardDescriptionUs;
    }

    public final void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public final void setCardTitleUs(String cardTitleUs) {
        this.cardTitleUs = cardTitleUs;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Accepts null, which the setters for primitive ints cannot take.
     */
    public final void setLevelType(Integer levelType) {
        this.levelType = levelType;
    }

    public final void setMiniJumpUrl(String miniJumpUrl) {
        this.miniJumpUrl = miniJumpUrl;
    }

    public final void setPromptContent(String promptContent) {
        this.promptContent = promptContent;
    }

    public final void setPromptContentUs(String promptContentUs) {
        this.promptContentUs = promptContentUs;
    }

    public final void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public final void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    public final void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWxshare(int isWxshare) {
        this.isWxshare = isWxshare;
    }
}
