/*
 * The click action behind each section tab. It asks the adapter for the three section start
 * positions, then scrolls the list so the chosen section's first row sits just under the sticky
 * header. The tab index comes from the call argument, not from the constructor.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
public final class ItemTypeHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(2126);
        vmppro.init(2125);
    }

    public ItemTypeHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, int tabIndex) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final void a(int tabIndex) {
        // Section tab tabIndex: the list scrolls to that section under the sticky tabs.
        RecyclerView.LayoutManager manager = this.adapter.getRecyclerView().getLayoutManager();
        int[] offsets = this.adapter.getSectionOffsets();
        // Nothing happens when the layout manager is not a LinearLayoutManager or the index is
        // outside 0 to 2. getSectionOffsets always returns three entries, so indexes 0, 1 and 2
        // pass. A section missing from the list has offset 0, so its tab scrolls to the top.
        if (manager instanceof LinearLayoutManager && tabIndex >= 0 && tabIndex < offsets.length) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(offsets[tabIndex], this.adapter.getStickyHeight());
        }
    }

    @Override
    public Object invoke(Object p0) {
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
