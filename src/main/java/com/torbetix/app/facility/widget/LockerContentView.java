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

/**
 * Card that shows a title and a list of typed content entries. It is hidden when the list is
 * empty.
 */
public final class LockerContentView extends FrameLayout {
    public HashMap _$_findViewCache;


    public final ContentAdapter adapter;

    public final class ContentAdapter extends BaseRecyclerAdapter<ServiceDetailResponse.ContentArray> {

        public ContentAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }


        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_locker_content;
        }

        @Override
        public void onBindItem(BaseViewHolder2 helper, ServiceDetailResponse.ContentArray item, int i, int i2) {
            TextView textView2 = helper != null ? (TextView) helper.getView(R.id.item_packet_warm_prompt_title) : null;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
            TextView textView3 = helper != null ? (TextView) helper.getView(R.id.item_packet_warm_prompt_content) : null;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
            AsyncImageView asyncImageView = helper != null ? (AsyncImageView) helper.getView(R.id.item_packet_warm_prompt_img) : null;
            if (asyncImageView != null) {
                asyncImageView.setVisibility(View.GONE);
            }
            if (item != null) {
                String type2 = item.getType();
                // This switches on hashCode first, then confirms with equals(), since different
                // strings can share a hash. If the matching view is missing, the item stays
                // hidden.
                switch (type2.hashCode()) {
                    case 3556653:
                        if (!type2.equals("text") || textView3 == null) {
                            return;
                        }
                        break;
                    case 100313435:
                        if (!type2.equals("image") || asyncImageView == null) {
                            return;
                        }
                        // The image URL is the item's content. A null content becomes "".
                        asyncImageView.setScaleType(new CenterInside());
                        String content = item.getContent();
                        if (content == null) {
                            content = "";
                        }
                        asyncImageView.loadUrlWithOptions(content);
                        asyncImageView.setVisibility(View.VISIBLE);
                        return;
                    case 110256292:
                        if (!type2.equals("text1") || textView2 == null) {
                            return;
                        }
                        // text1, text2 and text3 all use the title view, at 18, 16 and 14 sp.
                        textView2.setTextSize(18.0f);
                        textView2.setVisibility(View.VISIBLE);
                        String content2 = item.getContent();
                        if (content2 == null) {
                            content2 = "";
                        }
                        textView2.setText(content2);
                        return;
                    case 110256293:
                        if (!type2.equals("text2") || textView2 == null) {
                            return;
                        }
                        textView2.setTextSize(16.0f);
                        textView2.setVisibility(View.VISIBLE);
                        String content3 = item.getContent();
                        if (content3 == null) {
                            content3 = "";
                        }
                        textView2.setText(content3);
                        return;
                    case 110256294:
                        if (!type2.equals("text3") || textView2 == null) {
                            return;
                        }
                        textView2.setTextSize(14.0f);
                        textView2.setVisibility(View.VISIBLE);
                        String content4 = item.getContent();
                        if (content4 == null) {
                            content4 = "";
                        }
                        textView2.setText(content4);
                        return;
                    default:
                        return;
                }
                // Plain "text" entries go to the content view
                textView3.setVisibility(View.VISIBLE);
                String content5 = item.getContent();
                if (content5 == null) {
                    content5 = "";
                }
                textView3.setText(content5);
            }
        }
    }

    /**
     * A null or empty list hides the whole view, and the adapter keeps its previous items.
     */
    public final void setData(String title, List<ServiceDetailResponse.ContentArray> list) {
        if ((list == null || list.isEmpty()) ? true : false) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        DetailTitleIconView detailTitleIconView = (DetailTitleIconView) _$_findCachedViewById(R.id.view_detail_title_icon);
        DetailTitleIconView.setTitleAndIcon$default(detailTitleIconView, title, null, 2, null);
        this.adapter.replaceItems(list);
    }

    public LockerContentView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LockerContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    public LockerContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 30dp of bottom padding, converted to pixels for the screen density.
        setPadding(0, 0, 0, DensityUtils.a(30));
        LayoutInflater.from(context).inflate(R.layout.view_locker_content, this, true);
        RecyclerView mRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.mRecyclerView);
        Intrinsics.checkNotNullExpressionValue(mRecyclerView, "mRecyclerView");
        // The adapter is tied to this view's RecyclerView, which must be inflated before this
        // line.
        this.adapter = new ContentAdapter( mRecyclerView);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
    }

    public /* synthetic */ LockerContentView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? (AttributeSet) null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
}
