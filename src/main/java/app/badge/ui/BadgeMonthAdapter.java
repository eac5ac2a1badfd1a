/*
 * Shows one row per month of the user's badges, each with a month label and its own three-column
 * grid of badges. The label is the month string as given when the app language is Chinese, or the
 * result of ShareUtils.monthToEnglish otherwise. Each bind builds a new badge adapter for the row,
 * wraps it in WrapperAdapter and then LoadMoreAdapter2, and forwards a tap to the one shared
 * OnBadgeClickListener as the month row position plus the badge position. setClickListener has to
 * be called before rows are bound, because a row wires tap forwarding only if a listener is
 * present at bind time.
 */
package app.badge.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeUserListModel;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.share.util.ShareUtils;
import app.util.LanguageHelper;

import java.util.List;

public final class BadgeMonthAdapter extends BaseRecyclerAdapter<BadgeUserListModel.BadgeUserMouthListResp> {

    /**
     * Replaced on every bind, so it holds the badge adapter of the most recently bound row, not of
     * any particular month.
     */
    public BadgeUserListAdapter badgeAdapter;
    public OnBadgeClickListener clickListener;

    public interface OnBadgeClickListener {
        void onBadgeClick(int monthPosition, int badgePosition);
    }

    public BadgeMonthAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the outer list with attachToRoot false, so the row gets that parent's
        // layout params while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(getRecyclerView().getContext())
                .inflate(R.layout.item_badge_wear_achieve_month, getRecyclerView(), false);
        BaseViewHolder2 baseViewHolder = new BaseViewHolder2(view);
        baseViewHolder.setViewType(viewType);
        return baseViewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<BadgeUserListModel.BadgeUserMouthListResp> dataList) {
        super.setData(dataList);
        // The whole month list is swapped at once, so every row is redrawn rather than single
        // items.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, BadgeUserListModel.BadgeUserMouthListResp resp, int position, int scrollState) {
        if (LanguageHelper.isChinese()) {
            if (holder != null) {
                TextView tv = (AppCompatTextView) holder.getView(R.id.item_badge_wear_achieve_month_month);
                if (tv != null) tv.setText(resp == null ? null : resp.getMouth());
            }
        } else {
            if (holder != null) {
                TextView tv = (AppCompatTextView) holder.getView(R.id.item_badge_wear_achieve_month_month);
                if (tv != null) tv.setText(ShareUtils.monthToEnglish(resp == null ? null : resp.getMouth()));
            }
        }
        // Stays null when holder is null; the badge adapter is still created from null, and the
        // adapter and layout manager steps below are skipped.
        RecyclerView recyclerView = null;
        if (holder != null) {
            recyclerView = (RecyclerView) holder.getView(R.id.item_badge_wear_achieve_month_badges);
        }
        badgeAdapter = new BadgeUserListAdapter(recyclerView);
        if (clickListener != null) {
            if (badgeAdapter != null) {
                badgeAdapter.setItemClickListener(new app.badge.ui.BadgeUserListAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(int badgePosition) {
                        // The field is read again at tap time, so replacing the listener later
                        // also reaches rows already wired, and clearing it makes their taps do
                        // nothing.
                        OnBadgeClickListener listener = clickListener;
                        if (listener != null) {
                            // position is captured when the row is bound, so a tap reports the
                            // row's position as of its last bind.
                            listener.onBadgeClick(position, badgePosition);
                        }
                    }
                });
            }
        }
        WrapperAdapter wrapperAdapter = new WrapperAdapter(badgeAdapter);
        // The grid is given the outermost wrapper, which in turn holds WrapperAdapter around the
        // row's badge adapter.
        LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(wrapperAdapter, false, false);
        if (recyclerView != null) {
            recyclerView.setAdapter(loadMoreAdapter);
        }
        if (recyclerView != null) {
            // Three badges per grid line, so for example seven badges take three lines.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getRecyclerView().getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (badgeAdapter != null) {
            badgeAdapter.setData(resp == null ? null : resp.getBadgeList());
        }
    }

    public final void setClickListener(OnBadgeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_badge_wear_achieve_month;
    }
}
