package app.badge.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.login.model.User;

import app.analytics.Analytics;
import app.login.LoginManager;
import tracking.ClickTracker;

import i.m_2;
import i.r;
import i.y.k0;

/**
 * Opens the badge detail screen after logging the click_badge_detail event.
 */
public final class BadgeTaskSubDetailClickListener implements View.OnClickListener {
   public final BadgeTaskSubAdapter adapter;
   public final BadgeHomeResponse.BadgeDetailResp badge;

   @Override
   public final void onClick(View it) {
      ClickTracker.trackClick(this, it);
      Analytics analytics = Analytics.INSTANCE;
      m_2[] eventParams = new m_2[5];
      LoginManager loginManager = LoginManager.getInstance();
      User user = loginManager.getUser();
      eventParams[0] = r.a("ciam_uuid", user != null ? user.getCiam_id() : null);
      loginManager = LoginManager.getInstance();
      user = loginManager.getUser();
      eventParams[1] = r.a("nickname", user != null ? user.getNickname() : null);
      eventParams[2] = r.a("membership_level", "");
      // badge must be non-null here; unlike the row listener, a null badge throws.
      eventParams[3] = r.a("badge_title", this.badge.getBadgeName());
      eventParams[4] = r.a("badge_id", this.badge.getBadgeId());
      analytics.onEvent("click_badge_detail", k0.b(eventParams));
      BadgeDetailActivity.Companion companion = BadgeDetailActivity.Companion;
      RecyclerView recyclerView = BadgeTaskSubAdapter.recyclerViewOf(this.adapter);
      Context context = recyclerView.getContext();
      String badgeId = this.badge.getBadgeId();
      if (badgeId != null) {
         companion.startBadgeDetail(context, badgeId);
      } else {
         // A missing badge id crashes instead of navigating.
         throw new NullPointerException();
      }
   }

   public BadgeTaskSubDetailClickListener(AppCompatTextView view, BadgeTaskSubAdapter adapter, BadgeHomeResponse.BadgeDetailResp badge) {
      super();
      this.adapter = adapter;
      this.badge = badge;
   }
}
