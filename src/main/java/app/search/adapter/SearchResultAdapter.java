/*
 * Binds search results into the rows of a RecyclerView and opens a detail screen when a row is
 * tapped. Every row uses one layout. onBindItem sets the title and image, then runs a branch
 * chosen by the adapter's fixed tab type to decide which secondary views to show: the more_msg
 * container with its left and right texts, the rating block, and the tag. Finally it sets the
 * row's top padding by position. Holders are recycled, so most branches first hide the views they
 * might not use and then show only what the item supplies. The tap handler routes by the item's
 * material type, not the tab type, so rows in one tab can lead to different screens.
 */
package app.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.facility.GridsDetailActivity;
import com.torbetix.app.facility.ServiceDetailActivity;
import com.torbetix.app.facility.ServiceDeviceListActivity;
import com.torbetix.app.facility.ShowDetailActivity;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.map.model.GemStatus;
import com.torbetix.app.map.model.LocationTools;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.raidercommend.RaiderRecommendActivity;
import com.torbetix.app.restroom.RestRoomDetailActivity;
import com.torbetix.app.search.SearchActivity;
import com.torbetix.app.search.model.CommonSearchResponse;
import com.torbetix.app.search.model.SearchTabType;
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
import com.torbetix.app.tourist.TransportationActivity;
import com.torbetix.app.trip.TripDetailActivity;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.ratingbar.BaseRatingBar;

import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.TextFormatter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Rows are CommonSearchResponse.SearchItem values held by BaseRecyclerAdapter. This class supplies
 * the layout id and the per-row binding, and adds the tab type that selects the binding branch.
 */
public final class SearchResultAdapter extends BaseRecyclerAdapter<CommonSearchResponse.SearchItem> {

    /**
     * The tab this adapter was built for. It is final, so every row in one adapter takes the same
     * branch of the switch in onBindItem. It may be null, which binds like an unknown tab. Its
     * name also goes into the click_search_result_result event.
     */
    public final CommonSearchResponse.AllTabType tabType;

    /**
     * Read by the tap handler through SearchResultAdapter.this, so the tab reported on a tap is
     * the adapter's, not the item's.
     */
    public final CommonSearchResponse.AllTabType getTabType() {
        return tabType;
    }

    /**
     * The RecyclerView goes to the base adapter. The tap handler later starts every screen with
     * the context of getRecyclerView().
     */
    public SearchResultAdapter(CommonSearchResponse.AllTabType cAllTabType, RecyclerView cRecyclerView) {
        super(cRecyclerView);
        this.tabType = cAllTabType;
    }

