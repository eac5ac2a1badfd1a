/*
 * Binds each product combination to a row of one layout, filling its image, type label, title,
 * cleaned sub title and price, and wiring a buy button. The button's handler first reports an
 * analytics event that carries the adapter's material title and id, which the owner sets through
 * the setters. It then picks a detail screen from the item's type, and for multiple-park items
 * from its ticket type. Each screen is started with the recycler view's context and the item id,
 * or empty text when the id is null. A null or unknown type is sent to the crash log instead.
 */
package app.meldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse.Combination;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

/**
 * The two material fields are shared by all rows and are read by the click handler when a click
 * happens, so a change to them affects the next click without any rebind.
 */
public final class ExpressProductAdapter extends BaseRecyclerAdapter<Combination> {
    /**
     * Starts empty and is sent as material_title in every buy-click event; the setter throws on
     * null, so it never becomes null.
     */
    public String materialTitle = "";
    /**
     * Starts empty and is sent as material_id in the same event, under the same null rule.
     */
    public String materialId = "";

    /**
     * A null item skips the whole bind, so the row keeps whatever the recycled views showed
     * before. Each holder and view lookup is guarded on its own, so a missing view only skips that
     * one step.
     */
    @Override
    public void onBindItem(BaseViewHolder2 holder, Combination item, int position, int scrollState) {
        if (item != null) {
            if (holder != null) {
                TextView typeNameView = holder.getView(R.id.text_express_title);
                if (typeNameView != null) {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    ViewGroup group = this.getRecyclerView();
                    // Kotlin's checkNotNullExpressionValue throws a NullPointerException when
                    // getRecyclerView returns null, so binding needs a recycler view at this
                    // point.
                    Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                    Context context = group.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                    typeNameView.setTypeface(typefaceHelper.a(context));
                }
            }

            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_express_iv);
                if (imageView != null) {
                    imageView.loadUrl(item.getMap_image(), 0);
                }
            }

            if (holder != null) {
                // The same title view is fetched a second time here, this time for its text rather
                // than its typeface.
                TextView typeNameView = holder.getView(R.id.text_express_title);
                if (typeNameView != null) {
                    typeNameView.setText(item.getType_name());
                }
            }

            if (holder != null) {
                TextView titleView = holder.getView(R.id.item_express_title_tv);
                if (titleView != null) {
                    // The call and its false/true flags match those in TicketLabelAdapter, so
                    // product titles and label tags have their tokens replaced the same way.
                    titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                }
            }

            // Sub title arrives as a list text: drop the brackets and separate entries with spaces
            String subTitle = item.getSub_title() != null ? String.valueOf(item.getSub_title()) : "";
            // For example, "[A,B]" becomes "A B". A null sub title becomes empty text.
            subTitle = StringsKt.replace(subTitle, "[", "", false);
            subTitle = StringsKt.replace(subTitle, "]", "", false);
            // The replacement is literal and applies to every comma, including commas inside an
            // entry, and any space already after a comma is kept, so "[A, B]" gives "A  B" with
            // two spaces.
            subTitle = StringsKt.replace(subTitle, ",", " ", false);
            if (holder != null) {
                TextView infoView = holder.getView(R.id.item_express_ticket_info);
                if (infoView != null) {
                    infoView.setText(subTitle);
                }
            }

            if (holder != null) {
                TextView configureView = holder.getView(R.id.item_text_to_configure);
                if (configureView != null) {
                    // This field is hidden on every bind.
                    configureView.setVisibility(View.GONE);
                }
            }

            if (holder != null) {
                TextView priceView = holder.getView(R.id.item_express_price);
                if (priceView != null) {
                    TextFormatter textFormatter = TextFormatter.INSTANCE;
                    ViewGroup group = this.getRecyclerView();
                    Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                    Context context = group.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                    String price = item.getPrice();
                    // The price is formatted and set on every bind, with a null price passed as
                    // empty text, even when the view is hidden in the next step.
                    priceView.setText(textFormatter.formatPacketPriceFixed(context, price != null ? price : "", R.color.color_text_333333, R.color.color_text_757575, 14, 12, 14, 12));
                    boolean hidePrice;
                    // A coupon_theme row always hides its price. Any other row hides it only when
                    // the price is null or empty, so a price of "0" is still shown.
                    if (Intrinsics.areEqual("coupon_theme", item.getType())) {
                        hidePrice = true;
                    } else {
                        CharSequence priceText = item.getPrice();
                        hidePrice = priceText == null || priceText.length() == 0;
                    }

                    byte visibility;
                    if (hidePrice) {
                        // A hidden price still takes up its space and the row keeps its layout.
                        visibility = View.INVISIBLE;
                    } else {
                        visibility = View.VISIBLE;
                    }

                    priceView.setVisibility(visibility);
                }
            }

