/*
 * Binds RightRespData items into rows of item_join_member_equity. It loads the icon URL into the
 * avatar through Glide, sets the name label, and then applies TypefaceHelper.a to that label with
 * 4 and 3.
 */
package app.vip.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TypefaceHelper;
import app.vip.model.RightRespData;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class JoinMemberAdapter extends BaseRecyclerAdapter<RightRespData> {
    public JoinMemberAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, RightRespData rightRespData, int position, int viewType) {
        // A null item is not skipped here: null is passed on to Glide and to setText instead of
        // leaving the row untouched.
        if (holder != null) {
            ImageView avatar = holder.getView(R.id.avatar);
            if (avatar != null) {
                Glide.with(avatar).load(rightRespData != null ? rightRespData.getIconCn() : null).into(avatar);
            }
        }
        if (holder != null) {
            TextView tvContentName = holder.getView(R.id.tv_content_name);
            if (tvContentName != null) {
                tvContentName.setText(rightRespData != null ? rightRespData.getName() : null);
            }
        }
        if (holder != null) {
            TextView tvContentName = holder.getView(R.id.tv_content_name);
            if (tvContentName != null) {
                TypefaceHelper.a(tvContentName, 4, 3);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_join_member_equity;
    }
}
