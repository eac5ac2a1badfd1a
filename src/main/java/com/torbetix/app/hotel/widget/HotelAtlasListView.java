/*
 * Shows one album of hotel images as a two-column grid with an optional title, and opens a preview
 * when an image is tapped. The constructor inflates the layout, creates the image adapter, and
 * sets up the grid and the click handler. bindData later stores the hotel id, title and all image
 * groups, then passes one album's images to the adapter, or hides the view if the album is empty.
 * On a tap, images from every group are flattened into one banner list, an analytics event is
 * logged, and the tapped image's position in that flat list goes to the preview.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.HotelImageResponse;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.AppTextView;

import app.util.DensityUtils;
import app.analytics.Analytics;
import app.common.adapter.BaseRecyclerAdapter;
import app.hotel.adapter.HotelImageAdapter;
import app.hotel.order.room.GridSpacingDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @类名 HotelAtlasListView
 * @描述: 酒店图集列表
 **/
public final class HotelAtlasListView extends ConstraintLayout {

    /**
     * Per-id child view cache, created on first lookup by findChildView.
     */
    public HashMap viewCache;

    /**
     * Created in the constructor before any bindData call.
     */
    public HotelImageAdapter adapter;

    public String hotelId;
    public String title;
    /**
     * Every group across all albums. Only the click handler reads it, to build the flat preview
     * list; before bindData it is null and taps pass an empty list.
     */
    public ArrayList<HotelImageResponse.HotelImages> images;


    public final void bindData(String atlasTitle, ArrayList<HotelImageResponse.HotelImageModel> imageList, String hotelId, String hotelTitle, ArrayList<HotelImageResponse.HotelImages> allImages) {
        this.hotelId = hotelId;
        this.title = hotelTitle;
        // These fields are stored before the empty check, so they are updated even when the
        // section ends up hidden.
        this.images = allImages;
        boolean isEmpty = false;
        if (imageList == null || imageList.isEmpty()) {
            isEmpty = true;
        }
        // An empty album hides the whole view and leaves the adapter's previous images in place.
        if (isEmpty) {
            setVisibility(View.GONE);
            return;
        }
        // A null or empty title hides the title view instead of showing blank text.
        if (atlasTitle == null || atlasTitle.length() == 0) {
            ((AppTextView) findChildView(R.id.item_atlas_title)).setVisibility(View.GONE);
        } else {
            ((AppTextView) findChildView(R.id.item_atlas_title)).setVisibility(View.VISIBLE);
            ((AppTextView) findChildView(R.id.item_atlas_title)).setText(atlasTitle);
        }
        setVisibility(View.VISIBLE);
        HotelImageAdapter hotelImageAdapter = this.adapter;
        if (hotelImageAdapter != null) {
            hotelImageAdapter.updateImages(imageList);
        }
    }

    // 按掩码补全默认参数
    public HotelAtlasListView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HotelAtlasListView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_atlas, this, true);
        RecyclerView recyclerView = (RecyclerView) findChildView(R.id.item_atlas_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "item_atlas_list");
        // The adapter is given the grid RecyclerView it will be attached to.
        this.adapter = new HotelImageAdapter(recyclerView);

        RecyclerView atlasList = (RecyclerView) findChildView(R.id.item_atlas_list);
        if (atlasList != null) {
            atlasList.setAdapter(this.adapter);
            // Two columns, scrolling vertically.
            atlasList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
            int spacing = DensityUtils.dp2px(20);
            // Receives the span count 2 and 20dp converted to pixels.
            atlasList.addItemDecoration(new GridSpacingDecoration(2, 0, spacing));
            // The grid stays out of nested scrolling, so an enclosing scroll container handles
            // scrolling.
            atlasList.setNestedScrollingEnabled(false);
        }
        HotelImageAdapter hotelImageAdapter = this.adapter;
        if (hotelImageAdapter != null) {
            hotelImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<HotelImageResponse.HotelImageModel>() {
                @Override
                public final void onItemClick(View view, final HotelImageResponse.HotelImageModel hotelImageModel, int position, int itemType) {
                    // index is the tapped image's position in the flattened list; count is the
                    // running position while flattening.
                    int index = 0;
                    int count = 0;
                    ArrayList<CommonModelBanner> banners = new ArrayList<>();
                    ArrayList<HotelImageResponse.HotelImages> groups = HotelAtlasListView.this.images;
                    if (groups != null) {
                        for (HotelImageResponse.HotelImages hotelImages : groups) {
                            Iterable<HotelImageResponse.HotelImageModel> groupImages = hotelImages.getImages();
                            if (groupImages != null) {
                                for (HotelImageResponse.HotelImageModel item : groupImages) {
                                    // 记录点击的图片在全部图片中的位置
                                    if (Intrinsics.areEqual((Object) item.getUrl(), (Object) hotelImageModel.getUrl())) {
                                        // Matching is by URL, so if a URL repeats the later
                                        // position wins, and with no match index stays 0. For
                                        // groups [a, b] and [c, d], tapping c gives index 2.
                                        index = count;
                                    }
                                    count++;
                                    // One banner is added for every image, matched or not, so
                                    // positions in banners line up with count.
                                    banners.add(new CommonModelBanner("", "", item.getName(), item.getType(), item.getUrl(), "", item.getVideo_url()));
                                }
                            }
                        }
                    }
                    // Logs the hotel id and title from bindData with the tapped image's id, name
                    // and type.
                    Analytics.INSTANCE.onEvent("click_hotel_album_material", null, MapsKt.mapOf(TuplesKt.to("ID", HotelAtlasListView.this.hotelId), TuplesKt.to("title", HotelAtlasListView.this.title), TuplesKt.to("material_id", hotelImageModel.getId()), TuplesKt.to("material_title", hotelImageModel.getName()), TuplesKt.to("material_type", hotelImageModel.getType())), false, false);
                    VideoPicturePreviewActivity.Companion companion = VideoPicturePreviewActivity.Companion;
                    Context viewContext = context;
                    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                    // Passes the tapped item view, the flat index and the full banner list.
                    companion.open(viewContext, view, index, banners);
                }
            });
        }
    }

    public HotelAtlasListView(Context context, AttributeSet attributeSet) {
        // Mask 4 forces defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public HotelAtlasListView(Context context) {
        // Mask 6 sets attributeSet to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    /**
     * Returns the cached view for the id, or searches this view's tree and caches the result; a
     * null result is searched again next time.
     */
    public View findChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
