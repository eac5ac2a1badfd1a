/*
 * Shows the home page's recommended ticket list, binding each row's title, price, divider and buy
 * button, with BuyClickHandler handling the buy tap. Every bind records the row view against its
 * item and its 1-based position in two concurrent maps. When a NumberHolder event arrives through
 * EventBus, a background thread walks those maps and logs a show_home_cdp_recommend_list exposure
 * for each visible row. setData empties both maps, so rows from an earlier list stop being
 * reported until they are bound again.
 */
package app.home.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.home.model.HomeRecommendResponse;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.state.holder.NumberHolder;
import app.analytics.Analytics;
import app.util.AppNative;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.collections.MapsKt;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 为你推荐-门票
 */
public final class HomeRecommendTicketAdapter extends BaseRecyclerAdapter<HomeRecommendResponse.HomeRecommendListData> {

    /**
     * Set by setChannelIndex and read by BuyClickHandler as the first part of the click index.
     * Exposure events use the event's number instead.
     */
    public Integer channelIndex;
    /**
     * Concurrent maps, because the exposure thread iterates them while binds on the main thread
     * write to them, and their iterators do not throw ConcurrentModificationException. Keys are
     * row views, so each recycled view holds only its newest item and position.
     */
    public final ConcurrentHashMap<View, HomeRecommendResponse.HomeRecommendListData> cdpCacheMap;
    public final ConcurrentHashMap<View, Integer> positionMap;

    /**
     * CDP卡片曝光埋点事件回调
     *
     * @param event 埋点事件
     */
    @Subscribe
    public final void homeRecommendTicketCdpEvent(NumberHolder event) {
        // Kotlin's thread helper starts a non-daemon thread at once with default priority, which
        // keeps the map walk off the thread that posted the event.
        ThreadsKt.thread(true, false, null, null, -1, new TrackCdpExposure(event));
    }

    public HomeRecommendTicketAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // Registered so NumberHolder events reach homeRecommendTicketCdpEvent; unregistered while
        // the recycler view is detached from its window and registered again when it reattaches.
        EventBus.getDefault().register(this);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isRegistered checks stop a repeated attach from registering twice, which
                // EventBus rejects, and a repeated detach from unregistering an adapter that is
                // not registered.
                if (!EventBus.getDefault().isRegistered(HomeRecommendTicketAdapter.this)) {
                    EventBus.getDefault().register(HomeRecommendTicketAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(HomeRecommendTicketAdapter.this)) {
                    EventBus.getDefault().unregister(HomeRecommendTicketAdapter.this);
                }
            }
        });
        this.cdpCacheMap = new ConcurrentHashMap<>();
        this.positionMap = new ConcurrentHashMap<>();
    }

    // Lets BuyClickHandler reach the recycler view held by the base adapter.
    public static final RecyclerView recyclerViewOf(HomeRecommendTicketAdapter adapter) {
        return adapter.getRecyclerView();
    }

    final class TrackCdpExposure extends Lambda<Unit> implements Function0<Unit> {
        private final NumberHolder event;

        TrackCdpExposure(NumberHolder event) {
            super(0);
            this.event = event;
        }

        @Override
        public Unit invoke() {
            // The key set is weakly consistent, so rows bound while the walk runs may or may not
            // be included.
            for (View it : cdpCacheMap.keySet()) {
                if (it != null && AppNative.isVisible(it)) {
                    HomeRecommendResponse.HomeRecommendListData data = cdpCacheMap.get(it);
                    CharSequence cdpTypeName = data != null ? data.getCdp_type_name() : null;
                    if (cdpTypeName == null) {
                        cdpTypeName = "";
                    }

                    // A null cdp type name was turned into an empty string above, so rows with a
                    // null or empty type name send no exposure.
                    if (cdpTypeName.length() > 0) {
                        HomeRecommendResponse.HomeRecommendListData titleData = cdpCacheMap.get(it);
                        String title = titleData != null ? titleData.getTitle() : null;
                        HomeRecommendResponse.HomeRecommendListData idData = cdpCacheMap.get(it);
                        String materialId = idData != null ? idData.getMaterial_id() : null;
                        // Positions are stored as position + 1, so with event number 2 the first
                        // row's index is "2-1", the same shape as the click index.
                        Integer itemPosition = positionMap.get(it);
                        Analytics.a(Analytics.INSTANCE, "show_home_cdp_recommend_list", "",
                                MapsKt.mapOf(TuplesKt.to("title", title), TuplesKt.to("material_type", cdpTypeName),
                                        TuplesKt.to("material_id", materialId),
                                        TuplesKt.to("index", event.getNumber() + "-" + itemPosition)),
                                false, false, 24, null);
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public final void setChannelIndex(int channelIndex) {
        this.channelIndex = Integer.valueOf(channelIndex);
    }

    @Override
    public void setData(List<HomeRecommendResponse.HomeRecommendListData> data) {
        super.setData(data);
        // Both maps are cleared after the new list is set, so entries for views bound to the old
        // list are dropped.
        this.cdpCacheMap.clear();
        this.positionMap.clear();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses the same layout, whatever its view type.
        return R.layout.item_home_recommend_ticket_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final HomeRecommendResponse.HomeRecommendListData item, final int position, int scrollState) {
        if (item != null) {
            // Keyed by the recycled itemView, so this put replaces whatever item that view showed
            // before.
            this.cdpCacheMap.put(holder != null ? holder.itemView : null, item);
            this.positionMap.put(holder != null ? holder.itemView : null, position + 1);

            if (holder != null) {
                TextView titleView = (AppTextView) holder.findView(R.id.item_home_recommend_ticket_list_title);
                if (titleView != null) {
                    titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                }
            }

            if (holder != null) {
                TextView priceView = holder.findView(R.id.item_home_recommend_ticket_list_price);
                if (priceView != null) {
                    TextFormatter formatter = TextFormatter.INSTANCE;
                    ViewGroup recyclerView = this.getRecyclerView();
                    Context context = recyclerView.getContext();
                    priceView.setText(formatter.formatHotelPrice(context, item.getPrice()));
                }
            }

            if (holder != null) {
                View lineView = holder.findView(R.id.item_home_recommend_ticket_list_line);
                if (lineView != null) {
                    // INVISIBLE hides the last row's divider but keeps its space. With 5 items,
                    // only position 4 hides it.
                    lineView.setVisibility(position == this.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                }
            }

            if (holder != null) {
                TextView buyView = holder.findView(R.id.item_home_recommend_ticket_list_buy);
                if (buyView != null) {
                    TypefaceHelper.INSTANCE.a(buyView);
                    // The same item is passed as both item and clickedItem, and this adapter
                    // supplies the channel index and the recycler view.
                    ViewUtilsKt.onClick2(buyView, 1000L, new BuyClickHandler(item, this, holder, position, item));
                }
            }
        }
    }
}
