/*
 * Groups an IntroductionGroup, which holds card and group lists, with a list of RightIntroduction
 * entries. Unlike the Response classes beside it, it does not extend BaseResponse. Both fields
 * stay null until set.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class VipJoinMemberResponse {
    public IntroductionGroup introductionGroup;
    public ArrayList<RightIntroduction> rightIntroduction;

    public final IntroductionGroup getIntroductionGroup() {
        return this.introductionGroup;
    }

    /**
     * Returns the stored list, not a copy, so callers editing it change this object.
     */
    public final ArrayList<RightIntroduction> getRightIntroduction() {
        return this.rightIntroduction;
    }

    public final void setIntroductionGroup(IntroductionGroup introductionGroup) {
        this.introductionGroup = introductionGroup;
    }

    public final void setRightIntroduction(ArrayList<RightIntroduction> rightIntroduction) {
        this.rightIntroduction = rightIntroduction;
    }
}
