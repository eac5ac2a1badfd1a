/*
 * Shows the locally stored browsing history as a list and opens a matching detail screen when an
 * entry is tapped. initView builds the BrowsingHistoryAdapter on the recyclerView, and
 * initListener attaches a tap handler to that adapter and a confirm-to-delete action to the delete
 * icon. requestData reads every row from DbController and hands them to the adapter, or shows the
 * no-data state when there are none. Confirming deletion clears the database and calls requestData
 * again, so the screen reflects the empty store. All view lookups go through one per-activity id
 * cache.
 */
package com.torbetix.app.browsinghistory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.browsinghistory.model.BrowsingHistoryBean;
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity;
import com.torbetix.app.browsinghistory.model.DbController;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity;
import com.torbetix.app.couponmall.VoucherBuyDetailActivity;
import com.torbetix.app.facility.GridsDetailActivity;
import com.torbetix.app.facility.ServiceDetailActivity;
import com.torbetix.app.facility.ShowDetailActivity;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.raidercommend.RaiderRecommendActivity;
import com.torbetix.app.restroom.RestRoomDetailActivity;
import com.torbetix.app.store.StoreDetailActivity;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.trip.TripDetailActivity;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.analytics.Analytics;
import app.browsinghistory.adapter.BrowsingHistoryAdapter;
import browsinghistory.decoration.BrowsingHistoryDecoration;
import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;
import app.util.CodeUtil;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen built on NetworkTempleteActivity. Its list comes from the local database rather than from
 * a network response. The adapter field is set only in initView, so initListener and requestData
 * skip adapter work while it is still null.
 */
public final class BrowsingHistoryActivity extends NetworkTempleteActivity {


    /**
     * Map from view id to the View found for it. _$_findCachedViewById creates it on first lookup,
     * and _$_clearFindViewByIdCache empties it.
     */
    public HashMap _$_findViewCache;
    /**
     * Shared Launcher instance. The null marker argument only selects the delegating constructor.
     */
    public static final BrowsingHistoryActivity.Launcher Companion = new BrowsingHistoryActivity.Launcher((DefaultConstructorMarker)null);

    // Static form of Companion.start: the Kotlin screens call BrowsingHistoryActivity.start(context).
    public static void start(Context context) {
        Companion.start(context);
    }
    /**
     * Stays null until initView assigns it, which is why initListener and requestData check it
     * before use.
     */
    public BrowsingHistoryAdapter adapter;

