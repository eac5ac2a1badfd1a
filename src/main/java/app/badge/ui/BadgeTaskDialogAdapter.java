/*
 * Lists badge task groups, one row per group, each showing the group's name above its own nested
 * vertical list of badges. Every bind builds a fresh BadgeTaskSubAdapter from the group's
 * getTaskBadgeList, wraps it in WrapperAdapter and LoadMoreAdapter2, and installs it with a new
 * LinearLayoutManager on the row's PullToRefreshRecyclerView. setData hands the list to the base
 * adapter and then redraws every row.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeTaskResponse;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;

import java.util.List;

public final class BadgeTaskDialogAdapter extends BaseRecyclerAdapter<BadgeTaskResponse.BadgeTaskResp> {
   public LayoutInflater inflater;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void setData(List<BadgeTaskResponse.BadgeTaskResp> list) {
      super.setData(list);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_badge_task_dialog;
   }

   @Override
   public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflates against the adapter's own RecyclerView instead of the parent argument, using the
      // inflater built in the constructor from that RecyclerView's context.
      View view = this.inflater.inflate(R.layout.item_badge_task_dialog, this.getRecyclerView(), false);
      BaseViewHolder2 viewHolder = new BaseViewHolder2(view);
      viewHolder.setViewType(viewType);
      return viewHolder;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, BadgeTaskResponse.BadgeTaskResp item, int position, int scrollState) {
      if (holder != null) {
         TextView itemTitle = (AppCompatTextView) holder.getView(R.id.item_badge_task_subject_title);
         if (itemTitle != null) {
            itemTitle.setText(item != null ? item.getName() : null);
         }
      }

      if (holder != null) {
         PullToRefreshRecyclerView subContainer = holder.getView(R.id.item_badge_task_subject_container);
         if (subContainer != null) {
            // A new sub-adapter per bind means a recycled row never keeps the previous group's
            // badges; a null item passes null as the badge list.
            BadgeTaskSubAdapter subAdapter = new BadgeTaskSubAdapter(subContainer);
            subAdapter.setData(item != null ? item.getTaskBadgeList() : null);
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(new WrapperAdapter(subAdapter), false, true);
            subContainer.setAdapter(loadMoreAdapter);
            RecyclerView recyclerView = this.getRecyclerView();
            Context context = recyclerView.getContext();
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the context comes from
            // the outer RecyclerView.
            subContainer.setLayoutManager(new LinearLayoutManager(context, 1, false));
         }
      }

   }

   public BadgeTaskDialogAdapter(RecyclerView recyclerView) {
      super(recyclerView);
      LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
      this.inflater = layoutInflater;
   }
}
