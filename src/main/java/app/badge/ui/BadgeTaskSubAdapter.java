/*
 * Binds one badge row for the nested task lists: title, image, a description with progress, and an
 * action button whose look and target depend on the badge's state. Tapping the row logs a
 * click_badge_detail analytics event with the signed-in user's id and nickname plus the badge's
 * name and id, then opens the badge detail screen. The button opens that same screen through
 * BadgeTaskSubDetailClickListener, opens the badge's app URL through BadgeTaskSubUrlClickListener,
 * or is disabled once the badge is unlocked. Both listeners reach the adapter's RecyclerView
 * context through recyclerViewOf.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.login.model.User;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.share.util.ShareUtils;
import app.login2.LoginManager;
import f.g.a.g.h.h.ClickTracker;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.List;

public final class BadgeTaskSubAdapter extends BaseRecyclerAdapter<BadgeHomeResponse.BadgeDetailResp> {
   public LayoutInflater inflater;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void setData(List<BadgeHomeResponse.BadgeDetailResp> list) {
      super.setData(list);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_badge_task_sub;
   }

   @Override
   public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates against getRecyclerView() rather than the parent argument; the inflater was built
      // from that view's context in the constructor.
      View view = this.inflater.inflate(R.layout.item_badge_task_sub, this.getRecyclerView(), false);
      BaseViewHolder2 viewHolder = new BaseViewHolder2(view);
      viewHolder.setViewType(viewType);
      return viewHolder;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, final BadgeHomeResponse.BadgeDetailResp badge, int position, int scrollState) {
      if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            // The row listener captures this bind's badge and is set again on every bind, so a
            // recycled row opens its current badge.
            itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View clickedView) {
                  ClickTracker.trackClick(this, clickedView);
                  Analytics analytics = Analytics.INSTANCE;
                  Pair[] eventParams = new Pair[5];
                  // With no signed-in user, ciam_uuid and nickname are sent as null, and
                  // membership_level is always an empty string. These parameters match
                  // BadgeTaskSubDetailClickListener, so a change to one belongs in both.
                  LoginManager loginManager = LoginManager.getInstance();
                  User user = loginManager.getUser();
                  eventParams[0] = TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null);
                  loginManager = LoginManager.getInstance();
                  user = loginManager.getUser();
                  eventParams[1] = TuplesKt.to("nickname", user != null ? user.getNickname() : null);
                  eventParams[2] = TuplesKt.to("membership_level", "");
                  eventParams[3] = TuplesKt.to("badge_title", badge != null ? badge.getBadgeName() : null);
                  eventParams[4] = TuplesKt.to("badge_id", badge != null ? badge.getBadgeId() : null);
                  analytics.onEvent("click_badge_detail", MapsKt.mapOf(eventParams));
                  BadgeDetailActivity.Companion companion = BadgeDetailActivity.Companion;
                  RecyclerView recyclerView = BadgeTaskSubAdapter.recyclerViewOf(BadgeTaskSubAdapter.this);
                  Context context = recyclerView.getContext();
                  String badgeId = badge != null ? badge.getBadgeId() : null;
                  // A badge with no id ends the click with a NullPointerException instead of
                  // opening the detail screen.
                  if (badgeId != null) {
                     companion.startBadgeDetail(context, badgeId);
                  } else {
                     throw new NullPointerException();
                  }
               }
            });
         }
      }

      AppCompatTextView functionView;
      // The button is configured only when the holder, the view and the badge all exist.
      if (holder != null && (functionView = (AppCompatTextView) holder.getView(R.id.item_badge_task_sub_function)) != null && badge != null) {
         Integer getBadge = badge.isGetBadge();
         // Enabled and clickable are reset first because an unlocked badge turns both off. Without
         // the reset, a recycled view later bound to a locked badge would stay unresponsive.
         functionView.setEnabled(true);
         functionView.setClickable(true);
         // isGetBadge 1 selects the unlocked state: grey background, unlocked text, grey text
         // colour and no interaction.
         if (getBadge != null && getBadge == 1) {
            functionView.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_333333_radius_16));
            functionView.setText(this.getRecyclerView().getContext().getString(R.string.text_badge_task_unlocked));
            functionView.setTextColor(ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.color_757575));
            functionView.setEnabled(false);
            functionView.setClickable(false);
         } else if (!TextUtils.isEmpty(badge.getBadgeTargetTip())) {
            functionView.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_0368d9_radius_16));
            functionView.setText(badge.getBadgeTargetTip());
            functionView.setTextColor(ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.white));
            // With no app URL the button shows the tip and has no listener, so a tap goes to the row.
            if (!TextUtils.isEmpty(badge.getBadgeTargetAppUrl())) {
               functionView.setOnClickListener(new BadgeTaskSubUrlClickListener(functionView, this, badge));
            } else {
               functionView.setOnClickListener(null);
               functionView.setClickable(false);
            }
         } else {
            // With neither an unlocked state nor a tip, the button reads as go-to-detail and opens
            // the detail screen just as the row does.
            functionView.setBackground(this.getRecyclerView().getContext().getDrawable(R.drawable.bg_0368d9_radius_16));
            functionView.setText(this.getRecyclerView().getContext().getString(R.string.text_badge_home_task_goto_detail));
            functionView.setTextColor(ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.white));
            functionView.setOnClickListener(new BadgeTaskSubDetailClickListener(functionView, this, badge));
         }
      }

      AsyncImageView imageView;
      if (holder != null && (imageView = (AsyncImageView) holder.getView(R.id.item_badge_task_sub_img)) != null) {
         // The default badge drawable shows until the getBadgeZImageUrlY image arrives.
         Glide.with(imageView.getContext())
               .load(badge != null ? badge.getBadgeZImageUrlY() : null)
               .dontAnimate()
               .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_badge_default)))
               .into(imageView);
      }

      // Both counts stay 0 when their string is null or empty; a non-numeric string makes
      // Integer.parseInt throw NumberFormatException out of the bind.
      int finishedNum = 0;
      int showCondition = 0;
      if (!TextUtils.isEmpty(badge != null ? badge.getBadgePlanFinishedNum() : null)) {
         String planFinishedNum = badge.getBadgePlanFinishedNum();
         if (planFinishedNum != null) {
            finishedNum = Integer.parseInt(planFinishedNum);
         } else {
            throw new NullPointerException();
         }
      }

      if (!TextUtils.isEmpty(badge != null ? badge.getBadgePlanShowCondition() : null)) {
         String planShowCondition = badge.getBadgePlanShowCondition();
         if (planShowCondition != null) {
            showCondition = Integer.parseInt(planShowCondition);
         } else {
            throw new NullPointerException();
         }
      }

      // Builds the progress suffix; for example, 2 finished of 5 gives "(2/5)", whose length of 5
      // is passed to ellipsize.
      String readMoreShowString = "";
      readMoreShowString = readMoreShowString + "(";
      readMoreShowString = readMoreShowString + finishedNum;
      readMoreShowString = readMoreShowString + "/";
      readMoreShowString = readMoreShowString + showCondition;
      readMoreShowString = readMoreShowString + ")";
      String showStr;
      Integer getBadge;
      AppCompatTextView descView;
      // Description cases are tried in order. Flag Y with isGetBadge 0 always shows the ellipsized
      // not-remark with progress. Flag N with isGetBadge 0 does the same only when showCondition
      // exceeds 1, and otherwise shows the full not-remark. isGetBadge 1 shows getBadgeRemark. Any
      // other combination, such as a null isGetBadge, leaves the text the view already had.
      if ("Y".equals(badge != null ? badge.getBadgeIsJjhzbs() : null) && (getBadge = badge.isGetBadge()) != null && getBadge == 0) {
         showStr = ShareUtils.ellipsize(badge.getBadgeNotRemark(), readMoreShowString.length());
         // Only a result ending in "..." gets the suffix: every "..." is removed, one is put back
         // at the end and the progress follows, so "Read ten articles..." becomes "Read ten
         // articles...(2/5)". A result without the ellipsis is shown as is.
         if (StringsKt.endsWith(showStr, "...", false)) {
            showStr = StringsKt.replace(showStr, "...", "", false) + "...";
            showStr = showStr + readMoreShowString;
         }

         if (holder != null) {
            descView = (AppCompatTextView) holder.getView(R.id.item_badge_task_sub_desc);
            if (descView != null) {
               descView.setText(showStr);
            }
         }
      } else if ("N".equals(badge != null ? badge.getBadgeIsJjhzbs() : null) && (getBadge = badge.isGetBadge()) != null && getBadge == 0 && showCondition > 1) {
         showStr = ShareUtils.ellipsize(badge.getBadgeNotRemark(), readMoreShowString.length());
         if (StringsKt.endsWith(showStr, "...", false)) {
            showStr = StringsKt.replace(showStr, "...", "", false) + "...";
            showStr = showStr + readMoreShowString;
         }

         if (holder != null) {
            descView = (AppCompatTextView) holder.getView(R.id.item_badge_task_sub_desc);
            if (descView != null) {
               descView.setText(showStr);
            }
         }
      } else if ("N".equals(badge != null ? badge.getBadgeIsJjhzbs() : null) && (getBadge = badge.isGetBadge()) != null && getBadge == 0) {
         if (holder != null) {
            descView = (AppCompatTextView) holder.getView(R.id.item_badge_task_sub_desc);
            if (descView != null) {
               descView.setText(badge.getBadgeNotRemark());
            }
         }
      } else if ((getBadge = badge != null ? badge.isGetBadge() : null) != null && getBadge == 1 && holder != null) {
         descView = (AppCompatTextView) holder.getView(R.id.item_badge_task_sub_desc);
         if (descView != null) {
            descView.setText(badge.getBadgeRemark());
         }
      }

      if (holder != null) {
         AppCompatTextView titleView = holder.getView(R.id.item_badge_task_sub_title);
         if (titleView != null) {
            titleView.setText(badge != null ? badge.getBadgeName() : null);
         }
      }

   }

   /**
    * Built per group row by BadgeTaskDialogAdapter; the inflater comes from the given view's
    * context.
    */
   public BadgeTaskSubAdapter(PullToRefreshRecyclerView recyclerView) {
      super(recyclerView);
      LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
      this.inflater = layoutInflater;
   }

   // Gives the click listeners access to the adapter's RecyclerView.
   public static final RecyclerView recyclerViewOf(BadgeTaskSubAdapter adapter) {
      return adapter.getRecyclerView();
   }
}