    /**
     * Every view type maps to the same row layout, so a tab's look comes only from which views
     * onBindItem shows or hides.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_result_recycler;
    }

    /**
     * The order is fixed: title and image, then the tab branch, then the tap handler, then
     * padding. The padding step sits outside the null check on item, so a null item still gets its
     * padding adjusted. location is the adapter position; itemCount is not read.
     */
    @Override
    public void onBindItem(final BaseViewHolder2 holder, final CommonSearchResponse.SearchItem item, int location, int itemCount) {

        // A null item skips the text, the image, the tab branch and the tap handler. The holder
        // then keeps whatever its previous item showed, and only the padding below changes.
        if (item != null) {

            // Every view access is guarded against a null holder and a missing view, so a layout
            // lacking one of these ids skips that step instead of failing.
            if (holder != null) {
                TextView itemView = holder.getView(R.id.item_search_result_msg);

                if (itemView != null) {
                    // The raw title passes through TextFormatter.replaceSymbolTokens with the
                    // flags false and true before it reaches the view.
                    itemView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                }
            }

            if (holder != null) {
                // The image is requested again on every bind from item.getImage(), with 0 as the
                // second argument.
                AsyncImageView itemView = holder.getView(R.id.item_search_result_img);

                if (itemView != null) {
                    (itemView).loadUrl(item.getImage(), 0);
                }
            }

            // Null-safe read of the tab's type string. The switch below compares it with literal
            // tab names, so a type not listed there lands in default.
            String tabTypeValue = this.tabType != null ? this.tabType.getType() : null;
            // A missing tab type is handled like an unknown one.
            switch (tabTypeValue != null ? tabTypeValue : "") {
                // Articles show only a subtitle line. All three secondary blocks are hidden first,
                // then the container returns when a subtitle exists.
                case "article": {
                    if (holder != null) {
                        // Hidden first so that an article without a subtitle shows no secondary
                        // line, even when the recycled holder showed one before.
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    // Only null skips the subtitle. An empty string still makes the container
                    // visible, with empty left text.
                    String articleSubTitle = item.getSubtitle();
                    if (articleSubTitle != null) {

                        if (holder != null) {
                            LinearLayout itemView = holder.getView(R.id.more_msg);
                            if (itemView != null) {
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_left);
                            if (itemView != null) {
                                itemView.setText(articleSubTitle);
                            }
                        }

                        break;
                    } else {

                        break;
                    }
                }
                // Shops show an opening-time or status line on the left and, when the user is in
                // the park and outdoors, a distance on the right.
                case "shop": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    // The right text starts hidden, so it appears only when the distance step
                    // below fills it.
                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.more_msg_right);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    // May be null. Every later read of open and close checks it again.
                    CommonSearchResponse.ServiceTime storeServiceTime = item.getService_time();

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.more_msg_left);
                        if (itemView != null) {

                            String statusValue;

                            // For the open status, the line is R.string.search_store_time
                            // formatted with open and close; for example, open "09:00" and close
                            // "21:00" fill both slots. If either value is null or empty, the line
                            // is empty. Any other status, including null, shows gems_copywriting.
                            // Intrinsics.areEqual compares with null-safe equals.
                            if (Intrinsics.areEqual(GemStatus.Open.getStatus(), item.getGems_status())) {
                                CharSequence serviceTimeOpen = storeServiceTime != null ? storeServiceTime.getOpen() : null;
                                if (serviceTimeOpen == null || serviceTimeOpen.length() == 0) {
                                    statusValue = "";
                                } else {
                                    CharSequence serviceTimeClose = storeServiceTime != null ? storeServiceTime.getClose() : null;
                                    if (serviceTimeClose == null || serviceTimeClose.length() == 0) {
                                        statusValue = "";
                                    } else {
                                        // The open and close values are read again from
                                        // storeServiceTime; both were checked non-empty just
                                        // above.
                                        statusValue = itemView.getContext().getString(R.string.search_store_time, storeServiceTime != null ? storeServiceTime.getOpen() : null, storeServiceTime != null ? storeServiceTime.getClose() : null);
                                    }
                                }
                            } else {
                                // gems_copywriting is used as it comes and may be null.
                                statusValue = item.getGems_copywriting();
                            }

                            // setText with null shows empty text, which the emptiness check below
                            // then hides.
                            itemView.setText(statusValue);

                            // Visibility is read back from the view's text rather than from
                            // statusValue, so null and "" both hide the left text.
                            boolean finalViewVisibility = !TextUtils.isEmpty(itemView.getText());

                            itemView.setVisibility(finalViewVisibility ? View.VISIBLE : View.GONE);
                        }
                    }

                    if (holder != null) {
                        // This must run after the left text is decided, since the container copies
                        // its visibility. Moving it earlier would leave the container with the
                        // previous row's state.
                        LinearLayout linearLayout = holder.getView(R.id.more_msg);
                        if (linearLayout != null) {
                            TextView moreMsgLeftView = holder.getView(R.id.more_msg_left);
                            // The container follows the left text chosen above.
                            if (moreMsgLeftView != null && moreMsgLeftView.getVisibility() == View.VISIBLE) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The distance step needs both location checks. Outside the park or indoors
                    // nothing here runs, and the container keeps the state set above.
                    if (LocationTools.INSTANCE.inPark()) {
                        if (!LocationTools.INSTANCE.isInDoor()) {
                            // A null distance also keeps the earlier state. A non-null distance
                            // forces the container and the left text visible, even when the left
                            // text is empty, so the distance has a row to sit in on the right.
                            String distance = item.getDistance();
                            if (distance != null) {

                                if (holder != null) {
                                    LinearLayout itemView = holder.getView(R.id.more_msg);
                                    if (itemView != null) {
                                        itemView.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.more_msg_left);
                                    if (itemView != null) {
                                        itemView.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.more_msg_right);
                                    if (itemView != null) {
                                        // formatDistance turns the raw distance string into
                                        // display text using the view's context.
                                        itemView.setText(TextFormatter.INSTANCE.formatDistance(itemView.getContext(), distance));

                                        // The location state is asked again here instead of
                                        // reusing the outer checks.
                                        boolean finalViewVisibility = (LocationTools.INSTANCE.inPark() && !LocationTools.INSTANCE.isInDoor());
                                        itemView.setVisibility(finalViewVisibility ? View.VISIBLE : View.GONE);
                                    }
                                }

                                break;
                            }
                        }
                    }

                    break;
                }
                // Performances show a next-show line or the status copywriting on the left, with
                // the rating and tag hidden.
                case "perform": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.more_msg_left);
                        if (itemView != null) {

                            String title = "";

                            // Open with a next time, for example next_time_str "14:30": the left
                            // text is R.string.trip_next_show formatted with "14:30". Open without
                            // one leaves title as "", and the view is hidden. Any other status
                            // uses gems_copywriting.
                            if (Intrinsics.areEqual(item.getGems_status(), GemStatus.Open.getStatus())) {
                                CharSequence charSequence = item.getNext_time_str();
                                if (charSequence != null && charSequence.length() != 0) {
                                    String titleFormat = itemView.getContext().getString(R.string.trip_next_show);
                                    Object[] objArr = new Object[]{item.getNext_time_str()};
                                    // Arrays.copyOf builds a fresh array holding the single
                                    // next-time argument for the format string.
                                    title = String.format(titleFormat, Arrays.copyOf(objArr, objArr.length));
                                }
                            } else {
                                title = item.getGems_copywriting();
                            }

                            // title may be null when it comes from gems_copywriting; setText then
                            // shows empty text.
                            itemView.setText(title);

                            // Visibility comes from the text the view holds after setText, so
                            // null, "" and a missing next time all hide it.
                            boolean finalViewVisibility = !TextUtils.isEmpty(itemView.getText());

                            itemView.setVisibility(finalViewVisibility ? View.VISIBLE : View.GONE);
                        }
                    }

