/*
 * Shows a titled list of content entries. Each entry is drawn in one of three ways: a content
 * text, an image or a title sized by its level. setData hides the whole view for a null or empty
 * list. Otherwise it sets the title and hands the list to ContentAdapter, which the constructor
 * attaches to a vertical RecyclerView. On each bind, all three views in the row are hidden first,
 * and then only the one matching the entry's type is shown.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torbetix.app.R;
import com.torbetix.app.facility.model.ServiceDetailResponse;
import com.torbetix.app.ticket.widget.DetailTitleIconView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class LockerContentView extends FrameLayout {
    public HashMap _$_findViewCache;


    /**
     * Built once in the three-argument constructor, which every other constructor calls, and
     * attached to the recycler there.
     */
    public final ContentAdapter adapter;

    public final class ContentAdapter extends BaseRecyclerAdapter<ServiceDetailResponse.ContentArray> {

        public ContentAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }


        @Override
        public int getItemLayoutId(int viewType) {
            // Every row uses the same layout whatever its view type.
            return R.layout.item_locker_content;
        }

        @Override
        public void onBindItem(BaseViewHolder2 helper, ServiceDetailResponse.ContentArray item, int position, int i2) {
            // All three views start hidden, because rows are recycled and could still show the
            // view from an earlier entry. A null holder leaves all three null, so nothing is
            // shown.
            TextView titleView = helper != null ? (TextView) helper.getView(R.id.item_packet_warm_prompt_title) : null;
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            TextView contentView = helper != null ? (TextView) helper.getView(R.id.item_packet_warm_prompt_content) : null;
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            AsyncImageView asyncImageView = helper != null ? (AsyncImageView) helper.getView(R.id.item_packet_warm_prompt_img) : null;
            if (asyncImageView != null) {
                asyncImageView.setVisibility(View.GONE);
            }
            if (item != null) {
                String type = item.getType();
                // The hash only narrows the choice. Each case checks the exact string with equals
                // and returns with the row empty on a mismatch or when its target view is missing.
                // A type that matches no case also leaves the row empty.
                switch (type.hashCode()) {
                    case 3556653:
                        if (!type.equals("text") || contentView == null) {
                            return;
                        }
                        break;
                    case 100313435:
                        if (!type.equals("image") || asyncImageView == null) {
                            return;
                        }
                        // Images are scaled with Glide's CenterInside, and the URL comes from the
                        // entry's content, with null replaced by an empty string.
                        asyncImageView.setScaleType(new CenterInside());
                        String content = item.getContent();
                        if (content == null) {
                            content = "";
                        }
                        asyncImageView.loadUrlWithOptions(content);
                        asyncImageView.setVisibility(View.VISIBLE);
                        return;
                    case 110256292:
                        if (!type.equals("text1") || titleView == null) {
                            return;
                        }
                        // The three title levels differ only in text size: 18, 16 and 14 sp, since
                        // setTextSize(float) uses sp.
                        titleView.setTextSize(18.0f);
                        titleView.setVisibility(View.VISIBLE);
                        String content2 = item.getContent();
                        if (content2 == null) {
                            content2 = "";
                        }
                        titleView.setText(content2);
                        return;
                    case 110256293:
                        if (!type.equals("text2") || titleView == null) {
                            return;
                        }
                        titleView.setTextSize(16.0f);
                        titleView.setVisibility(View.VISIBLE);
                        String content3 = item.getContent();
                        if (content3 == null) {
                            content3 = "";
                        }
                        titleView.setText(content3);
                        return;
                    case 110256294:
                        if (!type.equals("text3") || titleView == null) {
                            return;
                        }
                        titleView.setTextSize(14.0f);
                        titleView.setVisibility(View.VISIBLE);
                        String content4 = item.getContent();
                        if (content4 == null) {
                            content4 = "";
                        }
                        titleView.setText(content4);
                        return;
                    default:
                        return;
                }
                // Plain "text" entries go to the content view
                contentView.setVisibility(View.VISIBLE);
                String content5 = item.getContent();
                if (content5 == null) {
                    content5 = "";
                }
                contentView.setText(content5);
            }
        }
    }

    public final void setData(String title, List<ServiceDetailResponse.ContentArray> list) {
        // A null or empty list hides the view and leaves the adapter's earlier items as they were.
        if ((list == null || list.isEmpty()) ? true : false) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        DetailTitleIconView detailTitleIconView = (DetailTitleIconView) _$_findCachedViewById(R.id.view_detail_title_icon);
        // Only the title is given; mask 2 leaves the second argument to the method's default.
        DetailTitleIconView.setTitleAndIcon$default(detailTitleIconView, title, null, 2, null);
        // Replaces the adapter's items with this list.
        this.adapter.replaceItems(list);
    }

    public LockerContentView(Context context) {
        // Mask 6 gives null attrs and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public LockerContentView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and gives defStyleAttr 0.
        this(context, attrs, 0, 4, null);
    }


    public LockerContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bottom padding is set before the layout is inflated into this view.
        setPadding(0, 0, 0, DensityUtils.a(30));
        LayoutInflater.from(context).inflate(R.layout.view_locker_content, this, true);
        RecyclerView mRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.mRecyclerView);
        Intrinsics.checkNotNullExpressionValue(mRecyclerView, "mRecyclerView");
        // The adapter is built with the RecyclerView found in the inflated layout, so inflation
        // has to come first.
        this.adapter = new ContentAdapter( mRecyclerView);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.mRecyclerView);
        // A vertical list that is not reversed, so entries appear in list order from the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
    }

    public /* synthetic */ LockerContentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A miss falls back to findViewById. A null result is stored, but it still reads as a miss
        // next time.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
