/*
 * A RecyclerView adapter for a ticket detail page. Each row is a TicketItemInfo whose item type
 * picks both the layout in getItemLayoutId and the binding branch in a(). Ticket rows get a
 * quantity counter; other rows get titles, texts, images or section tabs. Click and counter
 * callbacks are small lambda classes that capture the adapter, item and holder and call back
 * through onLabelClick, l() and getSectionOffsets. Chosen quantities live on the TicketDetailItem
 * objects: m() collects those above zero, d() carries them over to new rows, and getCalculation()
 * turns them, with the date from setTodayDate, into a pricing request.
 */
package app.ticket.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.Calculation;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.StickyHeaderAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import shellsuperv.vmppro;

import android.text.TextUtils;
import com.torbetix.app.R;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.NumberCalculateView;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
/**
 * 门票详情列表适配器，展示票种信息、规则说明与预订控件。
 */
public final class TicketDetailAdapter extends BaseRecyclerAdapter implements StickyHeaderAdapter, StickyHeaderAdapter.AttachListener {
    /**
     * Receives a ticket and a quantity from the counter handlers, which reach it through l().
     */
    public final Function2<TicketDetailItem, Integer, Unit> onPurchaseClick;
    /**
     * Called with a ticket row when its labels are clicked.
     */
    public final Function1<TicketDetailItem, Unit> onLabelClick;
    /**
     * setData fills selectedTitle, selectedSubtitle and selectedPrice from its ticketId,
     * ticketName and ticketType arguments, in that order; the static a, b and c read them.
     */
    public String selectedTitle;
    public String selectedSubtitle;
    public String selectedPrice;
    /**
     * The visit date sent with getCalculation; null until setTodayDate runs.
     */
    public String selectedTime;
    public final String sourceId;
    public final String sourceName;
    /**
     * Both fields hold Kotlin lazy values: the supplier runs on the first getValue and its result
     * is kept. j() reads itemRatio.
     */
    public final Lazy spanCount;
    public final Lazy itemRatio;

    static {
        vmppro.init(3417);
        vmppro.init(3416);
        vmppro.init(3415);
        vmppro.init(3414);
        vmppro.init(3413);
        vmppro.init(3412);
        vmppro.init(3411);
        vmppro.init(3410);
        vmppro.init(3409);
        vmppro.init(3408);
        vmppro.init(3407);
        vmppro.init(3406);
        vmppro.init(3405);
        vmppro.init(3404);
        vmppro.init(3403);
        vmppro.init(3402);
        vmppro.init(3401);
        vmppro.init(3400);
        vmppro.init(3399);
        vmppro.init(3398);
        vmppro.init(3397);
    }

