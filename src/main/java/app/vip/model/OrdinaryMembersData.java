/*
 * Immutable value describing one membership category: a level type, an optional group id, titles
 * and descriptions, an int topNum, an icon string and the CardData list in that category. Only
 * cardData is null-checked at construction. groupId is a boxed Integer and may be null. equals,
 * hashCode and toString cover all nine fields, so two categories are equal only when every field
 * matches, down to each card in the list.
 */
package app.vip.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OrdinaryMembersData {
    public final String categoryDescription;
    public final String categoryDescriptionUs;
    public final String categoryTitle;
    public final String categoryTitleUs;
    public final List<CardData> cardData;
    public final Integer groupId;
    public final int levelType;
    public final String showIcon;
    public final int topNum;

    public OrdinaryMembersData(int levelType, Integer groupId, String categoryTitle, String categoryTitleUs, String categoryDescription, String categoryDescriptionUs, int topNum, String showIcon, List<CardData> cardData) {
        Intrinsics.checkNotNullParameter(cardData, "cardData");
        this.levelType = levelType;
        this.groupId = groupId;
        this.categoryTitle = categoryTitle;
        this.categoryTitleUs = categoryTitleUs;
        this.categoryDescription = categoryDescription;
        this.categoryDescriptionUs = categoryDescriptionUs;
        this.topNum = topNum;
        this.showIcon = showIcon;
        this.cardData = cardData;
    }

    public final List<CardData> getCardData() {
        return this.cardData;
    }

    public final String getCategoryDescription() {
        return this.categoryDescription;
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final int getLevelType() {
        return this.levelType;
    }

    public final String getShowIcon() {
        return this.showIcon;
    }

    public final int getTopNum() {
        return this.topNum;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier chain as CardData, in constructor order, with null fields
        // counted as 0. For example, a levelType of 1 starts the chain at 31.
        int result = Integer.hashCode(this.levelType) * 31;
        result = (result + (this.groupId != null ? this.groupId.hashCode() : 0)) * 31;
        result = (result + (this.categoryTitle != null ? this.categoryTitle.hashCode() : 0)) * 31;
        result = (result + (this.categoryTitleUs != null ? this.categoryTitleUs.hashCode() : 0)) * 31;
        result = (result + (this.categoryDescription != null ? this.categoryDescription.hashCode() : 0)) * 31;
        // topNum is folded in between categoryDescriptionUs and showIcon, matching the constructor
        // order.
        result = ((result + (this.categoryDescriptionUs != null ? this.categoryDescriptionUs.hashCode() : 0)) * 31 + Integer.hashCode(this.topNum)) * 31;
        result = (result + (this.showIcon != null ? this.showIcon.hashCode() : 0)) * 31;
        // The list hash depends on each CardData's hashCode, so hashing a category walks all its
        // cards and their rights lists.
        return result + (this.cardData != null ? this.cardData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OrdinaryMembersData(levelType=" + this.levelType + ", groupId=" + this.groupId + ", categoryTitle=" + this.categoryTitle + ", categoryTitleUs=" + this.categoryTitleUs + ", categoryDescription=" + this.categoryDescription + ", categoryDescriptionUs=" + this.categoryDescriptionUs + ", topNum=" + this.topNum + ", showIcon=" + this.showIcon + ", cardData=" + this.cardData + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // The same object returns true at once. Otherwise the argument must be an
        // OrdinaryMembersData whose fields all match.
        if (this != obj) {
            if (obj instanceof OrdinaryMembersData) {
                OrdinaryMembersData ordinaryMembersData = (OrdinaryMembersData) obj;
                // groupId is compared with areEqual rather than ==, so two distinct Integer
                // objects holding the same value still match. Card lists compare element by
                // element through CardData.equals.
                if (this.levelType == ordinaryMembersData.levelType && Intrinsics.areEqual((Object) this.groupId, (Object) ordinaryMembersData.groupId) && Intrinsics.areEqual((Object) this.categoryTitle, (Object) ordinaryMembersData.categoryTitle) && Intrinsics.areEqual((Object) this.categoryTitleUs, (Object) ordinaryMembersData.categoryTitleUs) && Intrinsics.areEqual((Object) this.categoryDescription, (Object) ordinaryMembersData.categoryDescription) && Intrinsics.areEqual((Object) this.categoryDescriptionUs, (Object) ordinaryMembersData.categoryDescriptionUs) && this.topNum == ordinaryMembersData.topNum && Intrinsics.areEqual((Object) this.showIcon, (Object) ordinaryMembersData.showIcon) && Intrinsics.areEqual((Object) this.cardData, (Object) ordinaryMembersData.cardData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
