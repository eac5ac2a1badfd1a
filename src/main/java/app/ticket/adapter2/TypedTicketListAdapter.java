/*
 * Binds ticket list rows whose layout follows the adapter-wide ticketType rather than each item,
 * so rows share one layout while ticketType stays the same. A row tap runs TicketClickAction,
 * which reaches b. b checks member-only tickets against userLevelRequest; if the tap passes,
 * a(data) logs an event and opens the detail activity chosen through TicketType.changeTicketType.
 * The booking area runs TicketNoticeAction, which hands the ticket to clickBookTip.
 * userLevelRequest starts null, so a tap on a member-only ticket can pass only after
 * applyUserLevel.
 */
package app.ticket.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.vip.bean.DataUserLevelRequest;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

import android.content.Context;
import android.view.View;
import com.torbetix.app.R;
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.ticket.model.TicketType;
import com.torbetix.app.widget.AsyncImageView;
import app.alarm.ToastUtils;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import java.util.ArrayList;
import java.util.HashMap;
/**
 * Ticket list adapter: one row per ticket of the list's kind; a row opens the ticket's detail screen
 * and its booking area shows the booking notes through clickBookTip.
 */
public final class TypedTicketListAdapter extends BaseRecyclerAdapter {
    /**
     * Not set in the constructor; it starts null until applyUserLevel assigns it.
     */
    public DataUserLevelRequest userLevelRequest;
    /**
     * This field is read at bind, click and analytics time, not only in the constructor. It is
     * public and mutable, so a change affects the layout of rows created afterwards and the type
     * reported in events.
     */
    public String ticketType;
    /**
     * Called from TicketNoticeAction through h() with the row's ticket.
     */
    public final Function1<TicketListResponse.TicketListData, Unit> clickBookTip;

    static {
        vmppro.init(2464);
        vmppro.init(2463);
        vmppro.init(2462);
        vmppro.init(2461);
        vmppro.init(2460);
        vmppro.init(2459);
        vmppro.init(2458);
        vmppro.init(2457);
        vmppro.init(2456);
        vmppro.init(2455);
        vmppro.init(2454);
    }

    public TypedTicketListAdapter(String ticketType, RecyclerView recyclerView, Function1<? super TicketListResponse.TicketListData, Unit> clickBookTip) {
        super(recyclerView);
        this.ticketType = ticketType;
        // The double cast only narrows the wildcard to the exact static type; nothing is checked
        // at runtime.
        this.clickBookTip = (Function1<TicketListResponse.TicketListData, Unit>) (Function1) clickBookTip;
    }

    /**
     * Static bridge used by TicketClickAction; because it goes through b, every row tap passes the
     * member-level check.
     */
    public static final void a(TypedTicketListAdapter adapter, TicketListResponse.TicketListData data) {
        adapter.b(data);
    }

    public final void a(int position, TicketListResponse.TicketListData data) {
        // Replaces one row, e.g. after its stock or price changed.
        if (position >= 0 && position < getItems().size()) {
            getItems().set(position, data);
            notifyItemChanged(position);
        }
    }

    public final void a(TicketListResponse.TicketListData data) {
        // Opens the detail screen of the kind of ticket the row shows.
        Context context = getRecyclerView().getContext();
        // A null ticket id becomes an empty string, so each detail screen receives a non-null id.
        String id = data.getTicket_id() == null ? "" : data.getTicket_id();
        // The adapter's own ticketType wins when it is non-empty; only a null or empty one falls
        // back to the item's ticket_type. Switching on a null result would throw
        // NullPointerException.
        String kind = TicketType.INSTANCE.changeTicketType(this.ticketType == null || this.ticketType.length() == 0 ? data.getTicket_type() : this.ticketType);
        // The event is logged before the switch, so it is recorded whatever the destination.
        a("click_ticket_list_item", data);
        switch (kind) {
            case TicketType.TYPE_Annual:
                YearTicketDetailActivity.Companion.start(context, id, false);
                break;
            case TicketType.TYPE_Seasonal_Pass:
                SeasonalTicketDetailActivity.Companion.start(context, id, false);
                break;
            case TicketType.TYPE_VIP:
                VipTicketDetailActivity.Companion.start(context, id, false);
                break;
            case TicketType.TYPE_Express:
            case TicketType.TYPE_Express_SIN:
                QuickTicketDetailActivity.Companion.start(context, id);
                break;
            // Multi-park tickets split on the item's own type: ROLLING_MULTIPLE opens the rolling
            // screen, and any other value, null included, opens the fixed one.
            case TicketType.TYPE_Multiple_Park:
                if (TicketType.TYPE_ROLLING_MULTIPLE.equals(data.getType())) {
                    ScrollLimitTicketDetailActivity.Companion.start(context, id, false);
                } else {
                    FixedLimitTicketDetailActivity.Companion.launch(context, id, false);
                }
                break;
            // Unmatched kinds fall back to the generic ticket detail screen.
            default:
                TicketDetailActivity.Companion.start(context, id, false);
                break;
        }
    }

