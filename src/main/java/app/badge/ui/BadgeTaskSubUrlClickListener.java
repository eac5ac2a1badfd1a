/*
 * Opens a badge's target app URL through UrlRouter, using the context of the adapter's
 * RecyclerView, when its task button is tapped.
 */
package app.badge.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbetix.app.badge.model.BadgeHomeResponse;

import app.util.UrlRouter;
import f.g.a.g.h.h.ClickTracker;

public final class BadgeTaskSubUrlClickListener implements View.OnClickListener {
   public final BadgeTaskSubAdapter adapter;
   public final BadgeHomeResponse.BadgeDetailResp badge;

   @Override
   public final void onClick(View it) {
      ClickTracker.trackClick(this, it);
      UrlRouter.openUrlDefault(UrlRouter.INSTANCE, BadgeTaskSubAdapter.recyclerViewOf(this.adapter).getContext(), this.badge.getBadgeTargetAppUrl(), false, 4, null);
   }

   /**
    * BadgeTaskSubAdapter creates this only when getBadgeTargetAppUrl is non-empty; the view
    * argument is not kept.
    */
   public BadgeTaskSubUrlClickListener(AppCompatTextView view, BadgeTaskSubAdapter adapter, BadgeHomeResponse.BadgeDetailResp badge) {
      super();
      this.adapter = adapter;
      this.badge = badge;
   }
}
