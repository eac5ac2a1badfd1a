/*
 * Feeds the horizontal image strip on the hotel detail page. updateImages swaps in a new list and
 * redraws every row. Each item_hotel_atlas row loads the model's URL into an AsyncImageView, shows
 * the name with a text shadow, and shows the play icon only for video items.
 */
package app.hotel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.HotelImageResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;

import java.util.ArrayList;

public final class HotelImageAdapter extends BaseRecyclerAdapter<HotelImageResponse.HotelImageModel> {

    /**
     * 构造详情页横行轮播图适配器。
     * @param recyclerView 图片滑轨的容器
     */
    public HotelImageAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * 设置新的图片集合并刷新整个列表。
     * @param list 图片模型集合
     */
    public final void updateImages(ArrayList<HotelImageResponse.HotelImageModel> list) {
        // notifyDataSetChanged redraws all rows, because no per-item change is worked out.
        setData(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hotel_atlas;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HotelImageResponse.HotelImageModel item, int position, int scrollState) {
        HotelImageResponse.HotelImageModel hotelImageBean = item;
        // A null model leaves the recycled row unchanged.
        if (hotelImageBean == null) {
            return;
        }

        // A null or any non-"video" type is treated as an image. Both branches load the URL the
        // same way and differ only in the play icon.
        if ("video".equals(hotelImageBean.getType())) {
            if (holder != null) {
                AsyncImageView asyncImageView = holder.getView(R.id.hotel_item_img);
                if (asyncImageView != null)
                    asyncImageView.loadUrlWithOptions(hotelImageBean.getUrl());
            }
            if (holder != null) {
                // 只有视频时 才显示
                AppCompatImageView appCompatImageView = holder.getView(R.id.hotel_item_play);
                if (appCompatImageView != null)
                    appCompatImageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder != null) {
                AsyncImageView asyncImageView = holder.getView(R.id.hotel_item_img);
                if (asyncImageView != null)
                    asyncImageView.loadUrlWithOptions(hotelImageBean.getUrl());
            }
            if (holder != null) {
                // 只有视频时 才显示
                AppCompatImageView appCompatImageView = holder.getView(R.id.hotel_item_play);
                // The icon is hidden explicitly because a recycled row may still show it from an
                // earlier video item.
                if (appCompatImageView != null)
                    appCompatImageView.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            TextView textView = holder.getView(R.id.hotel_item_name);
            if (textView != null) {
                textView.setText(hotelImageBean.getName());
                // The shadow styling is applied again on every bind through TextFormatter.
                TextFormatter.INSTANCE.setTextShadow(textView, 2, "#80000000");
            }
        }
    }
}