    public final void applyUserLevel(DataUserLevelRequest userLevelRequest) {
        // notifyDataSetChanged rebinds all rows, although binding itself does not read the level;
        // it is read only when a row is tapped.
        this.userLevelRequest = userLevelRequest;
        notifyDataSetChanged();
    }

    public void a(BaseViewHolder2 holder, TicketListResponse.TicketListData data, int position, int viewType) {
        // Returns without touching any view when either argument is null.
        if (holder == null || data == null) {
            return;
        }
        holder.setText2(R.id.item_ticket_list_title, data.getTicket_name());
        holder.setText2(R.id.item_ticket_list_price, data.getAmount());
        View cover = holder.findView(R.id.item_ticket_list_cover);
        // The instanceof check also skips a layout without the cover id, since null is not an
        // instance of anything.
        if (cover instanceof AsyncImageView) {
            TicketListResponse.TicketImg image = data.getTicket_image();
            ((AsyncImageView) cover).setUrl(image != null && image.getCover_image() != null ? image.getCover_image().getUrl() : null);
        }
        // The three special rights map by index onto three label rows and their text views. An
        // empty or null right hides its row and sets its text to empty, so a recycled row does not
        // keep an older right's text.
        String[] rights = {data.getSpecial_right1(), data.getSpecial_right2(), data.getSpecial_right3()};
        int[] rows = {R.id.item_ticket_list_label_1, R.id.item_ticket_list_label_2, R.id.item_ticket_list_label_3};
        int[] texts = {R.id.item_ticket_list_label_1_content, R.id.item_ticket_list_label_2_content, R.id.item_ticket_list_label_3_content};
        for (int i = 0; i < rows.length; i++) {
            boolean empty = rights[i] == null || rights[i].length() == 0;
            View row = holder.findView(rows[i]);
            if (row != null) {
                row.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
            holder.setText2(texts[i], empty ? "" : rights[i]);
        }
        View book = holder.findView(R.id.item_ticket_list_book_ll);
        if (book != null) {
            // The booking area gets its own action, registered with the same 1000 argument as the
            // row click.
            ViewUtilsKt.onClick(book, 1000, new TicketNoticeAction(this, holder, data));
        }
        ViewUtilsKt.onClick(holder.itemView, 1000, new TicketClickAction(this, holder, data));
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
        a(holder, (TicketListResponse.TicketListData) item, position, viewType);
    }

    public final void a(String event, TicketListResponse.TicketListData data) {
        // Reports the adapter's ticketType, not the item's ticket_type, even when a(data) fell
        // back to the item's type for navigation.
        HashMap<String, Object> params = new HashMap<>();
        params.put("material_title", data.getTicket_name());
        params.put("material_id", data.getTicket_id());
        params.put("type", this.ticketType);
        Analytics.INSTANCE.onEvent(event, params);
    }

    /**
     * Only second is sent, under the key type, with first as the event name.
     */
    public final void a(String first, String second) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", second);
        Analytics.INSTANCE.onEvent(first, params);
    }

    public final void b(TicketListResponse.TicketListData data) {
        // A ticket kept for some member levels opens only for a user of one of them.
        ArrayList<TicketListResponse.MemberLevelLimit> limits = data.getMember_level_limit();
        // The check runs only when is_member_goods is the string "1" and the limit list is
        // non-empty; any other flag, or a null or empty list, lets the tap through.
        if ("1".equals(data.is_member_goods()) && limits != null && !limits.isEmpty()) {
            boolean allowed = false;
            // With no level applied yet, every member-only tap is refused. Otherwise any limit
            // whose id equals the user's level id allows the tap. Example: limits 2 and 3 with
            // user level 3 open the detail.
            if (this.userLevelRequest != null) {
                for (TicketListResponse.MemberLevelLimit limit : limits) {
                    if (limit != null && limit.getId() != null && limit.getId().equals(this.userLevelRequest.getLevelId())) {
                        allowed = true;
                    }
                }
            }
            if (!allowed) {
                // A refused tap shows the level-limit toast and opens nothing.
                ToastUtils.showRes(R.string.ticket_member_level_limit);
                return;
            }
        }
        a(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The layout ignores viewType. Annual and Seasonal Pass share one layout, both express
        // kinds share another, and VIP has its own.
        String kind = TicketType.INSTANCE.changeTicketType(this.ticketType);
        switch (kind) {
            case TicketType.TYPE_Annual:
            case TicketType.TYPE_Seasonal_Pass:
                return R.layout.item_ticket_list_annual;
            case TicketType.TYPE_VIP:
                return R.layout.item_ticket_list_vip;
            case TicketType.TYPE_Express:
            case TicketType.TYPE_Express_SIN:
                return R.layout.item_ticket_list_express;
            default:
                return R.layout.item_ticket_list;
        }
    }

    /**
     * Accessor that TicketNoticeAction uses to reach clickBookTip.
     */
    public final Function1<TicketListResponse.TicketListData, Unit> h() {
        return this.clickBookTip;
    }
}
