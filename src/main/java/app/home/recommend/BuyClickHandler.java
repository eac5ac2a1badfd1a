/*
 * Handles a tap on a recommended ticket row's buy button. It first logs a
 * click_home_cdp_recommend_list analytics event, then opens a detail screen chosen by the item's
 * material type. HomeRecommendTicketAdapter builds one of these per bound row and hands it to
 * onClick2, which calls invoke, and invoke forwards to run. The adapter supplies the channel index
 * for the event and, through recyclerViewOf, the context used to start each screen.
 */
package app.home.recommend;

import android.content.Context;
import android.view.ViewGroup;

import com.torbetix.app.home.model.HomeRecommendResponse;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import f.l.a.coupon.track.CouponMallTracker;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BuyClickHandler extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Analytics values are read from item, while the material id and ticket type used for
     * navigation come from clickedItem. HomeRecommendTicketAdapter passes the same object for
     * both.
     */
    public final HomeRecommendResponse.HomeRecommendListData item;
    public final HomeRecommendTicketAdapter adapter;
    public final int position;
    public final HomeRecommendResponse.HomeRecommendListData clickedItem;

    @Override
    public Unit invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // is_birthday_coupon is reported as true only when the flag is exactly 1. A null, 0 or any
        // other value passes false to toYesNo.
        Integer birthdayCoupon = this.item.is_birthday_coupon();
        // The event is logged before any navigation and for every material type, including null or
        // unrecognised ones that open no screen. index joins the adapter's channel index with the
        // 1-based row, so channel 2 and position 0 give "2-1". If setChannelIndex was never
        // called, the string starts with "null".
        Analytics.a(Analytics.INSTANCE, "click_home_cdp_recommend_list", "", MapsKt.mapOf(new Pair[]{
                TuplesKt.to("title", this.item.getTitle()),
                TuplesKt.to("material_type", this.item.getCdp_type_name()),
                TuplesKt.to("material_id", this.item.getMaterial_id()),
                TuplesKt.to("is_birthday_coupon", CouponMallTracker.INSTANCE.toYesNo(Boolean.valueOf(birthdayCoupon != null && birthdayCoupon.intValue() == 1))),
                TuplesKt.to("index", this.adapter.channelIndex + "-" + (this.position + 1))}), false, false, 24, null);
        String materialType = this.item.getMaterial_type();
        // Java's switch on a String throws on null, so this check makes a missing material type
        // skip navigation instead of failing after the event is logged.
        if (materialType != null) {
            switch (materialType) {
                case "ticket": {
                    TicketDetailActivity.Companion launcher = TicketDetailActivity.Companion;
                    ViewGroup recyclerView = HomeRecommendTicketAdapter.recyclerViewOf(this.adapter);
                    Context context = recyclerView.getContext();
                    String materialId = this.clickedItem.getMaterial_id();
                    // A null material id is passed on as an empty string rather than null.
                    launcher.start(context, materialId != null ? materialId : "", false);
                    break;
                }
                case "quick_ticket": {
                    MeldaLinDetailActivity.Launcher launcher = MeldaLinDetailActivity.Launcher;
                    ViewGroup recyclerView = HomeRecommendTicketAdapter.recyclerViewOf(this.adapter);
                    Context context = recyclerView.getContext();
                    String materialId = this.clickedItem.getMaterial_id();
                    launcher.start(context, materialId != null ? materialId : "", false);
                    break;
                }
                // MultiplePark needs the ticket type to choose between the rolling and static
                // detail screens. A null or any other ticket type opens nothing.
                case "MultiplePark": {
                    String ticketType = this.clickedItem.getTicket_type();
                    if (ticketType == null) {
                        break;
                    }
                    switch (ticketType) {
                        case "ROLLING_MULTIPLE": {
                            ScrollLimitTicketDetailActivity.Companion launcher = ScrollLimitTicketDetailActivity.Companion;
                            ViewGroup recyclerView = HomeRecommendTicketAdapter.recyclerViewOf(this.adapter);
                            Context context = recyclerView.getContext();
                            String materialId = this.clickedItem.getMaterial_id();
                            launcher.start(context, materialId != null ? materialId : "", false);
                            break;
                        }
                        case "STATIC_MULTIPLE": {
                            FixedLimitTicketDetailActivity.Companion launcher = FixedLimitTicketDetailActivity.Companion;
                            ViewGroup recyclerView = HomeRecommendTicketAdapter.recyclerViewOf(this.adapter);
                            Context context = recyclerView.getContext();
                            String materialId = this.clickedItem.getMaterial_id();
                            // This branch calls launch directly on the companion, where the other
                            // branches call start.
                            FixedLimitTicketDetailActivity.Companion.launch(context, materialId != null ? materialId : "", false);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case "single_express": {
                    QuickTicketActivity.Companion launcher = QuickTicketActivity.Companion;
                    ViewGroup recyclerView = HomeRecommendTicketAdapter.recyclerViewOf(this.adapter);
                    Context context = recyclerView.getContext();
                    String materialId = this.clickedItem.getMaterial_id();
                    launcher.start(context, materialId != null ? materialId : "", false);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public BuyClickHandler(HomeRecommendResponse.HomeRecommendListData item, HomeRecommendTicketAdapter adapter, BaseViewHolder2 holder, int position, HomeRecommendResponse.HomeRecommendListData clickedItem) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments, matching
        // Function0.invoke.
        super(0);
        this.item = item;
        this.adapter = adapter;
        this.position = position;
        this.clickedItem = clickedItem;
    }
}
