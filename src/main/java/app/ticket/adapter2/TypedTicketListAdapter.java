package app.ticket.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.vip.bean.DataUserLevelRequest;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Ticket list adapter whose behaviour is implemented in native methods; the static block registers
 * them before first use.
 */
public final class TypedTicketListAdapter extends BaseRecyclerAdapter {
    /**
     * Not set in the constructor; it starts null until assigned, presumably by the native
     * a(DataUserLevelRequest).
     */
    public DataUserLevelRequest userLevelRequest;
    public String ticketType;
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
        // The cast only narrows the generic type; the same function object is stored.
        this.clickBookTip = (Function1<TicketListResponse.TicketListData, Unit>) (Function1) clickBookTip;
    }

    public static final native void a(TypedTicketListAdapter adapter, TicketListResponse.TicketListData data);

    public final native void a(int position, TicketListResponse.TicketListData data);

    public final native void a(TicketListResponse.TicketListData data);

    public final native void a(DataUserLevelRequest userLevelRequest);

    public native void a(BaseViewHolder2 holder, TicketListResponse.TicketListData data, int position, int viewType);

    @Override
    public native void a(BaseViewHolder2 holder, Object item, int position, int viewType);

    public final native void a(String event, TicketListResponse.TicketListData data);

    public final native void a(String first, String second);

    public final native void b(TicketListResponse.TicketListData data);

    @Override
    public native int d(int viewType);

    public final native Function1<TicketListResponse.TicketListData, Unit> h();
}
