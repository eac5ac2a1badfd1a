/*
 * Lets code read a membership card's name, validity dates and images from any implementing model
 * such as CoverListDTO; only the names and dates are writable through it.
 */
package com.torbetix.app.member.model;

public interface IMemberInfoCard {
    String getBgUrl();

    String getCardName();

    String getDateEnd();

    String getDateStart();

    String getMainCover();

    String getMemberBackground();

    String getMemberCenterCardBg();

    String getName();

    String getTheme();

    void setCardName(String cardName);

    void setDateEnd(String dateEnd);

    void setDateStart(String dateStart);

    void setName(String name);
}
