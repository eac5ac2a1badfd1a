/*
 * Immutable value holding one membership card's display data: titles and descriptions, button
 * text, colour and target, background image and effect, share image, an int topNum, a prompt, and
 * a list of RightRespData entries. Only rightRespData is null-checked at construction, so every
 * other reference field may be null. equals, hashCode and toString cover all sixteen fields. Two
 * cards are therefore equal only when each field matches, including every entry of the rights
 * list.
 */
package app.vip.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardData {
    public final String backgroundImageUrl;
    public final String backgroundEffect;
    public final String buttonColor;
    public final String buttonTargetAppurl;
    public final String buttonTitle;
    public final String buttonTitleColor;
    public final String cardDescription;
    public final String cardDescriptionUs;
    public final int id;
    public final String cardTitle;
    public final String cardTitleUs;
    public final String titleFontColor;
    public final String shareImg;
    public final int topNum;
    public final String promptContent;
    public final List<RightRespData> rightRespData;

    /**
     * Arguments arrive in a different order from the field declarations: id first, then the text
     * fields, topNum, backgroundEffect, promptContent and finally rightRespData.
     */
    public CardData(int id, String cardTitle, String cardTitleUs, String cardDescription, String cardDescriptionUs, String buttonTitle, String buttonColor, String buttonTargetAppurl, String backgroundImageUrl, String titleFontColor, String buttonTitleColor, String shareImg, int topNum, String backgroundEffect, String promptContent, List<RightRespData> rightRespData) {
        Intrinsics.checkNotNullParameter(rightRespData, "rightRespData");
        this.id = id;
        this.cardTitle = cardTitle;
        this.cardTitleUs = cardTitleUs;
        this.cardDescription = cardDescription;
        this.cardDescriptionUs = cardDescriptionUs;
        this.buttonTitle = buttonTitle;
        this.buttonColor = buttonColor;
        this.buttonTargetAppurl = buttonTargetAppurl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.titleFontColor = titleFontColor;
        this.buttonTitleColor = buttonTitleColor;
        this.shareImg = shareImg;
        this.topNum = topNum;
        this.backgroundEffect = backgroundEffect;
        this.promptContent = promptContent;
        this.rightRespData = rightRespData;
    }

    public final String getBackgroundEffect() {
        return this.backgroundEffect;
    }

    public final String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    public final String getButtonColor() {
        return this.buttonColor;
    }

    public final String getButtonTargetAppurl() {
        return this.buttonTargetAppurl;
    }

    public final String getButtonTitle() {
        return this.buttonTitle;
    }

    public final String getButtonTitleColor() {
        return this.buttonTitleColor;
    }

    public final String getCardDescription() {
        return this.cardDescription;
    }

    public final String getCardTitle() {
        return this.cardTitle;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPromptContent() {
        return this.promptContent;
    }

    public final List<RightRespData> getRightRespData() {
        return this.rightRespData;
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

    @Override
    public int hashCode() {
        // Folds fields in constructor order, counting a null as 0 and multiplying by 31 after each
        // one. Starting from id 2, the first step gives 62. Adding cardTitle's hash and
        // multiplying by 31 again continues the chain, and int overflow simply wraps.
        int result = Integer.hashCode(this.id) * 31;
        result = (result + (this.cardTitle != null ? this.cardTitle.hashCode() : 0)) * 31;
        result = (result + (this.cardTitleUs != null ? this.cardTitleUs.hashCode() : 0)) * 31;
        result = (result + (this.cardDescription != null ? this.cardDescription.hashCode() : 0)) * 31;
        result = (result + (this.cardDescriptionUs != null ? this.cardDescriptionUs.hashCode() : 0)) * 31;
        result = (result + (this.buttonTitle != null ? this.buttonTitle.hashCode() : 0)) * 31;
        result = (result + (this.buttonColor != null ? this.buttonColor.hashCode() : 0)) * 31;
        result = (result + (this.buttonTargetAppurl != null ? this.buttonTargetAppurl.hashCode() : 0)) * 31;
        result = (result + (this.backgroundImageUrl != null ? this.backgroundImageUrl.hashCode() : 0)) * 31;
        result = (result + (this.titleFontColor != null ? this.titleFontColor.hashCode() : 0)) * 31;
        result = (result + (this.buttonTitleColor != null ? this.buttonTitleColor.hashCode() : 0)) * 31;
        // topNum is mixed in between shareImg and backgroundEffect, matching its place in the
        // constructor.
        result = ((result + (this.shareImg != null ? this.shareImg.hashCode() : 0)) * 31 + Integer.hashCode(this.topNum)) * 31;
        result = (result + (this.backgroundEffect != null ? this.backgroundEffect.hashCode() : 0)) * 31;
        result = (result + (this.promptContent != null ? this.promptContent.hashCode() : 0)) * 31;
        // List.hashCode combines the hash codes of the RightRespData entries, so changing any
        // rights entry changes the card's hash.
        return result + (this.rightRespData != null ? this.rightRespData.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels for backgroundImageUrl and backgroundEffect are spelled backgroundimageUrl
        // and backgroundeffect, so log searches must use those spellings.
        return "CardData(id=" + this.id + ", cardTitle=" + this.cardTitle + ", cardTitleUs=" + this.cardTitleUs + ", cardDescription=" + this.cardDescription + ", cardDescriptionUs=" + this.cardDescriptionUs + ", buttonTitle=" + this.buttonTitle + ", buttonColor=" + this.buttonColor + ", buttonTargetAppurl=" + this.buttonTargetAppurl + ", backgroundimageUrl=" + this.backgroundImageUrl + ", titleFontColor=" + this.titleFontColor + ", buttonTitleColor=" + this.buttonTitleColor + ", shareImg=" + this.shareImg + ", topNum=" + this.topNum + ", backgroundeffect=" + this.backgroundEffect + ", promptContent=" + this.promptContent + ", rightRespData=" + this.rightRespData + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // The same object returns true at once. Otherwise the argument must be a CardData, and
        // every field must match.
        if (this != obj) {
            if (obj instanceof CardData) {
                CardData cardData = (CardData) obj;
                // Intrinsics.areEqual treats two nulls as equal. The list comparison goes element
                // by element through RightRespData.equals, so equality uses the same fields as
                // hashCode.
                if (this.id == cardData.id && Intrinsics.areEqual((Object) this.cardTitle, (Object) cardData.cardTitle) && Intrinsics.areEqual((Object) this.cardTitleUs, (Object) cardData.cardTitleUs) && Intrinsics.areEqual((Object) this.cardDescription, (Object) cardData.cardDescription) && Intrinsics.areEqual((Object) this.cardDescriptionUs, (Object) cardData.cardDescriptionUs) && Intrinsics.areEqual((Object) this.buttonTitle, (Object) cardData.buttonTitle) && Intrinsics.areEqual((Object) this.buttonColor, (Object) cardData.buttonColor) && Intrinsics.areEqual((Object) this.buttonTargetAppurl, (Object) cardData.buttonTargetAppurl) && Intrinsics.areEqual((Object) this.backgroundImageUrl, (Object) cardData.backgroundImageUrl) && Intrinsics.areEqual((Object) this.titleFontColor, (Object) cardData.titleFontColor) && Intrinsics.areEqual((Object) this.buttonTitleColor, (Object) cardData.buttonTitleColor) && Intrinsics.areEqual((Object) this.shareImg, (Object) cardData.shareImg) && this.topNum == cardData.topNum && Intrinsics.areEqual((Object) this.backgroundEffect, (Object) cardData.backgroundEffect) && Intrinsics.areEqual((Object) this.promptContent, (Object) cardData.promptContent) && Intrinsics.areEqual((Object) this.rightRespData, (Object) cardData.rightRespData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