    /**
     * The two callbacks must not be null; sourceId and sourceName may be. The lazy values are
     * created here, but nothing is computed until they are first read.
     */
    public TicketDetailAdapter(RecyclerView recyclerView,
                               Function2<? super TicketDetailItem, ? super Integer, Unit> onPurchaseClick,
                               Function1<? super TicketDetailItem, Unit> onLabelClick,
                               String sourceId,
                               String sourceName) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(onPurchaseClick, "onPurchaseClick");
        Intrinsics.checkNotNullParameter(onLabelClick, "labelClick");
        // The casts narrow the wildcard types so the fields can be called with a TicketDetailItem
        // and an Integer. They are unchecked generic casts and do nothing at run time.
        this.onPurchaseClick = (Function2<TicketDetailItem, Integer, Unit>) onPurchaseClick;
        this.onLabelClick = (Function1<TicketDetailItem, Unit>) onLabelClick;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.spanCount = LazyKt.lazy(SpanCountSupplier.INSTANCE);
        this.itemRatio = LazyKt.lazy(RatioSupplier.INSTANCE);
    }

    /**
     * Static accessors for the values stored by setData; they return null before setData runs. b
     * and c also exist as instance methods taking a String, and the argument type picks the
     * overload.
     */
    public static final String a(TicketDetailAdapter adapter) {
        return adapter.selectedTitle;
    }

    public static final String b(TicketDetailAdapter adapter) {
        return adapter.selectedSubtitle;
    }

    public static final String c(TicketDetailAdapter adapter) {
        return adapter.selectedPrice;
    }

    /**
     * Raises an attached view to elevation 4; onItemDetached resets it to 0, so a reused view does
     * not keep the lift.
     */
    @Override
    public void onItemAttached(View view) {
        view.setElevation(4f);
    }

    /**
     * Binds one row. A TicketDetailItem is recognized by its class before any type code is
     * checked, so a ticket row takes the first branch whatever its item type. Every other row is
     * routed by getItemType, and any code not listed falls to the last branch, which sets a title
     * and subtitle. A null holder or item returns at once and leaves the row's views as they were.
     */
    public void a(BaseViewHolder2 holder, TicketItemInfo info, int position, int viewType) {
        if (holder == null || info == null) {
            return;
        }
        int type = info.getItemType();
        if (info instanceof TicketDetailItem) {
            // A ticket of the day: name, price, labels and the quantity to buy.
            TicketDetailItem item = (TicketDetailItem) info;
            // inStock is read once and drives the views below: the decoration shows only when out
            // of stock, the counter only when in stock.
            boolean inStock = item.isInStock();
            holder.setText2(R.id.title, item.getTicketTitle());
            // b formats the price, e.g. "12.5" becomes "¥12.50".
            holder.setText2(R.id.amount, b(item.getPrice()));
            List<String> labels = item.getTicketLabel();
            // Labels are joined with two spaces, e.g. [A, B] becomes "A  B"; a null list is shown
            // as an empty string.
            holder.setText2(R.id.labels, labels == null ? "" : TextUtils.join("  ", labels));
            View labelsView = holder.findView(R.id.labels);
            // The label click is wired only for items that have a long label.
            if (labelsView != null && item.getSingleExpressLongLabel() != null) {
                ViewUtilsKt.onClick(labelsView, 1000L, new BindCallbackOne(this, info, holder));
            }
            View deco = holder.findView(R.id.iv_deco);
            if (deco != null) {
                deco.setVisibility(inStock ? View.GONE : View.VISIBLE);
            }
            NumberCalculateView counter = holder.findView(R.id.calculate_view);
            if (counter != null) {
                counter.setVisibility(inStock ? View.VISIBLE : View.GONE);
                // Out of stock forces a maximum of 0. In stock, a negative stock is clamped to 0,
                // e.g. stock -2 gives 0 and stock 5 gives 5.
                counter.setMaxNumber(inStock ? Math.max(0, item.getTicketStock()) : 0);
                // The quantity saved on the item is pushed back into the counter on each bind, so
                // a recycled counter shows this row's count.
                counter.setNumber(item.getPurchaseQuantity(), false);
                // New handlers are set on each bind so they capture this row's item. A number
                // change stores the quantity and calls the purchase callback, add checks stock,
                // and subtract rebinds the row.
                counter.setNumberChange(new ItemQuantityHandler(this, info, inStock, position));
                counter.setAddChange(new ItemStockHandler(this, info, inStock, position));
                counter.setSubChange(new ItemRefreshHandler(this, info, inStock, position));
            }
        } else if (type == -1) {
            // The section tabs: products, use notes, cancellation.
            int[] tabs = {R.id.r1, R.id.r2, R.id.r3};
            for (int i = 0; i < tabs.length; i++) {
                View tab = holder.findView(tabs[i]);
                if (tab != null) {
                    // index is copied into a final local because a lambda can capture only
                    // effectively final variables, and i keeps changing.
                    final int index = i;
                    final ItemTypeHandler handler = new ItemTypeHandler(this, info, i);
                    ViewUtilsKt.onClick(tab, 1000L, () -> {
                        handler.a(index);
                        return Unit.INSTANCE;
                    });
                }
            }
        } else if (type == -3 || type == 5 || type == 101 || type == 102) {
            // Codes -3, 101 and 102 each have their own heading string; code 5 takes the last one.
            int title = type == -3 ? R.string.ticket_msg_instructions : type == 101 ? R.string.ticket_book_tips
                    : type == 102 ? R.string.ticket_msg_refund : R.string.ticket_express_title;
            holder.setText2(R.id.title, AppNative.getString(title));
        } else if (type == -4) {
            holder.setText2(R.id.title, info.getInfo());
        } else if (type == -5 || type == -7 || type == 2) {
            holder.setText2(R.id.content, info.getInfo());
            View content = holder.findView(R.id.content);
            if (content != null) {
                // A text row folds and unfolds on click through BindCallbackTwo.
                ViewUtilsKt.onClick(content, 1000L, new BindCallbackTwo(info, holder));
            }
        } else if (type == -6) {
            View image = holder.findView(R.id.image);
            if (image instanceof AsyncImageView) {
                ((AsyncImageView) image).setUrl(info.getInfo());
                // The image height is the list width times j(): with width 1080 and the 9/16 ratio
                // from RatioSupplier, it is 607 pixels. While the width is still 0, the height is
                // left unchanged.
                int width = getRecyclerView().getWidth();
                if (width > 0) {
                    image.getLayoutParams().height = (int) (width * j());
                }
            }
        } else {
            // The head of the page and the attractions the ticket covers.
            holder.setText2(R.id.title, info.getTicketTitle());
            holder.setText2(R.id.content, info.getSubTitle());
            View title = holder.findView(R.id.title);
            // Rows with booking notes get a title click that appends the notes to the title
            // through BindCallbackThree.
            if (title != null && info.getBookNotice() != null) {
                ViewUtilsKt.onClick(title, 1000L, new BindCallbackThree(this, info, holder));
            }
        }
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
        // The base adapter passes rows as Object; the cast throws if a row is not a
        // TicketItemInfo.
        a(holder, (TicketItemInfo) item, position, viewType);
    }

    /**
     * Replaces all rows. Unlike d(), it does not carry over the quantities already chosen.
     */
    public final void setData(List<? extends TicketItemInfo> rows, String ticketId, String ticketName, String ticketType) {
        // The rows of one express ticket, with its id, name and type.
        this.selectedTitle = ticketId;
        this.selectedSubtitle = ticketName;
        this.selectedPrice = ticketType;
        replaceItems((List) rows);
    }

    @Override
    public boolean canSelect(int position) {
        Object item = getItem(position);
        return item instanceof TicketItemInfo && ((TicketItemInfo) item).getItemType() == -1;
    }

    /**
     * Surrounding spaces are trimmed and the price is rounded half up, e.g. "3.005" gives "¥3.01".
     * Text that is not a number is returned as given, without the sign.
     */
    public final String b(String price) {
        // A price as shown: "¥" and two decimals; empty when there is none.
        if (price == null || price.trim().length() == 0) {
            return "";
        }
        try {
            return "\u00a5" + new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    @Override
    public void onItemDetached(View view) {
        view.setElevation(0f);
    }

    @Override
    public int viewTypeOf(int position) {
        Object item = getItem(position);
        return item instanceof TicketItemInfo ? ((TicketItemInfo) item).getItemType() : 10000;
    }

    /**
     * Compares each row's jump type with equals. A null jumpType matches nothing and gives -1, as
     * does an empty list.
     */
    public final int c(String jumpType) {
        // Position of the first row that leads to jumpType, or -1.
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TicketItemInfo && jumpType != null && jumpType.equals(((TicketItemInfo) item).getJumpType())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The cases mirror the branches of a(): codes 1 and -2 use the ticket layout, and any code
        // not listed gets the empty layout. A new item type needs a case here and a branch in a().
        if (viewType == 1 || viewType == -2) {
            return R.layout.item_list_limit_ticket;
        } else if (viewType == -1) {
            return R.layout.item_quick_ticket_anchor_point2;
        } else if (viewType == -3 || viewType == -4 || viewType == 5 || viewType == 101 || viewType == 102) {
            return R.layout.item_quick_ticket_info_title;
        } else if (viewType == -5 || viewType == -7 || viewType == 2) {
            return R.layout.item_quick_ticket_info_text;
        } else if (viewType == -6) {
            return R.layout.item_quick_ticket_info_image;
        }
        return R.layout.item_view_empty;
    }

    /**
     * Stores the visit date used by getCalculation and asks every row to rebind.
     */
    public final void setTodayDate(String date) {
        this.selectedTime = date;
        notifyDataSetChanged();
    }

    /**
     * m() runs while the old rows are still the adapter's items. Quantities are matched by ticket
     * id with equals: a null old id matches nothing, and when several old rows share an id the
     * last one wins. Old rows with quantity 0 are not in m(), so the matching new rows keep the
     * quantity they came with.
     */
    public final void d(List<? extends TicketItemInfo> rows) {
        // New rows of the same ticket keep the quantities chosen so far.
        List<TicketDetailItem> chosen = m();
        for (TicketItemInfo item : rows) {
            if (item instanceof TicketDetailItem) {
                for (TicketDetailItem old : chosen) {
                    if (old.getTicketId() != null && old.getTicketId().equals(((TicketDetailItem) item).getTicketId())) {
                        ((TicketDetailItem) item).setPurchaseQuantity(old.getPurchaseQuantity());
                    }
                }
            }
        }
        // This must come after the copy loop; replacing first would make m() read the new rows.
        replaceItems((List) rows);
    }

    /**
     * Scans every row on each call. When a code appears more than once the last position wins, and
     * a missing section stays at 0; e.g. types [-1, -3, 5, 101] give {1, 3, 0}.
     */
    public final int[] getSectionOffsets() {
        // Positions of the three sections the tabs lead to: products, use notes, cancellation.
        int[] offsets = {0, 0, 0};
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            int type = item instanceof TicketItemInfo ? ((TicketItemInfo) item).getItemType() : 0;
            if (type == -3) {
                offsets[0] = i;
            } else if (type == 101) {
                offsets[1] = i;
            } else if (type == 102) {
                offsets[2] = i;
            }
        }
        return offsets;
    }

    /**
     * Builds one Ticket per chosen row in list order, with the quantity turned into text, e.g. 2
     * becomes "2". visit_start_time is null until setTodayDate runs.
     */
    public final Calculation getCalculation() {
        // The chosen tickets to price; null while none is chosen.
        ArrayList<Ticket> tickets = new ArrayList<>();
        for (TicketDetailItem item : m()) {
            Ticket ticket = new Ticket();
            ticket.id = item.getTicketId();
            ticket.name = item.getTicketTitle();
            ticket.quantity = String.valueOf(item.getPurchaseQuantity());
            ticket.price = item.getPrice();
            ticket.ticket_type = item.getTicketType();
            tickets.add(ticket);
        }
        if (tickets.isEmpty()) {
            return null;
        }
        Calculation calculation = new Calculation();
        calculation.ticket = tickets;
        calculation.visit_start_time = this.selectedTime;
        return calculation;
    }

    /**
     * Unboxes the lazily computed itemRatio; the first call runs RatioSupplier and gives 0.5625.
     */
    public final float j() {
        return ((Float) this.itemRatio.getValue()).floatValue();
    }

    /**
     * 44 is scaled by the display density and truncated to whole pixels, e.g. density 2.75 gives
     * 121 pixels.
     */
    public final int getStickyHeight() {
        // Height of the sticky section tabs.
        return (int) (44 * getRecyclerView().getResources().getDisplayMetrics().density);
    }

    /**
     * ItemPurchaseHandler and ItemQuantityHandler use this accessor to reach onPurchaseClick.
     */
    public final Function2<TicketDetailItem, Integer, Unit> l() {
        return this.onPurchaseClick;
    }

    /**
     * Returns a new list, in list order, of the ticket rows whose purchase quantity is above 0;
     * d() and getCalculation() both rely on it.
     */
    public final List<TicketDetailItem> m() {
        ArrayList<TicketDetailItem> chosen = new ArrayList<>();
        for (Object item : getItems()) {
            if (item instanceof TicketDetailItem && ((TicketDetailItem) item).getPurchaseQuantity() > 0) {
                chosen.add((TicketDetailItem) item);
            }
        }
        return chosen;
    }
}
