package app.member.mixed;

import com.torbetix.app.member.model.EntryChallengeItemList;

import java.util.List;

public interface EntryChallengeInfo {

    String getEntryChallengeStartTime();
    String getEntryChallengeEndTime();
    String getActivityBackgroundImage();
    int getUserEntryChallengeNum();
    int getLastEntryChallengeNum();
    List<EntryChallengeItemList> getEntryChallengeItemList();
}
