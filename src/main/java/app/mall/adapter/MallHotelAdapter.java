/*
 * Binds a list of recommended hotel items into rows that all share one layout; each row's item
 * view does its own drawing through bindItem, given the item and its list position.
 */
package app.mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.mall.widget.MallHotelItemView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class MallHotelAdapter extends BaseRecyclerAdapter<MallResponse.RecommendItem> {
    public MallHotelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MallResponse.RecommendItem recommendItem, int position, int scrollState) {
        // A null item or holder skips binding and leaves the row as it was last bound. The view
        // with the hotel item id is cast to MallHotelItemView, so the layout must hold that type.
        if (recommendItem != null && holder != null) {
            View view = holder.getView(R.id.item_mall_hotel);
            if (view != null) {
                ((MallHotelItemView) view).bindItem(recommendItem, position);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_hotel;
    }
}
