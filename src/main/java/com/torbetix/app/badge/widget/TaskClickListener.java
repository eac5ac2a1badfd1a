/*
 * Click handler for the badge task button. It logs a click_badge_article analytics event with the
 * signed-in user's CIAM id and nickname, then opens BadgeTaskActivity from the context it was
 * built with.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.view.View;

import com.torbetix.app.badge.BadgeTaskActivity;
import com.torbetix.app.login.model.User;

import f.g.a.g.h.h.h_2;
import app.analytics.Analytics;

import app.login2.UserSession;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TaskClickListener implements View.OnClickListener {
    public final Context context;

    public TaskClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);

        // With no signed-in user, ciam_uuid and nickname are sent as null, and membership_level is
        // always the empty string. The session user is read separately for each of the two fields.
        Analytics analytics = Analytics.INSTANCE;
        User user = UserSession.getInstance().getUser();
        Pair ciamPair = TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null);
        User user1 = UserSession.getInstance().getUser();
        Pair[] pairArr = {ciamPair, TuplesKt.to("nickname", user1 != null ? user1.getNickname() : null), TuplesKt.to("membership_level", "")};
        analytics.onEvent("click_badge_article", MapsKt.mapOf(pairArr));

        // The event is logged before this call, and the context used is the one the footer view
        // passed in.
        BadgeTaskActivity.Companion.start(this.context);
    }
}