                    if (holder != null) {
                        LinearLayout linearLayout = holder.getView(R.id.more_msg);
                        if (linearLayout != null) {
                            TextView moreMsgLeftView = holder.getView(R.id.more_msg_left);
                            // Unlike the shop branch, the container follows the left text's
                            // content rather than its visibility. The two agree here because the
                            // visibility was set from the same emptiness test.
                            boolean moreMessageLeftViewVisibility = (moreMsgLeftView != null && !TextUtils.isEmpty(moreMsgLeftView.getText()));

                            linearLayout.setVisibility(moreMessageLeftViewVisibility ? View.VISIBLE : View.GONE);
                        }
                    }

                    break;
                }
                // Scenic spots show either the next show time or a thrill rating, never both. Each
                // path leaves the other block hidden from the resets at the start.
                case "scenic": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    CharSequence next_time_str = item.getNext_time_str();
                    // A null or empty next time falls through to the rating path.
                    if (next_time_str != null && next_time_str.length() != 0) {

                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_left);
                            if (itemView != null) {
                                // The left text is made visible before its text is set. The format
                                // is the same trip_next_show string the perform branch uses.
                                itemView.setVisibility(View.VISIBLE);

                                String titleValue = itemView.getContext().getString(R.string.trip_next_show);
                                Object[] objArr = new Object[]{item.getNext_time_str()};
                                String titleSubValue = String.format(titleValue, Arrays.copyOf(objArr, objArr.length));
                                itemView.setText(titleSubValue);
                            }
                        }

                        if (holder != null) {
                            LinearLayout linLayout = holder.getView(R.id.more_msg);
                            if (linLayout != null) {
                                linLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    } else {
                        // Without a next show time the rating is shown; a missing rating counts as 5.
                        Integer thrilling = item.getThrilling();
                        // Only an explicit 0 hides the rating. For example, thrilling 3 sets a
                        // rating of 3, while 0 hides both the layout and the bar. The null test
                        // comes first, so unboxing never sees null.
                        if (thrilling == null || thrilling != 0) {

                            if (holder != null) {
                                LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                                if (itemView != null) {
                                    itemView.setVisibility(View.VISIBLE);
                                }
                            }

                            if (holder != null) {
                                BaseRatingBar itemView = holder.getView(R.id.item_activity_rating);
                                if (itemView != null) {
                                    itemView.setVisibility(View.VISIBLE);

                                    // Read again from the item after the check above; here it is
                                    // non-zero or null.
                                    Integer thrillingValue = item.getThrilling();
                                    itemView.setRating(thrillingValue != null ? thrillingValue : 5);
                                }
                            }
                            break;
                        } else {
                            // Both the layout and the bar are hidden, so a recycled holder that
                            // showed a rating does not keep it.
                            if (holder != null) {
                                LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                                if (itemView != null) {
                                    itemView.setVisibility(View.GONE);
                                }
                            }

                            if (holder != null) {
                                BaseRatingBar itemView = holder.getView(R.id.item_activity_rating);
                                if (itemView != null) {
                                    itemView.setVisibility(View.GONE);
                                }
                            }

                            break;
                        }
                    }
                }
                // Restaurants can show cuisine on the left and price on the right. Everything
                // starts hidden, including both side texts, and each value that is present brings
                // back the container and its own side.
                case "restaurant": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    String cuisineValue = item.getCuisine();
                    if (holder != null) {
                        // Both side texts are hidden before either value is checked, so a side
                        // with no value stays hidden.
                        TextView leftView = holder.getView(R.id.more_msg_left);
                        TextView rightView = holder.getView(R.id.more_msg_right);
                        if (leftView != null) {
                            leftView.setVisibility(View.GONE);
                        }
                        if (rightView != null) {
                            rightView.setVisibility(View.GONE);
                        }
                    }
                    // A non-null cuisine, even an empty one, shows the container and the left
                    // text.
                    if (cuisineValue != null) {

                        if (holder != null) {
                            LinearLayout itemView = holder.getView(R.id.more_msg);
                            if (itemView != null) {
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_left);
                            if (itemView != null) {
                                itemView.setText(cuisineValue);
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // price is checked for null here and for emptiness when the visibility is set.
                    // An empty price therefore shows the container with the right text hidden. A
                    // price of "88" shows R.string.search_price formatted with "88".
                    CharSequence price = item.getPrice();

                    if (price != null) {

                        if (holder != null) {
                            LinearLayout itemView = holder.getView(R.id.more_msg);
                            if (itemView != null) {
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_right);
                            if (itemView != null) {
                                itemView.setText(AppNative.getString(R.string.search_price, price));
                                itemView.setVisibility(price != null && price.length() != 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    }

                    break;
                }
                // Commodities show one amount on the left, taken from money or else from price,
                // both formatted with R.string.search_money.
                case "commodity": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    // The money is shown first; the price is only tried when the money could not be shown.
                    String messageLeftValue;

                    // money is tried first; null moves straight on to the price step.
                    messageLeftValue = item.getMoney();

                    if (messageLeftValue != null) {
                        // An empty money ends the branch with the container hidden, and price is
                        // then not consulted.
                        if (messageLeftValue.length() == 0) {

                            if (holder != null) {
                                LinearLayout linearLayout = holder.getView(R.id.more_msg);
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.GONE);
                                }
                            }
                            break;
                        }

                        if (holder != null) {
                            LinearLayout itemView = holder.getView(R.id.more_msg);
                            if (itemView != null) {
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_left);
                            if (itemView != null) {
                                // The break inside the view check leaves the whole switch. If the
                                // left view is missing, control falls on to the price step.
                                itemView.setText(AppNative.getString(R.string.search_money, messageLeftValue));
                                // The visibility is VISIBLE here, since an empty money has already
                                // left the branch.
                                itemView.setVisibility(messageLeftValue.length() != 0 ? View.VISIBLE : View.GONE);
                                break;
                            }
                        }
                    }

                    // Reached when money is null or the left view was missing. With money null and
                    // price "30", the left text shows R.string.search_money formatted with "30". A
                    // price of "" hides the container.
                    String moneyValue = item.getPrice();

                    if (moneyValue != null) {
                        if (moneyValue.length() == 0) {

                            if (holder != null) {
                                LinearLayout linearLayout = holder.getView(R.id.more_msg);
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.GONE);
                                }
                            }
                            break;
                        }

                        if (holder != null) {
                            LinearLayout itemView = holder.getView(R.id.more_msg);
                            if (itemView != null) {
                                itemView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.more_msg_left);
                            if (itemView != null) {
                                itemView.setText(AppNative.getString(R.string.search_money, moneyValue));
                                // The visibility is VISIBLE here, since an empty price has already
                                // left the branch.
                                itemView.setVisibility(moneyValue.length() != 0 ? View.VISIBLE : View.GONE);
                                break;
                            }
                        }
                    }

                    // Reached when neither money nor price produced a line. The container is
                    // hidden again, undoing the visible state set when the left view was missing.
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
                // The all tab shows no secondary lines, only a coloured tag whose look comes from
                // the item's material type.
                case "all": {
                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            // The tag is made visible first; the inner switch hides it again for
                            // types without a style.
                            itemView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The tag's colours depend on the material type; unknown types get no tag.
                    String typeNameValue = item.getMaterial_type();
                    if (typeNameValue != null) {

                        // Each known type sets a background drawable, a text colour and the item's
                        // type_name as the tag text. Quick tickets, single express and bookable
                        // restaurants share one pair of resources.
                        switch (typeNameValue) {
                            case "ticket":
                            case "MultiplePark":
                            {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setBackgroundResource(R.drawable.bg_e5effb_radius_10);
                                        itemView.setTextColor(AppNative.getColor(R.color.color_0368D9));
                                        itemView.setText(item.getType_name());
                                    }
                                }
                                break;
                            }
                            case "quick_ticket":
                            case "single_express":
                            {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setBackgroundResource(R.drawable.bg_fef6eb_radius_10);
                                        itemView.setTextColor(AppNative.getColor(R.color.color_f08400));
                                        itemView.setText(item.getType_name());
                                    }
                                }

                                break;
                            }
                            case "coupon":
                            case "package": {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setBackgroundResource(R.drawable.bg_fff2f0_radius_10);
                                        itemView.setTextColor(AppNative.getColor(R.color.color_ff533c));
                                        itemView.setText(item.getType_name());
                                    }
                                }
                                break;
                            }
                            case "hotel": {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setBackgroundResource(R.drawable.bg_ebf8f5_radius_10);
                                        itemView.setTextColor(AppNative.getColor(R.color.color_03a678));
                                        itemView.setText(item.getType_name());
                                    }
                                }
                                break;
                            }
                            case "restaurant": {

                                // is_can_book is a nullable Boolean. areEqual with true treats
                                // null as false, so only an explicit true shows the tag.
                                Boolean is_can_book = item.is_can_book();
                                if (Intrinsics.areEqual(is_can_book, true)) {

                                    if (holder != null) {
                                        TextView itemView = holder.getView(R.id.item_search_tag);
                                        if (itemView != null) {
                                            itemView.setBackgroundResource(R.drawable.bg_fef6eb_radius_10);
                                            itemView.setTextColor(AppNative.getColor(R.color.color_f08400));
                                            itemView.setText(item.getType_name());
                                        }
                                    }

                                    break;
                                } else {

                                    if (holder != null) {
                                        TextView itemView = holder.getView(R.id.item_search_tag);
                                        if (itemView != null) {
                                            itemView.setVisibility(View.GONE);
                                        }
                                    }

                                    break;
                                }
                            }
                            case "vip": {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setBackgroundResource(R.drawable.bg_f6eedd_radius_10);
                                        itemView.setTextColor(AppNative.getColor(R.color.color_bf9a47));
                                        itemView.setText(item.getType_name());
                                    }
                                }
                                break;
                            }
                            // Material types without a style here, such as room or article, hide
                            // the tag.
                            default: {

                                if (holder != null) {
                                    TextView itemView = holder.getView(R.id.item_search_tag);
                                    if (itemView != null) {
                                        itemView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            }
                        }
                        // Ends the outer switch once the tag is styled; the breaks inside the
                        // inner switch only leave the inner switch.
                        break;
                    } else {

                        // A null material type also hides the tag.
                        if (holder != null) {
                            TextView itemView = holder.getView(R.id.item_search_tag);
                            if (itemView != null) {
                                itemView.setVisibility(View.GONE);
                            }
                        }

                        break;
                    }
                }
                // Unknown, empty or null tab types show only the title and image.
                default: {

                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.more_msg);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        LinearLayout itemView = holder.getView(R.id.activity_rating_layout);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    if (holder != null) {
                        TextView itemView = holder.getView(R.id.item_search_tag);
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                        }
                    }

                    break;
                }
            }

            // The handler captures the final item parameter, so a tap reads the fields of the item
            // bound here.
            if (holder != null) {
                View rootView = holder.itemView;
                if (rootView != null) {
                    // Kotlin default-argument call: the mask 1 leaves the first optional argument at its default.
                    ViewUtilsKt.onClick2(rootView, 1000L, new Function0<Unit>() {

                        // onClick2 calls invoke on a tap. It runs openDetail and returns Unit, as
                        // the Kotlin function type requires.
                        @Override
                        public Unit invoke() {
                            openDetail();
                            return Unit.INSTANCE;
                        }

                        // A tap does nothing without a material id. Otherwise three Analytics.a
                        // calls run before the screen is chosen by material type, so they run even
                        // when the type is unknown and only a toast follows.
                        private final void openDetail() {
                            String material_id = item.getMaterial_id();
                            if (material_id == null) {
                                return;
                            }
                            // The keyword comes from SearchActivity's companion, not from this
                            // adapter, so it is whatever that holds at tap time.
                            Analytics.a(Analytics.INSTANCE, "search_to_purchase_click_search_result_b", "", MapsKt.mapOf(TuplesKt.to("keyword", SearchActivity.Companion.getCurrentKeyword())), false, false, 24, null);

                            // order_type is the name SearchTabType gives the item's material type.
                            // The goods fields come straight from the item.
                            Analytics.a(Analytics.INSTANCE, "search_to_purchase_arrive_goods_details_c", "", MapsKt.mapOf(TuplesKt.to("order_type", SearchTabType.INSTANCE.getSearchTypeName(item.getMaterial_type())), TuplesKt.to("goods_id", item.getMaterial_id()), TuplesKt.to("goods_title", item.getTitle())), false, false, 24, null);

                            CommonSearchResponse.AllTabType currentTabType = SearchResultAdapter.this.getTabType();
                            // tab_type is the adapter's tab name, or null when the adapter has
                            // none. material_type here uses cdp_type_name, not the raw material
                            // type.
                            Analytics.a(Analytics.INSTANCE, "click_search_result_result", "", MapsKt.mapOf(TuplesKt.to("keyword", SearchActivity.Companion.getCurrentKeyword()), TuplesKt.to("title", item.getTitle()), TuplesKt.to("tab_type", currentTabType != null ? currentTabType.getName() : null), TuplesKt.to("material_type", item.getCdp_type_name()), TuplesKt.to("material_id", item.getMaterial_id())), false, false, 24, null);

                            String material_type = item.getMaterial_type();
                            if (material_type != null) {
                                // Each case starts a screen with the RecyclerView's context and
                                // returns. Falling out of the switch therefore means the type is
                                // not listed.
                                switch (material_type) {
                                    case "restaurant": {
                                        FoodDetailActivity.Companion companion = FoodDetailActivity.Companion;
                                        RecyclerView recyclerView = getRecyclerView();
                                        companion.start(recyclerView.getContext(), material_id);
                                        return;
                                    }
                                    // activity and perform open the same screen, told apart by the
                                    // "activity" or "show" argument.
                                    case "activity": {
                                        ShowDetailActivity.Companion launcher = ShowDetailActivity.Companion;
                                        RecyclerView recyclerView2 = getRecyclerView();
                                        launcher.start(recyclerView2.getContext(), material_id, "activity", -1, "");
                                        return;
                                    }
                                    case "perform": {
                                        ShowDetailActivity.Companion showLauncher = ShowDetailActivity.Companion;
                                        RecyclerView showRecyclerView = getRecyclerView();
                                        showLauncher.start(showRecyclerView.getContext(), material_id, "show", -1, "");
                                        return;
                                    }
                                    case "scenic": {
                                        GridsDetailActivity.Companion gridsDetailLauncher = GridsDetailActivity.Companion;
                                        RecyclerView recyclerView3 = getRecyclerView();
                                        gridsDetailLauncher.start(recyclerView3.getContext(), material_id);
                                        return;
                                    }
                                    // Rooms and hotels share the hotel detail screen.
                                    case "room":
                                    case "hotel": {
                                        HotelDetailActivity.Companion companion2 = HotelDetailActivity.Companion;
                                        RecyclerView recyclerView4 = getRecyclerView();
                                        companion2.start(recyclerView4.getContext(), material_id, "", 1, true);
                                        return;
                                    }
                                    case "quick_ticket": {
                                        MeldaLinDetailActivity.Launcher launcher2 = MeldaLinDetailActivity.Launcher;
                                        RecyclerView recyclerView5 = getRecyclerView();
                                        launcher2.start(recyclerView5.getContext(), material_id, true);
                                        return;
                                    }
                                    case "single_express": {
                                        QuickTicketActivity.Companion quickTicketLauncher = QuickTicketActivity.Companion;
                                        RecyclerView quickTicketRecyclerView = getRecyclerView();
                                        quickTicketLauncher.start(quickTicketRecyclerView.getContext(), material_id, true);
                                        return;
                                    }
                                    case "annual_ticket": {
                                        YearTicketDetailActivity.Companion launcher3 = YearTicketDetailActivity.Companion;
                                        RecyclerView recyclerView6 = getRecyclerView();
                                        launcher3.start(recyclerView6.getContext(), material_id, true);
                                        return;
                                    }
                                    case "coupon": {
                                        CouponMallBuyDetailActivity.Companion companion3 = CouponMallBuyDetailActivity.Companion;
                                        RecyclerView recyclerView7 = getRecyclerView();
                                        CouponMallBuyDetailActivity.Companion.startWithFlags$default(companion3, recyclerView7.getContext(), material_id, false, true, 4, null);
                                        return;
                                    }
                                    // A null story_type is sent as an empty string.
                                    case "story": {
                                        ThemeDetailActivity.Companion launcher4 = ThemeDetailActivity.Companion;
                                        RecyclerView recyclerView8 = getRecyclerView();
                                        Context context2 = recyclerView8.getContext();
                                        String storyType = item.getStory_type();
                                        if (storyType == null) {
                                            storyType = "";
                                        }
                                        launcher4.start(context2, material_id, storyType);
                                        return;
                                    }
                                    case "route": {
                                        TripDetailActivity.Companion launcher5 = TripDetailActivity.Companion;
                                        RecyclerView recyclerView9 = getRecyclerView();
                                        launcher5.start(recyclerView9.getContext(), material_id, "");
                                        return;
                                    }
                                    case "shop": {
                                        StoreDetailActivity.Companion starter = StoreDetailActivity.Companion;
                                        RecyclerView recyclerView10 = getRecyclerView();
                                        starter.start(recyclerView10.getContext(), material_id);
                                        return;
                                    }
                                    // Multi-park items route by ticket_type, each screen opening
                                    // only when both its hash test and its equals test pass.
                                    // STATIC_MULTIPLE can open the fixed-limit screen and
                                    // ROLLING_MULTIPLE the scrolling-limit one. Any other value,
                                    // or null, returns with no screen and without the toast that
                                    // unlisted material types get.
                                    case "MultiplePark": {
                                        String ticket_type = item.getTicket_type();
                                        if (ticket_type != null) {
                                            int hashCode = ticket_type.hashCode();
                                            if (hashCode != -2098894102) {
                                                if (hashCode == 334225601 && ticket_type.equals("STATIC_MULTIPLE")) {
                                                    FixedLimitTicketDetailActivity.Companion fixedLimitTicketDetailCompanion = FixedLimitTicketDetailActivity.Companion;
                                                    RecyclerView recyclerView11 = getRecyclerView();
                                                    Context context3 = recyclerView11.getContext();
                                                    fixedLimitTicketDetailCompanion.launch(context3, material_id, true);
                                                    return;
                                                }
                                                return;
                                            } else if (!ticket_type.equals("ROLLING_MULTIPLE")) {
                                                return;
                                            } else {
                                                ScrollLimitTicketDetailActivity.Companion launcher6 = ScrollLimitTicketDetailActivity.Companion;
                                                RecyclerView recyclerView12 = getRecyclerView();
                                                Context context4 = recyclerView12.getContext();
                                                launcher6.start(context4, material_id, true);
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                    }
                                    case "restroom": {
                                        RestRoomDetailActivity.Companion launcher7 = RestRoomDetailActivity.Companion;
                                        RecyclerView recyclerView13 = getRecyclerView();
                                        launcher7.start(recyclerView13.getContext(), material_id);
                                        return;
                                    }
                                    // The package screen also receives the item's type field.
                                    case "package": {
                                        PacketDetailActivity.Launcher starter2 = PacketDetailActivity.Companion;
                                        RecyclerView recyclerView14 = getRecyclerView();
                                        starter2.start(recyclerView14.getContext(), material_id, item.getType(), true);
                                        return;
                                    }
                                    case "seasonal_ticket": {
                                        SeasonalTicketDetailActivity.SeasonalTicketDetailCompanion seasonalTicketDetailCompanion = SeasonalTicketDetailActivity.Companion;
                                        RecyclerView recyclerView15 = getRecyclerView();
                                        seasonalTicketDetailCompanion.start(recyclerView15.getContext(), material_id, true);
                                        return;
                                    }
                                    case "vip_ticket": {
                                        VipTicketDetailActivity.Companion launcher8 = VipTicketDetailActivity.Companion;
                                        RecyclerView recyclerView16 = getRecyclerView();
                                        launcher8.start(recyclerView16.getContext(), material_id, true);
                                        return;
                                    }
                                    case "ticket": {
                                        TicketDetailActivity.Companion companion4 = TicketDetailActivity.Companion;
                                        RecyclerView recyclerView17 = getRecyclerView();
                                        companion4.start(recyclerView17.getContext(), material_id, true);
                                        return;
                                    }
                                    // traffic and coupon_theme open screens that take no id, so
                                    // material_id is required but not passed.
                                    case "traffic": {
                                        TransportationActivity.Companion companion5 = TransportationActivity.Companion;
                                        RecyclerView recyclerView18 = getRecyclerView();
                                        companion5.launch(recyclerView18.getContext());
                                        return;
                                    }
                                    // Articles make one more Analytics.a call, with source
                                    // "search" and the title, before the recommendation screen
                                    // opens.
                                    case "article": {
                                        Analytics.a(Analytics.INSTANCE, "custom_article_or_news", "", MapsKt.mapOf(TuplesKt.to("source", "search"), TuplesKt.to("title", item.getTitle())), false, false, 24, null);
                                        RaiderRecommendActivity.Companion launcher9 = RaiderRecommendActivity.Companion;
                                        RecyclerView recyclerView19 = getRecyclerView();
                                        launcher9.start(recyclerView19.getContext(), material_id);
                                        return;
                                    }
                                    case "coupon_theme": {
                                        VoucherMallListActivity.Companion companion6 = VoucherMallListActivity.Companion;
                                        RecyclerView recyclerView20 = getRecyclerView();
                                        companion6.start(recyclerView20.getContext());
                                        return;
                                    }
                                    case "service": {
                                        ServiceDetailActivity.Companion launcher10 = ServiceDetailActivity.Companion;
                                        RecyclerView recyclerView21 = getRecyclerView();
                                        launcher10.start(recyclerView21.getContext(), material_id);
                                        return;
                                    }
                                    case "service_type": {
                                        ServiceDeviceListActivity.Companion launcher11 = ServiceDeviceListActivity.Companion;
                                        RecyclerView recyclerView22 = getRecyclerView();
                                        launcher11.start(recyclerView22.getContext(), material_id, "");
                                        return;
                                    }
                                }
                            }
                            ToastUtils.INSTANCE.show(R.string.todo);
                        }
                    });
                }
            }
        }

        // Only the first row gets extra top padding, the value DensityUtils.a(10) returns. Left
        // and right padding become 0, and the bottom padding is kept.
        if (location == 0) {

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    View view = holder.itemView;
                    // The bottom padding is read back from the same view, so it survives in both
                    // branches.
                    itemView.setPadding(0, DensityUtils.a(10), 0, view.getPaddingBottom());
                }
            }
        } else {

            // A recycled holder can arrive with the first row's top padding, so every other
            // position sets it back to 0.
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    View view = holder.itemView;
                    itemView.setPadding(0, 0, 0, view.getPaddingBottom());
                }
            }
        }
    }
}
