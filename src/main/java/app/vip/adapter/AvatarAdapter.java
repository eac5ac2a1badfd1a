/*
 * Shows avatar choices in rows of item_choose_vip_head, each with an image loaded from the model's
 * URL and its name. One selection is kept as an index. setSelectedIndex stores the index and
 * rebinds every row, so the selected_image mark appears only on the row whose position matches.
 */
package app.vip.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ui.adapter.BaseHeadAdapter;

import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.vip.bean.AvatarVipListResponse;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends BaseHeadAdapter<AvatarVipListResponse.AvatarModel> {
    /**
     * -1 matches no position, so no row shows the mark until a selection is set.
     */
    public int selectedIndex = -1;

    public AvatarAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the row that loses the mark and the row that gains it.
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, AvatarVipListResponse.AvatarModel avatarModel, int position, int viewType) {
        if (avatarModel != null) {
            if (holder != null) {
                AsyncImageView chooseHeadImage = holder.getView(R.id.choose_head_image);
                if (chooseHeadImage != null) {
                    chooseHeadImage.loadUrlWithCallback(avatarModel.getIpImageUrl(), null);
                }
            }
            if (holder != null) {
                TextView tvIpName = holder.getView(R.id.tv_ipName);
                if (tvIpName != null) {
                    tvIpName.setText(avatarModel.getIpName());
                }
            }
        }
        if (holder != null) {
            // This runs even for a null item, so the mark is still corrected on recycled rows.
            holder.setVisible(R.id.selected_image, position == this.selectedIndex);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_vip_head;
    }
}
