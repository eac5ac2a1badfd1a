/*
 * Card fields for the member card list. Of these, MemberCardAdapter reads only the id, cover,
 * title, holder, and the start and end time texts.
 */
package app.member.adapter;

import java.util.List;

public interface MemberCardData {
    String getCardBackground();

    long getCalendarEnd();

    String getCardId();

    String getCardHolder();

    String getCardEndTime();

    String getCardStartTime();

    String getCardTitle();

    String getCardCover();

    List<PrivilegeData> getCardPrivilege();

    long getCalendarStart();

    String getCardSkuId();

    String getCardType();
    boolean getCardTextShadow();
}
