/*
 * Runs when the favourite icon on a card is clicked, called as a no-argument function by the
 * adapter's throttled listener. A logged-in user gets a collect or uncollect analytics event,
 * chosen by the item's current flag, followed by ThemeRecommendAdapter.toggleFavourite. Otherwise
 * the login screen opens and no request is sent.
 */
package f.l.a.z0.themerecommend;

import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.theme.model.ThemeRecommendResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.analytics.AnalyticsTracker;
import app.login2.LoginManager;
import com.torbetix.app.ui.adapter.ViewHolder;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Toggles the favourite of an item, asking for login first when needed.
 */
public final class CollectClickAction extends Lambda<Unit> implements Function0<Unit> {
   public final AsyncImageView collectView;
   public final ThemeRecommendResponse.ThemeDetailRecommendItem item;
   public final ThemeRecommendAdapter adapter;
   /**
    * Supplies the tracking fields; the adapter passes the same object as item.
    */
   public final ThemeRecommendResponse.ThemeDetailRecommendItem trackedItem;
   /**
    * Adapter position at bind time, reported one-based as index, so position 0 is sent as 1.
    */
   public final int position;

   @Override
   public Unit invoke() {
      this.onCollectClick();
      return Unit.INSTANCE;
   }

   public final void onCollectClick() {
      LoginManager loginManager = LoginManager.getInstance();
      if (loginManager.isLoggedIn()) {
         // The event reflects the state before the toggle: a favourited item logs uncollect, while
         // null or false logs collect.
         if (Intrinsics.areEqual(this.item.getFavourited(), true)) {
            AnalyticsTracker.INSTANCE.track("click_strategy_list_uncollect", "",
                    MapsKt.mapOf(TuplesKt.to("material_id", this.trackedItem.getMaterial_id()), TuplesKt.to("title", this.trackedItem.getTitle()),
                    TuplesKt.to("index", Integer.valueOf(this.position + 1)), TuplesKt.to("land", this.trackedItem.getThemeTitle())), false, false);
         } else {
            AnalyticsTracker.INSTANCE.track("click_strategy_list_collect", "",
                    MapsKt.mapOf(TuplesKt.to("material_id", this.trackedItem.getMaterial_id()), TuplesKt.to("title", this.trackedItem.getTitle()),
                    TuplesKt.to("index", Integer.valueOf(this.position + 1)), TuplesKt.to("land", this.trackedItem.getThemeTitle())), false, false);
         }

         // Only sends the request; the flag and icon change later in FavouriteObserver on success.
         this.adapter.toggleFavourite(this.item, this.collectView);
      } else {
         // The click is not kept for after login, so the user has to tap again.
         LoginActivity.LoginActivityCompanion.a(LoginActivity.Companion, this.collectView.getContext(), 0, null, false, 14, null);
      }

   }

   public CollectClickAction(AsyncImageView collectView, ThemeRecommendResponse.ThemeDetailRecommendItem item, ThemeRecommendAdapter adapter,
           ViewHolder holder, ThemeRecommendResponse.ThemeDetailRecommendItem trackedItem, int position) {
      super(0);
      this.collectView = collectView;
      this.item = item;
      this.adapter = adapter;
      this.trackedItem = trackedItem;
      this.position = position;
   }
}
