/*
 * Binds live-broadcast entries to list rows, showing a cover, a title, a live status badge, an
 * audience count and a click handler for each row. While binding, it records which status badge
 * currently shows which material id, so updateLiveStatus can change a visible badge in place
 * without rebinding the row. That record is cleared whenever a new data list is set. Each row's
 * click listener is replaced on every bind.
 */
package app.live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.live.model.LiveListResponse;
import com.torbetix.app.live.widget.LiveStatusView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * 直播列表适配器
 */
public final class LiveListAdapter extends BaseRecyclerAdapter<LiveListResponse.LiveListDataList> {

    /**
     * Maps a material id to the status badge last bound for it, and a value can be null when the
     * row had no badge view. Entries follow view recycling, because onBindItem moves a badge to
     * its new id.
     */
    public final HashMap<String, LiveStatusView> liveStatusViews = new HashMap<>();

    public LiveListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Lets the item click listener reach the adapter's RecyclerView.
    public static final RecyclerView recyclerViewOf(LiveListAdapter adapter) {
        return adapter.getRecyclerView();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_list;
    }

    @Override
    public void setData(List<LiveListResponse.LiveListDataList> data) {
        // Cleared before the new list is applied; otherwise badges bound for the old list would
        // still be reachable by their old ids.
        liveStatusViews.clear();
        super.setData(data);
    }

    /**
     * Updates only a badge that is currently recorded for the id. An unknown id, or an id recorded
     * with a null view, is ignored.
     */
    public void updateLiveStatus(String id, int status) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (liveStatusViews.containsKey(id)) {
            LiveStatusView liveStatus = liveStatusViews.get(id);
            if (liveStatus != null) {
                liveStatus.setLiveStatus(status);
            }
        }
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, LiveListResponse.LiveListDataList item, int position, int scrollState) {
        if (item != null) {
            if (holder != null) {
                AsyncImageView coverView = holder.findView(R.id.item_live_list_img);
                if (coverView != null) {
                    (coverView).loadUrl(item.getCover_image(), 0);
                }
            }

            if (holder != null) {
                AutoResizeTextView titleView = holder.findView(R.id.item_live_title);
                if (titleView != null) {
                    titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), true, true));
                    Typeface typeface;
                    // The title typeface is picked by layout direction: one helper call for
                    // right-to-left languages, another otherwise.
                    if (LanguageHelper.isRightToLeft()) {
                        TypefaceHelper typefaceHelperForLocale = TypefaceHelper.INSTANCE;
                        Context context = titleView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        typeface = typefaceHelperForLocale.c(context);
                    } else {
                        TypefaceHelper typefaceHelperForLocale2 = TypefaceHelper.INSTANCE;
                        Context context2 = titleView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "context");
                        typeface = typefaceHelperForLocale2.a(context2);
                    }
                    titleView.setTypeface(typeface);
                }
            }

            LiveStatusView liveStatusView = null;
            if (holder != null) {
                liveStatusView = (LiveStatusView) holder.findView(R.id.live_list_live_status);
                if (liveStatusView != null) {
                    // Badge state: a live item with push_status "1" gets 1, any other live item
                    // gets 2, and a non-live item gets 0. For example, type "live" with
                    // push_status "0" shows state 2.
                    if (Intrinsics.areEqual(item.getMaterial_type(), "live")) {
                        if (Intrinsics.areEqual(item.getPush_status(), "1")) {
                            liveStatusView.setLiveStatus(1);
                        } else {
                            liveStatusView.setLiveStatus(2);
                        }
                    } else {
                        liveStatusView.setLiveStatus(0);
                    }
                }
            }
            // Each view is stored under the id it currently shows, and the entry for the item it
            // showed before is dropped. A null view is stored only when the id has no entry yet.
            if (liveStatusView != null) {
                // A recycled badge may still be filed under the item it showed before. Removing it
                // by value first keeps one badge from being updated for two ids.
                liveStatusViews.values().remove(liveStatusView);
                liveStatusViews.put(item.getMaterial_id(), liveStatusView);
            } else if (!liveStatusViews.containsKey(item.getMaterial_id())) {
                liveStatusViews.put(item.getMaterial_id(), liveStatusView);
            }

            // Audience count, type and custom label go to a shared formatter together with the
            // row's count text and icon views. Both views are passed as null when there is no
            // holder.
            TextFormatter.INSTANCE.bindLiveCountText(
                getRecyclerView().getContext(),
                holder != null ? (TextView) holder.findView(R.id.item_live_number) : null,
                holder != null ? (ImageView) holder.findView(R.id.item_live_number_icon) : null,
                item.getAudience(),
                item.getType(),
                item.getCustom_label()
            );

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // A fresh listener is set on every bind, so a recycled row opens the item it
                    // now shows rather than the one it showed before.
                    itemView.setOnClickListener(new app.live.adapter.ItemClickListener(item, this, holder, item));
                }
            }
        }
    }
}
