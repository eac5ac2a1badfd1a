/*
 * Builds the mall page as one mixed list in which each MallModel's type number picks both the row
 * layout and which section widget gets which part of the model. viewTypeOf reads the type from the
 * data list, getItemLayoutId maps it to a layout, and onBindItem finds the widget by id in that
 * layout and hands it its data. Types 2 to 6 are bound; any other type still gets a layout but
 * binds nothing.
 */
package app.mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallModel;
import com.torbetix.app.mall.widget.MallHotelView;
import com.torbetix.app.mall.widget.MallNavigationView;
import com.torbetix.app.mall.widget.MallSceneAggregationView;
import com.torbetix.app.mall.widget.MallTicketsView;
import com.torbetix.app.mall.widget.MallVIPView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class MallModelAdapter extends BaseRecyclerAdapter<MallModel> {
    public MallModelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MallModel mallModel, int position, int scrollState) {
        if (mallModel != null) {
            // Each case looks up its widget by the id its layout holds and casts it to that
            // section's view class. A null holder or a missing view returns without binding.
            switch (mallModel.getType()) {
                case 2:
                    if (holder != null) {
                        View view = holder.getView(R.id.item_mall_navigation);
                        if (view != null) {
                            ((MallNavigationView) view).setData(mallModel.getNavigation());
                            return;
                        }
                    }
                    return;
                case 3:
                    if (holder != null) {
                        View sceneView = holder.getView(R.id.item_mall_scene_aggregation);
                        if (sceneView != null) {
                            ((MallSceneAggregationView) sceneView).setData(mallModel.getSceneAggregation());
                            return;
                        }
                    }
                    return;
                case 4:
                    if (holder != null) {
                        View ticketsView = holder.getView(R.id.item_mall_tickets);
                        if (ticketsView != null) {
                            ((MallTicketsView) ticketsView).setData(mallModel.getTickets());
                            return;
                        }
                    }
                    return;
                case 5:
                    if (holder != null) {
                        View vipView = holder.getView(R.id.item_mall_vip);
                        if (vipView != null) {
                            ((MallVIPView) vipView).setData(mallModel.getVip());
                            return;
                        }
                    }
                    return;
                case 6:
                    if (holder != null) {
                        View hotelView = holder.getView(R.id.item_mall_hotel);
                        if (hotelView != null) {
                            ((MallHotelView) hotelView).setData(mallModel.getVip());
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Types 2, 3 and 4 each have their own layout.
        if (viewType == 2) {
            return R.layout.item_main_mall_navigation;
        }
        if (viewType == 3) {
            return R.layout.item_main_mall_scene_aggregation;
        }
        if (viewType == 4) {
            return R.layout.item_main_mall_tickets;
        }
        // Type 5 maps to the VIP layout, and every other number, 6 included, falls through to the
        // hotel layout. So an unknown type such as 7 gets the hotel layout, and onBindItem's
        // default case leaves it unbound.
        return viewType != 5 ? R.layout.item_main_mall_hotel : R.layout.item_main_mall_vip;
    }

    @Override
    public int viewTypeOf(int position) {
        // The item's own type is the view type, so getData() must hold MallModel entries and
        // position must be in range, or the get call throws.
        return ((MallModel) getData().get(position)).getType();
    }
}