    /**
     * Wires two handlers: entry taps on the adapter, and taps on the delete icon. If this runs
     * before initView, adapter is null, so no item listener is registered, but the delete handler
     * still is.
     */
    @Override
    public void initListener() {
        BaseRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Each tap reads type, detail_id and sometimes title or themeType from the bean's
            // item, and the type string alone picks the target screen.
            adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BrowsingHistoryBean>() {
                @Override
                public final void onItemClick(View view, BrowsingHistoryBean data, int position, int viewType) {
                    // A null type skips navigation entirely but still reaches the analytics call
                    // at the end of this method.
                    String type = data.getItem().type;
                    if (type != null) {
                        // A String switch matches with equals, so a type that differs in case or
                        // spacing from every label falls to default and opens nothing.
                        switch (type) {
                            case "ROLLING_MULTIPLE": {
                                ScrollLimitTicketDetailActivity.Companion launcher = ScrollLimitTicketDetailActivity.Companion;
                                // The context comes from the list view rather than the activity.
                                // This branch passes detail_id through even when it is null.
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId, false);
                                break;
                            }
                            // The escaped labels are compared character for character with the
                            // stored type, so keep their exact escapes when editing them.
                            case "\u9886\u53d6\u4f18\u60e0\u5377": {
                                CouponMallReceiveDetailActivity.Companion launcher = CouponMallReceiveDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                launcher.start(context, data.getItem().detail_id);
                                break;
                            }
                            // Two type values share one branch and one target screen. The same
                            // pattern repeats for the quick-ticket, day-ticket and VIP groups
                            // below.
                            case "Unlimited Re-Entry":
                            case "Limited Re-Entry": {
                                MeldaLinDetailActivity.Launcher launcher = MeldaLinDetailActivity.Launcher;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // A null detail_id becomes an empty string here. For example, an
                                // entry with no id opens MeldaLinDetailActivity with "" and false
                                // instead of null.
                                launcher.start(context, detailId != null ? detailId : "", false);
                                break;
                            }
                            case "UEP_SIN_JW":
                            case "UEP_SIN_OT": {
                                QuickTicketActivity.Companion launcher = QuickTicketActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId, false);
                                break;
                            }
                            case "\u8d2d\u4e70\u4f18\u60e0\u5377": {
                                CouponMallBuyDetailActivity.Companion launcher = CouponMallBuyDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                // Kotlin default-argument entry. The mask 8 marks the fourth
                                // argument to take its declared default, so the second false
                                // passed here is not used.
                                CouponMallBuyDetailActivity.Companion.startWithFlags$default(launcher, context, data.getItem().detail_id, false, false, 8, (Object)null);
                                break;
                            }
                            case "\u5546\u5e97": {
                                StoreDetailActivity.Companion launcher = StoreDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId);
                                break;
                            }
                            case "\u653b\u7565": {
                                // This branch first sends its own event with source
                                // browsing_history and the entry title, then opens the screen. The
                                // shared click event at the end of the method is still sent
                                // afterwards.
                                Analytics.a(Analytics.INSTANCE, "custom_article_or_news", "",
                                        MapsKt.mapOf(TuplesKt.to("source", "browsing_history"), TuplesKt.to("title", data.getItem().title)),
                                        false, false, 24, (Object)null);
                                RaiderRecommendActivity.Companion launcher = RaiderRecommendActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId);
                                break;
                            }
                            case "\u6d3b\u52a8": {
                                ShowDetailActivity.Companion launcher = ShowDetailActivity.Companion;
                                // This branch, like the show, restroom, theme, service and ride
                                // branches, passes the activity itself as the context instead of
                                // the list view's.
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                // The same ShowDetailActivity launcher serves this label and the
                                // next. Only the third argument differs, "activity" here and
                                // "show" there, with -1 and an empty string for the rest.
                                launcher.start(activity, detailId, "activity", -1, "");
                                break;
                            }
                            case "\u6f14\u51fa": {
                                ShowDetailActivity.Companion launcher = ShowDetailActivity.Companion;
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                launcher.start(activity, detailId, "show", -1, "");
                                break;
                            }
                            case "\u9152\u5e97": {
                                HotelDetailActivity.Companion launcher = HotelDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // The hotel launch passes an empty string, 1 and false alongside
                                // the id, unchanged for every entry.
                                launcher.start(context, detailId, "", 1, false);
                                break;
                            }
                            case "\u9910\u5385": {
                                FoodDetailActivity.Companion launcher = FoodDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId);
                                break;
                            }
                            case "Gold": {
                                YearTicketDetailActivity.Companion launcher = YearTicketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // Null-to-empty guard, the same as in the re-entry branch. An
                                // entry with a null id opens YearTicketDetailActivity with "".
                                launcher.start(context, detailId != null ? detailId : "", false);
                                break;
                            }
                            case "\u536b\u751f\u95f4": {
                                RestRoomDetailActivity.Companion launcher = RestRoomDetailActivity.Companion;
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                launcher.start(activity, detailId);
                                break;
                            }
                            case "\u793c\u54c1\u5238": {
                                VoucherBuyDetailActivity.Companion launcher = VoucherBuyDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId);
                                break;
                            }
                            case "1-Day":
                            case "2-Day":
                            case "1.5-Day": {
                                TicketDetailActivity.Companion launcher = TicketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId != null ? detailId : "", false);
                                break;
                            }
                            case "STATIC_MULTIPLE": {
                                FixedLimitTicketDetailActivity.Companion launcher = FixedLimitTicketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // This branch calls launch on the companion rather than start, and
                                // passes detail_id as given.
                                FixedLimitTicketDetailActivity.Companion.launch(context, detailId, false);
                                break;
                            }
                            case "\u7ebf\u4e0a\u4f18\u60e0\u5377": {
                                CouponDetailActivity.Companion launcher = CouponDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                // Online coupons open by coupon number and the next label opens by
                                // id. Both use detail_id without a null guard.
                                launcher.startByCouponNumber(context, data.getItem().detail_id);
                                break;
                            }
                            case "\u7ebf\u4e0b\u4f18\u60e0\u5377": {
                                CouponDetailUnderLineActivity.Companion launcher = CouponDetailUnderLineActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                launcher.startWithId(context, data.getItem().detail_id);
                                break;
                            }
                            case "\u4e00\u7ea7\u6253\u5305": {
                                PacketDetailActivity.Launcher launcher = PacketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // The two packet labels share PacketDetailActivity and differ only
                                // in the Integer, 1 here and 2 in the next branch, passed after
                                // the id.
                                PacketDetailActivity.Launcher.a(launcher, context, detailId, Integer.valueOf(1), false, 8, (Object)null);
                                break;
                            }
                            case "\u4e8c\u7ea7\u6253\u5305": {
                                PacketDetailActivity.Launcher launcher = PacketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                PacketDetailActivity.Launcher.a(launcher, context, detailId, Integer.valueOf(2), false, 8, (Object)null);
                                break;
                            }
                            case "\u4e3b\u9898\u6545\u4e8b": {
                                ThemeDetailActivity.Companion launcher = ThemeDetailActivity.Companion;
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                // Theme entries also pass the stored themeType, and trip entries
                                // pass the title, so those item fields feed the target screens
                                // directly.
                                String themeType = data.getItem().themeType;
                                launcher.start(activity, detailId, themeType);
                                break;
                            }
                            case "\u63a8\u8350\u884c\u7a0b": {
                                TripDetailActivity.Companion launcher = TripDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                String title = data.getItem().title;
                                launcher.start(context, detailId, title);
                                break;
                            }
                            case "\u670d\u52a1\u8bbe\u65bd": {
                                ServiceDetailActivity.Companion launcher = ServiceDetailActivity.Companion;
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                launcher.start(activity, detailId);
                                break;
                            }
                            case "\u6e38\u4e50\u8bbe\u65bd": {
                                GridsDetailActivity.Companion launcher = GridsDetailActivity.Companion;
                                BrowsingHistoryActivity activity = BrowsingHistoryActivity.this;
                                String detailId = data.getItem().detail_id;
                                launcher.start(activity, detailId);
                                break;
                            }
                            case "Seasonal": {
                                SeasonalTicketDetailActivity.SeasonalTicketDetailCompanion launcher = SeasonalTicketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                // Seasonal and VIP branches apply the same null-to-empty guard on
                                // detail_id before launching.
                                launcher.start(context, detailId != null ? detailId : "", false);
                                break;
                            }
                            case "VIP_GRO":
                            case "VIP_PRI": {
                                VipTicketDetailActivity.Companion launcher = VipTicketDetailActivity.Companion;
                                Context context = ((RecyclerView)BrowsingHistoryActivity.this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).getContext();
                                String detailId = data.getItem().detail_id;
                                launcher.start(context, detailId != null ? detailId : "", false);
                                break;
                            }
                            // Any other type opens nothing, and control goes straight to the
                            // analytics call.
                            default:
                                break;
                        }
                    }

                    // Sent for every tap, whether or not a screen was opened, with the entry's
                    // detail_id, type and title.
                    Analytics.INSTANCE.onEvent("click_browsing_history_detail", MapsKt.mapOf(TuplesKt.to("browsing_id", data.getItem().detail_id), TuplesKt.to("type", data.getItem().type), TuplesKt.to("title", data.getItem().title)));
                }
            });
        }

        // The delete icon's handler is registered through onClick2 with 1000 ms and a callback
        // that opens the confirm dialog.
        ImageView deleteView = (ImageView)this._$_findCachedViewById(com.torbetix.app.R.id.browsing_history_delete);
        ViewUtilsKt.onClick2(deleteView, 1000L, (Function0)(new Function0() {
            public Object invoke() {
                this.invokeDelete();
                return Unit.INSTANCE;
            }

            // Builds the confirm dialog from three string resources. Nothing is removed unless the
            // positive action runs.
            public final void invokeDelete() {
                CommonDialog.Companion builder = CommonDialog.Companion;
                FragmentActivity activity = (FragmentActivity)BrowsingHistoryActivity.this;
                String message = CodeUtil.getString(com.torbetix.app.R.string.browsinghistory_delete);
                String negativeText = CodeUtil.getString(com.torbetix.app.R.string.browsinghistory_delete_no);
                String positiveText = CodeUtil.getString(com.torbetix.app.R.string.browsinghistory_delete_yes);
                // on confirm: clear the stored history and reload the list
                Function0 onConfirm = (Function0)(new Function0() {
                    public Object invoke() {
                        this.deleteAll();
                        return Unit.INSTANCE;
                    }

                    // Clears the stored history, then reloads. With the store now empty,
                    // requestData takes its no-data branch and makes the icon unclickable.
                    public final void deleteAll() {
                        DbController.getInstance((Context)BrowsingHistoryActivity.this).delete();
                        BrowsingHistoryActivity.this.requestData(false);
                    }
                });
                // Kotlin default-argument entry. The mask 16 leaves the fifth argument, the cancel
                // callback, at its declared default, so only onConfirm is supplied by this call.
                CommonDialog.Companion.show$default(builder, activity, message, negativeText, positiveText, (CommonDialog.CancelCallback)null, onConfirm, 16, (Object)null);
            }
        }));
    }

    /**
     * Sets up the title bar and the list, and creates the adapter that initListener and
     * requestData depend on.
     */
    @Override
    public void initView() {
        this.setWhiteImmersionBar((TitleBar)this._$_findCachedViewById(com.torbetix.app.R.id.titleBar));
        ((TitleBar)this._$_findCachedViewById(com.torbetix.app.R.id.titleBar)).setBackIconBlack();
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView)this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView);
        // The adapter is built with the same recyclerView it is attached to a few lines below.
        this.adapter = new BrowsingHistoryAdapter(recyclerView);
        ((RecyclerView)this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView)).addItemDecoration(new BrowsingHistoryDecoration((Context)this));
        RecyclerView listView = (RecyclerView)this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager((Context)this));
        // The cache returns the same instance for an id, so both lookups refer to one
        // RecyclerView.
        listView = (RecyclerView)this._$_findCachedViewById(com.torbetix.app.R.id.recyclerView);
        listView.setAdapter(this.adapter);
    }

    @Override
    public void reSubmitData() {
    }

    /**
     * Reads every stored row at once from DbController.searchAll and fills the screen from the
     * returned list. The delete dialog also calls it to refresh after clearing.
     */
    @Override
    public void requestData(boolean loadBySelf) {
        ArrayList<BrowsingHistoryEntity> list = DbController.getInstance((Context)this).searchAll();
        // An empty store shows the no-data text, makes the delete icon unclickable, and switches
        // its image to ic_titlebar_delete_un.
        if (list.size() == 0) {
            LoadingView loadingView = (LoadingView)this._$_findCachedViewById(com.torbetix.app.R.id.loadingView);
            String noData = CodeUtil.getStringFromRes(com.torbetix.app.R.string.browsinghistory_no_data);
            loadingView.showNoData(noData, null);
            ImageView deleteView = (ImageView)this._$_findCachedViewById(com.torbetix.app.R.id.browsing_history_delete);
            deleteView.setClickable(false);
            ((ImageView)this._$_findCachedViewById(com.torbetix.app.R.id.browsing_history_delete)).setImageResource(com.torbetix.app.R.drawable.ic_titlebar_delete_un);
        } else {
            // Each entity becomes one BrowsingHistoryBean paired with its month field, in the
            // order searchAll returned them. For example, three rows give three beans in the same
            // order.
            List items = new ArrayList();
            for (BrowsingHistoryEntity entity : list) {
                String month = entity.month;
                items.add(new BrowsingHistoryBean(entity, month));
            }

            BaseRecyclerAdapter adapter = this.adapter;
            if (adapter != null) {
                // All beans are handed over in one call. While adapter is still null, the rows are
                // read but not shown.
                adapter.replaceItems(items);
            }
        }

    }

    /**
     * No work here. The list is filled by requestData from the database, not from a response.
     */
    @Override
    public void setupView(int requestCode, boolean fromService, BaseResponse response) {
    }

    @Override
    public String onCdpArriveEventId() {
        // Fixed event id handed to the base class through its arrive hook. Changing the text
        // changes the id reported.
        return "arrive_browsing_hisroty";
    }

    @Override
    public int getLayoutId() {
        return com.torbetix.app.R.layout.activity_browsinghistory;
    }

    /**
     * Only empties the map. Later lookups refill it through findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Creates the map on first use, then returns the cached view or finds and stores it. An id
     * with no view stores null, so the next call searches again.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Starts this activity. A null context is ignored, so nothing is launched and no error is
     * raised.
     */
    public static final class Launcher {
        public final void start(Context activity) {
            if (activity != null) {
                // An empty Pair array is passed, so no extras are given to the started activity.
                ActivityLauncher.start(activity, BrowsingHistoryActivity.class, new Pair[0], 0);
            }

        }

        public Launcher() {
        }

        /**
         * Delegates to the no-argument constructor. The marker only gives this constructor a
         * separate signature.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
