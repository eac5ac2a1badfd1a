/*
 * Binds RightRespData items into rows of the member_annualpass_item layout for a RecyclerView. For
 * each non-null item it logs the name, loads the icon URL into the avatar image through Glide and
 * writes the name into the label. The leading view is then shown or hidden depending on the row's
 * position.
 */
package app.vip.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.vip.model.CardData;
import app.vip.model.RightRespData;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;

public final class AnnualPassAdapter extends BaseRecyclerAdapter<RightRespData> {
    public AnnualPassAdapter(RecyclerView recyclerView, CardData cardData) {
        super(recyclerView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardData, "cardData");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, RightRespData rightRespData, int position, int viewType) {
        if (rightRespData != null) {
            // Logs under a fixed tag on every bind, so scrolling repeats the entry for each row
            // that comes into view.
            Log.i("年卡会员", "name: " + rightRespData.getName());
            if (holder != null) {
                ImageView avatar = holder.getView(R.id.avatar);
                if (avatar != null) {
                    Glide.with(avatar).load(rightRespData.getIconCn()).into(avatar);
                }
            }
            if (holder != null) {
                TextView tvContentName = holder.getView(R.id.tv_content_name);
                if (tvContentName != null) {
                    tvContentName.setText(rightRespData.getName());
                }
            }
        }
        // Only the first item shows the leading view.
        if (position == 0) {
            if (holder != null) {
                View view = holder.getView(R.id.view);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder != null) {
            // Hiding has to be explicit because RecyclerView reuses holders, and a holder first
            // bound at position 0 would otherwise keep its leading view visible on a later row.
            View view = holder.getView(R.id.view);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.member_annualpass_item;
    }
}
