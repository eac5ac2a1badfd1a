/*
 * Lists store tickets in a RecyclerView with two row layouts, express and park, chosen per row
 * from the item's type string. onBindItem fills each row's colours, icon, cover, price, labels and
 * title. It also registers two click handlers through ViewUtilsKt.onClick with a 1000 ms argument.
 * A tap on the whole row goes to onItemClick, which logs an analytics event and opens the detail
 * activity matching ticket_type. A tap on the booking area logs its own event and passes the
 * booking notice array to the owner's clickBookTip. trackEvent builds the three-key analytics map
 * that both handlers send.
 */
package app.ticket.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.model.BookNotice;
import com.torbetix.app.ticket.model.StoreTicketListResponse;
import com.torbetix.app.ticket.model.TicketType;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.CommonLabelListView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.ExpressIconRes;
import app.util.TextFormatter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class TicketListAdapter extends BaseRecyclerAdapter<StoreTicketListResponse.TicketListData> {
    /**
     * Called only from the booking area's click handler, with the clicked ticket's booking notice
     * array.
     */
    public final Function1<ArrayList<BookNotice>, Unit> clickBookTip;

    public TicketListAdapter(RecyclerView recyclerView, Function1<? super ArrayList<BookNotice>, Unit> clickBookTip) {
        super(recyclerView);
        // The double cast only changes the static type from the wildcard to the exact one;
        // generics are erased, so nothing is checked at runtime.
        this.clickBookTip = (Function1<ArrayList<BookNotice>, Unit>) (Function1) clickBookTip;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewTypeOf returns 2 for Express items; every other value, including 1, gets the park
        // layout.
        return viewType == 2 ? R.layout.item_ticket_list_express : R.layout.item_ticket_list;
    }

    @Override
    public int viewTypeOf(int position) {
        // Only two values come back: 2 for Express, and 1 for Park and for any other or null type,
        // so an unknown type renders as a park row.
        String type = getItems().get(position).getType();
        if (type != null) {
            int hashCode = type.hashCode();
            // As a String switch does, the hash comparisons narrow the candidates and equals
            // confirms the match.
            if (hashCode != 2480138) {
                if (hashCode == 355673936 && type.equals("Express")) {
                    return 2;
                }
            } else if (type.equals("Park")) {
                return 1;
            }
        }
        return 1;
    }

    public final Function1<ArrayList<BookNotice>, Unit> getClickBookTip() {
        return this.clickBookTip;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final StoreTicketListResponse.TicketListData data, int position, int viewType) {
        // Null data binds nothing. Each step below also checks holder and the looked-up view, so a
        // layout without one of these ids simply skips that step.
        if (data != null) {
            if (holder != null) {
                ImageView imageView = (AsyncImageView) holder.getView(R.id.item_ticket_list_background_fill_img);
                if (imageView != null) {
                    DrawableFactory instance = DrawableFactory.INSTANCE;
                    StoreTicketListResponse.TicketImg ticket_image = data.getTicket_image();
                    // The fill colour is derived from the theme colour; a missing ticket_image
                    // passes null through to toRgbColor.
                    imageView.setBackgroundColor(instance.toRgbColor(ticket_image != null ? ticket_image.theme_color : null));
                }
            }
            String type = data.getType();
            if (type != null) {
                int hashCode = type.hashCode();
                if (hashCode != 2480138) {
                    // Only Express rows look up and set the express icon; Park rows and rows of
                    // other types leave that view untouched.
                    if (hashCode == 355673936 && type.equals("Express") && holder != null) {
                        AppCompatImageView appCompatImageView = holder.getView(R.id.item_ticket_list_express_iv);
                        if (appCompatImageView != null) {
                            String ticket_type = data.getTicket_type();
                            if (ticket_type != null) {
                                // The white icon follows ticket_type: UEP_SIN_JW and UEP_SIN_OT
                                // both take the single icon, Limited Re-Entry takes the one icon
                                // and Unlimited Re-Entry the unlimited icon. Any other ticket_type
                                // leaves the image as it was.
                                switch (ticket_type) {
                                    case "Limited Re-Entry":
                                        appCompatImageView.setImageResource(ExpressIconRes.instance.getOneWhiteIcon());
                                        break;
                                    case "UEP_SIN_JW":
                                        appCompatImageView.setImageResource(ExpressIconRes.instance.getSingleWhiteIcon());
                                        break;
                                    case "Unlimited Re-Entry":
                                        appCompatImageView.setImageResource(ExpressIconRes.instance.getUnlimitedWhiteIcon());
                                        break;
                                    case "UEP_SIN_OT":
                                        appCompatImageView.setImageResource(ExpressIconRes.instance.getSingleWhiteIcon());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } else if (type.equals("Park")) {
                }
            }
            if (holder != null) {
                ImageView imageView = (AsyncImageView) holder.getView(R.id.item_ticket_list_foreground_img);
                if (imageView != null) {
                    DrawableFactory instance = DrawableFactory.INSTANCE;
                    StoreTicketListResponse.TicketImg ticket_image = data.getTicket_image();
                    // The foreground gets a gradient built from the same theme colour as the fill,
                    // with a radius array of eight zeros; a missing ticket_image again passes
                    // null.
                    imageView.setBackground(DrawableFactory.createRadiusGradient$default(instance, ticket_image != null ? ticket_image.getTheme_color() : null, 1, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}, null, 8, null));
                }
            }
            if (holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    // The lambda captures the data of this bind, and onItemClick picks the
                    // destination from that item's ticket_type.
                    ViewUtilsKt.onClick(view, 1000L, () -> {
                        onItemClick(data);
                        return Unit.INSTANCE;
                    });
                }
            }
            if (holder != null) {
                AsyncImageView asyncImageView = holder.getView(R.id.item_ticket_list_photo_img_new);
                if (asyncImageView != null) {
                    StoreTicketListResponse.TicketImg ticket_image = data.getTicket_image();
                    StoreTicketListResponse.CoverImg cover_image;
                    String url;
                    // The URL stays null unless both ticket_image and its cover_image exist;
                    // loadUrl is called either way, with 0 as its second argument.
                    if (ticket_image != null && (cover_image = ticket_image.getCover_image()) != null) {
                        url = cover_image.getUrl();
                    } else {
                        url = null;
                    }
                    asyncImageView.loadUrl(url, 0);
                }
            }
            if (holder != null) {
                View view = holder.getView(R.id.item_ticket_list_book_ll);
                if (view != null) {
                    // The event is logged before the owner's callback runs, so it is recorded even
                    // if the callback throws.
                    ViewUtilsKt.onClick(view, 1000L, () -> {
                        trackEvent("click_tickets_and_expresspasses_list_notice", data);
                        getClickBookTip().invoke(data.getBooking_notice_array());
                        return Unit.INSTANCE;
                    });
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_ticket_list_price);
                if (textView != null) {
                    CharSequence priceText;
                    String amount = data.getAmount();
                    // A null or empty amount shows an empty string. Otherwise the amount is
                    // formatted with white for both colour arguments and the sizes 14, 12, 14, 12,
                    // using the RecyclerView's context.
                    if (amount == null || amount.length() == 0) {
                        priceText = "";
                    } else {
                        TextFormatter textFormatter = TextFormatter.INSTANCE;
                        RecyclerView recyclerView = getRecyclerView();
                        Context context = recyclerView.getContext();
                        priceText = textFormatter.formatPacketPriceFixed(context, data.getAmount(), R.color.white, R.color.white, 14, 12, 14, 12);
                    }
                    textView.setText(priceText);
                }
            }
            if (holder != null) {
                CommonLabelListView commonLabelListView = holder.getView(R.id.item_ticket_list_tag);
                if (commonLabelListView != null) {
                    commonLabelListView.setLabels(data.getTicket_label(), 5);
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_ticket_list_list_title);
                if (textView != null) {
                    // Symbol tokens are replaced with the same false, true flags that
                    // CartDetailAdapter uses, and the text size is set back to 18 on every bind.
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
                    textView.setTextSize(18.0f);
                }
            }
        }
    }

    /**
     * Sends the keys title, id and type. For UEP_SIN_OT and UEP_SIN_JW the type value is
     * TicketType.getTicketTypeName of the item's type; for any other or null ticket_type it is the
     * raw ticket_type. Example: a UEP_SIN_OT item of type Express reports
     * getTicketTypeName("Express"), while a 1-Day item reports 1-Day.
     */
    public final void trackEvent(String tag, StoreTicketListResponse.TicketListData data) {
        Analytics analytics = Analytics.INSTANCE;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = TuplesKt.to("title", data.getTicket_name());
        pairArr[1] = TuplesKt.to("id", data.getTicket_id());
        String ticket_type = data.getTicket_type();
        String typeName;
        if (ticket_type != null) {
            int hashCode = ticket_type.hashCode();
            // The branch taken on the first hash checks UEP_SIN_JW, the other branch checks
            // UEP_SIN_OT, and equals decides in both.
            if (hashCode != -1133621357 ? hashCode == -1133621205 && ticket_type.equals("UEP_SIN_OT")
                    : ticket_type.equals("UEP_SIN_JW")) {
                typeName = TicketType.INSTANCE.getTicketTypeName(data.getType());
            } else {
                typeName = data.getTicket_type();
            }
        } else {
            typeName = data.getTicket_type();
        }
        pairArr[2] = TuplesKt.to("type", typeName);
        analytics.onEvent(tag, MapsKt.mapOf(pairArr));
    }

    public final void onItemClick(StoreTicketListResponse.TicketListData data) {
        // The card event is sent before navigation, so it is logged even when ticket_type turns
        // out to be unknown.
        trackEvent("click_tickets_and_expresspasses_list_card", data);
        String ticket_type = data.getTicket_type();
        if (ticket_type != null) {
            // Each case opens its activity with the ticket id, or an empty string when the id is
            // null, and false as the last argument. Each case returns, so the error log below runs
            // only for a null or unmatched type.
            switch (ticket_type) {
                // 1-Day, 1.5-Day and 2-Day all share the generic ticket detail screen.
                case "1-Day":
                case "1.5-Day":
                case "2-Day": {
                    RecyclerView recyclerView = getRecyclerView();
                    Context context = recyclerView.getContext();
                    String ticket_id = data.getTicket_id();
                    if (ticket_id == null) {
                        ticket_id = "";
                    }
                    TicketDetailActivity.Companion.start(context, ticket_id, false);
                    return;
                }
                case "ROLLING_MULTIPLE": {
                    RecyclerView recyclerView = getRecyclerView();
                    Context context = recyclerView.getContext();
                    String ticket_id = data.getTicket_id();
                    if (ticket_id == null) {
                        ticket_id = "";
                    }
                    ScrollLimitTicketDetailActivity.Companion.start(context, ticket_id, false);
                    return;
                }
                case "STATIC_MULTIPLE": {
                    RecyclerView recyclerView = getRecyclerView();
                    Context context = recyclerView.getContext();
                    String ticket_id = data.getTicket_id();
                    if (ticket_id == null) {
                        ticket_id = "";
                    }
                    FixedLimitTicketDetailActivity.Companion.launch(context, ticket_id, false);
                    return;
                }
                case "Unlimited Re-Entry":
                case "Limited Re-Entry": {
                    RecyclerView recyclerView = getRecyclerView();
                    Context context = recyclerView.getContext();
                    String ticket_id = data.getTicket_id();
                    if (ticket_id == null) {
                        ticket_id = "";
                    }
                    MeldaLinDetailActivity.Launcher.start(context, ticket_id, false);
                    return;
                }
                // Both UEP types open the quick ticket screen, matching the single icon they share
                // in onBindItem.
                case "UEP_SIN_JW":
                case "UEP_SIN_OT": {
                    RecyclerView recyclerView = getRecyclerView();
                    Context context = recyclerView.getContext();
                    String ticket_id = data.getTicket_id();
                    if (ticket_id == null) {
                        ticket_id = "";
                    }
                    QuickTicketActivity.Companion.start(context, ticket_id, false);
                    return;
                }
                default:
                    break;
            }
        }
        // Reached only when ticket_type is null or matches no case: nothing opens, and a
        // wrong-type message with the type is written to the Bugly log under the TicketListAdapter
        // tag.
        StringBuilder sb = new StringBuilder();
        sb.append("点击item，类型错误：");
        sb.append(data.getTicket_type());
        BuglyLog.e("TicketListAdapter", sb.toString());
    }
}
