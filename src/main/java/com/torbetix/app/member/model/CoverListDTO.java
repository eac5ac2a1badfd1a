/*
 * Carries one membership card's cover data and exposes it through IMemberInfoCard, so card code
 * can read the name, validity dates and images without the concrete type. Two fields take their
 * values from different JSON keys through SerializedName, and the rest use their field names as
 * keys. theme and memberBackground are final with no setters.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class CoverListDTO implements Serializable, IMemberInfoCard {
    /**
     * Gson reads this from the JSON key cover, not BgUrl; getBgUrl returns it.
     */
    @SerializedName("cover")
    public String BgUrl;
    public String CardName;
    public String DateEnd;
    public String DateStart;
    /**
     * Read from the key mainCover rather than the capitalised field name.
     */
    @SerializedName("mainCover")
    public String MainCover;
    public String Name;

    public String background;
    public String bigCard;
    /**
     * Starts null, unlike textColor, which starts as an empty list; callers reading color must
     * handle null.
     */
    public List<Integer> color;
    public String memberCenterCard;
    public final String memberBackground;
    public final String theme;
    public List<Integer> textColor = new ArrayList<>();

    /**
     * Gson uses this no-argument constructor before filling fields from JSON, so these empty
     * strings remain only when nothing else writes the fields.
     */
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
     * Returns the same field as getMemberCenterCard, under the name the interface asks for.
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

    public final void setBackground(String background) {
        this.background = background;
    }

    /**
     * Not an override: IMemberInfoCard declares only getters for the images, so this setter and
     * setMainCover belong to the class alone.
     */
    public void setBgUrl(String bgUrl) {
        this.BgUrl = bgUrl;
    }

    public final void setBigCard(String bigCard) {
        this.bigCard = bigCard;
    }

    @Override
    public void setCardName(String cardName) {
        this.CardName = cardName;
    }

    public final void setColor(List<Integer> color) {
        this.color = color;
    }

    @Override
    public void setDateEnd(String dateEnd) {
        this.DateEnd = dateEnd;
    }

    @Override
    public void setDateStart(String dateStart) {
        this.DateStart = dateStart;
    }

    public void setMainCover(String mainCover) {
        this.MainCover = mainCover;
    }

    public final void setMemberCenterCard(String memberCenterCard) {
        this.memberCenterCard = memberCenterCard;
    }

    @Override
    public void setName(String name) {
        this.Name = name;
    }

    public final void setTextColor(List<Integer> textColor) {
        this.textColor = textColor;
    }
}
