/*
 * Bundles a list of CardList items with a list of GroupList items. Both lists are null until set,
 * and nothing here links a card to a group.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class IntroductionGroup {
    public ArrayList<CardList> cardList;
    public ArrayList<GroupList> groupList;

    /**
     * Returns the stored list, not a copy, so a caller's edits change this object.
     */
    public final ArrayList<CardList> getCardList() {
        return this.cardList;
    }

    public final ArrayList<GroupList> getGroupList() {
        return this.groupList;
    }

    public final void setCardList(ArrayList<CardList> cardList) {
        this.cardList = cardList;
    }

    public final void setGroupList(ArrayList<GroupList> groupList) {
        this.groupList = groupList;
    }
}
