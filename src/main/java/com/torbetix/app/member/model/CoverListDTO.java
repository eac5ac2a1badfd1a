package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class CoverListDTO implements Serializable, IMemberInfoCard {
    /**
     * JSON key "cover" fills BgUrl, not a field named cover.
     */
    @SerializedName("cover")
    public String BgUrl;
    public String CardName;
    public String DateEnd;
    public String DateStart;
    @SerializedName("mainCover")
    public String MainCover;
    public String Name;

    public String background;
    public String bigCard;
    /**
     * color starts null while textColor starts as an empty list, so only color needs a null check
     * before iterating.
     */
    public List<Integer> color;
    public String memberCenterCard;
    /**
     * These two are final with no setters. The constructor gives them "" so objects built in code
     * never return null from getTheme or getMemberBackground.
     */
    public final String memberBackground;
    public final String theme;
    public List<Integer> textColor = new ArrayList<>();

    public CoverListDTO() {
        this.theme = "";
        this.memberBackground = "";
    }

    public final String getBackground() {
        return this.background;
    }

    @Override
    public String getBgUrl() {
        return this.BgUrl;
    }

    public final String getBigCard() {
        return this.bigCard;
    }

    @Override
    public String getCardName() {
        return this.CardName;
    }

    public final List<Integer> getColor() {
        return this.color;
    }

    @Override
    public String getDateEnd() {
        return this.DateEnd;
    }

    @Override
    public String getDateStart() {
        return this.DateStart;
    }

    @Override
    public String getMainCover() {
        return this.MainCover;
    }

    @Override
    public String getMemberBackground() {
        return this.memberBackground;
    }

    public final String getMemberCenterCard() {
        return this.memberCenterCard;
    }

    /**
     * Reads the same field as getMemberCenterCard, so setMemberCenterCard changes both.
     */
    @Override
    public String getMemberCenterCardBg() {
        return this.memberCenterCard;
    }

    @Override
    public String getName() {
        return this.Name;
    }

    public final List<Integer> getTextColor() {
        return this.textColor;
    }

    @Override
    public String getTheme() {
        return this.theme;
    }

    public final void setBackground(String str) {
        this.background = str;
    }

    public void setBgUrl(String str) {
        this.BgUrl = str;
    }

    public final void setBigCard(String str) {
        this.bigCard = str;
    }

    @Override
    public void setCardName(String str) {
        this.CardName = str;
    }

    public final void setColor(List<Integer> list) {
        this.color = list;
    }

    @Override
    public void setDateEnd(String str) {
        this.DateEnd = str;
    }

    @Override
    public void setDateStart(String str) {
        this.DateStart = str;
    }

    public void setMainCover(String str) {
        this.MainCover = str;
    }

    public final void setMemberCenterCard(String str) {
        this.memberCenterCard = str;
    }

    @Override
    public void setName(String str) {
        this.Name = str;
    }

    public final void setTextColor(List<Integer> list) {
        this.textColor = list;
    }
}
