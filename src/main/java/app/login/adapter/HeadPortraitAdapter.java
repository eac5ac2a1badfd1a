package app.login.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.login.model.User;
import com.torbetix.app.setting.model.HeadListResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.login2.LoginManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Head portraits of one section of the choose-head screen, three to a row; at most one row shows
 * the selected mark, the one at selectedPosition. A tap hands the row view, its portrait, its
 * position and the signed-in user to the head click listener.
 */
public final class HeadPortraitAdapter extends BaseRecyclerAdapter<HeadListResponse.HeadPortrait> {
    public int selectedPosition = -1;
    public Function4<? super View, ? super HeadListResponse.HeadPortrait, ? super Integer, ? super User, Unit> headClickListener;

    public HeadPortraitAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        setItemClickListener((itemView, item, position, viewType) -> {
            if (headClickListener != null && item != null) {
                headClickListener.invoke(itemView, item, position, LoginManager.getInstance().getUser());
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_head;
    }

    @Override
    public void onBindItem(BaseViewHolder2 vh, HeadListResponse.HeadPortrait item, int position, int scrollState) {
        if (vh == null) {
            return;
        }
        AsyncImageView headView = vh.getView(R.id.choose_head_image);
        if (headView != null && item != null) {
            headView.setUrl(item.getImageUrl());
        }
        vh.setVisible(R.id.selected_image, position == this.selectedPosition);
    }

    /** -1 clears the mark; the whole list is redrawn so the old row loses it too. */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public final void setOnHeadClickListener(Function4<? super View, ? super HeadListResponse.HeadPortrait, ? super Integer, ? super User, Unit> listener) {
        this.headClickListener = listener;
    }
}
