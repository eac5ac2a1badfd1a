package com.torbetix.app.member.model;

/**
 * Only the name, card name and dates have setters here; images and theme are read-only through
 * this interface.
 */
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

    void setCardName(String str);

    void setDateEnd(String str);

    void setDateStart(String str);

    void setName(String str);
}
