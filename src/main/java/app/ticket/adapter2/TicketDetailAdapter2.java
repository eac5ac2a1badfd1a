package app.ticket.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.TicketDetailModel;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

/**
 * Adapter for ticket detail rows. Its binding and layout selection are native methods, and the
 * static block must register them before any instance is used.
 */
public final class TicketDetailAdapter2 extends BaseRecyclerAdapter {
    /**
     * Mutable state read by the native methods.
     */
    public boolean isExpanded;
    public final String ticketType;
    public final String sourceId;

    static {
        vmppro.init(51);
        vmppro.init(50);
        vmppro.init(49);
        vmppro.init(48);
    }

    public TicketDetailAdapter2(RecyclerView recyclerView, String ticketType, String sourceId) {
        super(recyclerView);
        this.ticketType = ticketType;
        this.sourceId = sourceId;
    }

    public native void a(BaseViewHolder2 holder, TicketDetailModel ticketDetailModel, int position, int viewType);

    @Override
    public native void a(BaseViewHolder2 holder, Object item, int position, int viewType);

    @Override
    public native int d(int viewType);

    public final native void h();
}
