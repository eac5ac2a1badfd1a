/*
 * Binds each group of hotel images into an item_atlas row by passing the group's title and images
 * to the row's HotelAtlasListView. Every row also gets hotelId, hotelName and the whole imageList,
 * so each row's view sees all groups and not just its own.
 */
package app.hotel.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.HotelImageResponse;
import com.torbetix.app.hotel.widget.HotelAtlasListView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.ArrayList;

/**
 * 酒店图集列表适配器
 */
public final class HotelAtlasAdapter extends BaseRecyclerAdapter<HotelImageResponse.HotelImages> {

    /**
     * All groups, passed to every bound row. Null until setImageList is called, so rows bound
     * before then receive null.
     */
    public ArrayList<HotelImageResponse.HotelImages> imageList;

    public final String hotelId;

    public final String hotelName;

    /**
     * 构造酒店图集列表适配器。
     * @param recyclerView 目标视图组件
     * @param hotelId 酒店唯一标识
     * @param hotelName 酒店名称
     */
    public HotelAtlasAdapter(RecyclerView recyclerView, String hotelId, String hotelName) {
        super(recyclerView);
        this.hotelId = hotelId;
        this.hotelName = hotelName;
    }

    /**
     * 设置全部图集分组，绑定每一项时一并传给图集视图。
     * @param imageList 图集分组集合
     */
    public final void setImageList(ArrayList<HotelImageResponse.HotelImages> imageList) {
        // Only stores the list. Rows already on screen keep the value they were bound with until
        // they are bound again.
        this.imageList = imageList;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_atlas;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HotelImageResponse.HotelImages item, int position, int scrollState) {
        HotelImageResponse.HotelImages hotelImages = item;
        BaseViewHolder2 it = holder;
        if (hotelImages == null || it == null) {
            return;
        }
        HotelAtlasListView hotelAtlasListView = it.getView(R.id.item_trip_list_view);
        if (hotelAtlasListView != null) {
            hotelAtlasListView.bindData(hotelImages.getTitle(), hotelImages.getImages(), hotelId, hotelName, imageList);
        }
    }
}
