/*
 * Handles a tap on a badge's go-to-detail button. It logs a click_badge_detail analytics event
 * with the signed-in user's id and nickname and the badge's name and id, then opens the badge
 * detail screen with that id, using the adapter's RecyclerView context. The event fields match the
 * row click in BadgeTaskSubAdapter.
 */
package app.badge.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.login.model.User;

import app.analytics.Analytics;
import app.login2.LoginManager;
import f.g.a.g.h.h.ClickTracker;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BadgeTaskSubDetailClickListener implements View.OnClickListener {
   public final BadgeTaskSubAdapter adapter;
   /**
    * Read directly on click, so it must be non-null; BadgeTaskSubAdapter only creates this
    * listener with a non-null badge.
    */
   public final BadgeHomeResponse.BadgeDetailResp badge;

   @Override
   public final void onClick(View it) {
      ClickTracker.trackClick(this, it);
      Analytics analytics = Analytics.INSTANCE;
      Pair[] eventParams = new Pair[5];
      LoginManager loginManager = LoginManager.getInstance();
      User user = loginManager.getUser();
      eventParams[0] = TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null);
      loginManager = LoginManager.getInstance();
      user = loginManager.getUser();
      eventParams[1] = TuplesKt.to("nickname", user != null ? user.getNickname() : null);
      eventParams[2] = TuplesKt.to("membership_level", "");
      eventParams[3] = TuplesKt.to("badge_title", this.badge.getBadgeName());
      eventParams[4] = TuplesKt.to("badge_id", this.badge.getBadgeId());
      analytics.onEvent("click_badge_detail", MapsKt.mapOf(eventParams));
      BadgeDetailActivity.Companion companion = BadgeDetailActivity.Companion;
      RecyclerView recyclerView = BadgeTaskSubAdapter.recyclerViewOf(this.adapter);
      Context context = recyclerView.getContext();
      String badgeId = this.badge.getBadgeId();
      // A null badge id ends the click with a NullPointerException, and no screen opens.
      if (badgeId != null) {
         companion.startBadgeDetail(context, badgeId);
      } else {
         throw new NullPointerException();
      }
   }

   /**
    * The view argument is not stored; only the adapter and badge are kept.
    */
   public BadgeTaskSubDetailClickListener(AppCompatTextView view, BadgeTaskSubAdapter adapter, BadgeHomeResponse.BadgeDetailResp badge) {
      super();
      this.adapter = adapter;
      this.badge = badge;
   }
}