            if (holder != null) {
                TextView commitView = holder.getView(R.id.item_quick_ticket_commit);
                if (commitView != null) {
                    // Each bind puts a new listener in place of the old one, and the listener
                    // captures this bind's item, so a recycled row navigates for the item it
                    // currently shows.
                    commitView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            h_2.a(this, view);
                            // The event is sent before the type is checked, so clicks on unknown
                            // types are still reported. The material fields are read at click
                            // time, together with the item's own title and id.
                            Analytics.INSTANCE.onEvent("click_combined_goods_details_buy_now", MapsKt.mapOf(TuplesKt.to("material_title", ExpressProductAdapter.this.getMaterialTitle()), TuplesKt.to("material_id", ExpressProductAdapter.this.getMaterialId()), TuplesKt.to("goods_title", item.getTitle()), TuplesKt.to("goods_id", item.getId())));
                            String type = item.getType();
                            if (type != null) {
                                // String cases match exact, case-sensitive names. Every case
                                // returns, including MultiplePark with any ticket type, so only a
                                // null type or an unlisted name reaches the log call after the
                                // switch.
                                switch (type) {
                                    case "Express": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        MeldaLinDetailActivity.Launcher.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "MultiplePark": {
                                        String ticketType = item.getTicket_type();
                                        // A multiple-park item with no ticket type returns here
                                        // without opening a screen and without the error log.
                                        if (ticketType == null) {
                                            return;
                                        }

                                        // Each hash case is confirmed with equals. A ticket type
                                        // that matches no case, or shares a hash without being
                                        // equal, returns without opening a screen or logging.
                                        switch (ticketType.hashCode()) {
                                            case -2098894102:
                                                if (ticketType.equals("ROLLING_MULTIPLE")) {
                                                    ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                                    Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                                    Context context = group.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                                                    String id = item.getId();
                                                    // Rolling multiple-park tickets go to
                                                    // ScrollLimitTicketDetailActivity, and static ones
                                                    // go to FixedLimitTicketDetailActivity below. Both
                                                    // pass the id, with empty text in place of null, and
                                                    // false.
                                                    ScrollLimitTicketDetailActivity.Companion.start(context, id != null ? id : "", false);
                                                    return;
                                                }
                                                return;
                                            case 334225601:
                                                if (ticketType.equals("STATIC_MULTIPLE")) {
                                                    ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                                    Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                                    Context context = group.getContext();
                                                    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                                                    String id = item.getId();
                                                    FixedLimitTicketDetailActivity.Companion.launch(context, id != null ? id : "", false);
                                                    return;
                                                }
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                    case "hotel": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        // The hotel screen takes two more arguments than the other
                                        // screens; they are fixed as empty text and 1 for every
                                        // row.
                                        HotelDetailActivity.Companion.start(context, id != null ? id : "", "", 1, false);
                                        return;
                                    }
                                    case "Park": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        TicketDetailActivity.Companion.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "AnnualPass": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        YearTicketDetailActivity.Companion.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "SingleExpress": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        QuickTicketActivity.Companion.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "VipTour": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        VipTicketDetailActivity.Companion.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "SeasonalPass": {
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        SeasonalTicketDetailActivity.SeasonalTicketDetailCompanion.start(context, id != null ? id : "", false);
                                        return;
                                    }
                                    case "coupon": {
                                        CouponMallBuyDetailActivity.Companion companion = CouponMallBuyDetailActivity.Companion;
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        Context context = group.getContext();
                                        String id = item.getId();
                                        // Unlike the other branches, the coupon screen is started
                                        // through its startWithFlags$default bridge, with the
                                        // companion passed in and fixed trailing arguments.
                                        CouponMallBuyDetailActivity.Companion.startWithFlags$default(companion, context, id != null ? id : "", false, false, 12, null);
                                        return;
                                    }
                                    // This branch does not use the item id; it opens the voucher
                                    // list. This is the same type whose price is always hidden
                                    // during binding.
                                    case "coupon_theme": {
                                        VoucherMallListActivity.Companion companion = VoucherMallListActivity.Companion;
                                        ViewGroup group = ExpressProductAdapter.this.getRecyclerView();
                                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                                        companion.start(group.getContext());
                                        return;
                                    }
                                    default:
                                        break;
                                }
                            }

                            // The message joins the raw type with string concatenation, so a null
                            // type is written as "null".
                            BuglyLog.e("TicketListAdapter", "点击item，类型错误：" + item.getType());
                        }
                    }));
                }
            }
        }

    }

    public final String getMaterialTitle() {
        return this.materialTitle;
    }

    public final void setMaterialTitle(String materialTitle) {
        // Kotlin's checkNotNullParameter throws a NullPointerException when the setter gets null.
        Intrinsics.checkNotNullParameter(materialTitle, "<set-?>");
        this.materialTitle = materialTitle;
    }

    public final String getMaterialId() {
        return this.materialId;
    }

    public final void setMaterialId(String materialId) {
        Intrinsics.checkNotNullParameter(materialId, "<set-?>");
        this.materialId = materialId;
    }

    /**
     * Every view type uses this one row layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_express_product_details;
    }

    /**
     * This class stores no context. The context for typefaces, prices and every screen launch is
     * read from getRecyclerView each time it is needed.
     */
    public ExpressProductAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
