/*
 * Shows the user's badges, each row with the badge image, its name, a worn marker and, in edit
 * mode, a checkbox reflecting isCheck. For any non-null item, the corner image, tip and button of
 * the shared item_badge_home layout are hidden. In edit mode, a tap on the image reports the row's
 * position to the OnItemClickListener2 set through setItemClickListener. setData passes the list
 * to the base adapter and redraws every row.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeUserListModel;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import f.g.a.g.h.h.ClickTracker;

import java.util.List;

public final class BadgeUserListAdapter extends BaseRecyclerAdapter<BadgeUserListModel.BadgeUserListItem> {
   /**
    * Read at bind time to decide whether to attach image listeners, and again at click time to
    * deliver the position.
    */
   public OnItemClickListener2 itemClickListener;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void setData(List<BadgeUserListModel.BadgeUserListItem> list) {
      super.setData(list);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_badge_home;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, final BadgeUserListModel.BadgeUserListItem item, final int position, int scrollState) {
      if (holder != null) {
         // Marks the holder non-recyclable, so RecyclerView keeps it out of the shared pool rather
         // than reusing it for other items.
         holder.setIsRecyclable(false);
      }

      // A null item leaves every view as it was.
      if (item != null) {
         AsyncImageView imgView;
         if (holder != null) {
            imgView = (AsyncImageView) holder.getView(R.id.item_badge_home_img);
            if (imgView != null) {
               RequestBuilder imageRequest = Glide.with(imgView.getContext()).load(item.getBadgeDImageUrlY()).dontAnimate();
               imageRequest.apply(new RequestOptions().placeholder(ContextCompat.getDrawable(imgView.getContext(), R.drawable.ic_badge_default)))
                  .into(imgView);
               // The image listener is attached only for edit-mode items, and only if a listener
               // was already set. It is never removed here, and it reports the position captured
               // at this bind.
               if (item.isEditMode() && this.itemClickListener != null) {
                  imgView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View clickedView) {
                        ClickTracker.trackClick(this, clickedView);
                        // The listener is fetched again on click, so a later replacement receives
                        // the call and a null one makes the tap do nothing.
                        BadgeUserListAdapter.OnItemClickListener2 listener = BadgeUserListAdapter.getItemClickListener(BadgeUserListAdapter.this);
                        if (listener != null) {
                           listener.onItemClick(position);
                        }

                     }
                  });
               }
            }
         }

         if (holder != null) {
            imgView = (AsyncImageView) holder.getView(R.id.item_badge_home_corner);
            if (imgView != null) {
               imgView.setVisibility(View.GONE);
            }
         }

         if (holder != null) {
            TextView name = (AppCompatTextView) holder.getView(R.id.item_badge_home_desc);
            // An empty name leaves the text view as the layout defines it rather than hiding it.
            if (name != null && !TextUtils.isEmpty(item.getBadgeName())) {
               name.setText(item.getBadgeName());
               name.setVisibility(View.VISIBLE);
            }
         }

         if (holder != null) {
            TextView wearState = (AppCompatTextView) holder.getView(R.id.item_badge_home_wear_state);
            if (wearState != null) {
               if (item.isWear()) {
                  wearState.setVisibility(View.VISIBLE);
               } else {
                  wearState.setVisibility(View.GONE);
               }
            }
         }

         if (holder != null) {
            TextView tip = (AppCompatTextView) holder.getView(R.id.item_badge_home_tip);
            if (tip != null) {
               tip.setVisibility(View.GONE);
            }
         }

         if (holder != null) {
            Button button = (AppCompatButton) holder.getView(R.id.item_badge_home_btn);
            if (button != null) {
               button.setVisibility(View.GONE);
            }
         }

         if (holder != null) {
            AppCompatImageView checkBox = holder.getView(R.id.item_badge_home_cb);
            if (checkBox != null) {
               // Outside edit mode the checkbox is hidden; inside it, the selected or unselected
               // image follows isCheck.
               if (item.isEditMode()) {
                  checkBox.setVisibility(View.VISIBLE);
                  if (item.isCheck()) {
                     checkBox.setImageResource(R.drawable.ic_checkbox_selected);
                  } else {
                     checkBox.setImageResource(R.drawable.ic_checkbox_unselected);
                  }
               } else {
                  checkBox.setVisibility(View.GONE);
               }
            }
         }

      }
   }

   /**
    * Call this before the data is bound, because image listeners are attached only when this is
    * non-null at bind time.
    */
   public final void setItemClickListener(OnItemClickListener2 listener) {
      this.itemClickListener = listener;
   }

   public BadgeUserListAdapter(RecyclerView recyclerView) {
      super(recyclerView);
   }

   /**
    * Static accessor that the anonymous image listener uses to read the current listener.
    */
   public static final OnItemClickListener2 getItemClickListener(BadgeUserListAdapter adapter) {
      return adapter.itemClickListener;
   }

   public interface OnItemClickListener2 {
      void onItemClick(int position);
   }
}
