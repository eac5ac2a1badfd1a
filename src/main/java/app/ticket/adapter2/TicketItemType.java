/*
 * A row of the ticket detail list that carries nothing but an item type; buildDetailItems places
 * such rows between the data sections. getItemType returns the number given to the constructor.
 * Every other TicketItemInfo getter delegates to TicketItemInfoDefaults with this instance.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.BookNoticeArray;

import java.util.ArrayList;
import java.util.List;

public final class TicketItemType implements TicketItemInfo {
    /**
     * buildDetailItems uses the values -1, -3, 5, 101 and 102; the instance holds no other state.
     */
    public final int itemType;

    public TicketItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public ArrayList<BookNoticeArray> getBookNotice() {
        return TicketItemInfo.TicketItemInfoDefaults.getBookNotice(this);
    }

    @Override
    public String getDataId() {
        return TicketItemInfo.TicketItemInfoDefaults.getDataId(this);
    }

    @Override
    public String getInfo() {
        return TicketItemInfo.TicketItemInfoDefaults.getInfo(this);
    }

    @Override
    public Boolean getIsShowPrice() {
        return TicketItemInfo.TicketItemInfoDefaults.getIsShowPrice(this);
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public String getJumpType() {
        return TicketItemInfo.TicketItemInfoDefaults.getJumpType(this);
    }

    @Override
    public float getRating() {
        return TicketItemInfo.TicketItemInfoDefaults.getRating(this);
    }

    @Override
    public String getSubTitle() {
        return TicketItemInfo.TicketItemInfoDefaults.getSubTitle(this);
    }

    @Override
    public List<String> getTicketLabel() {
        return TicketItemInfo.TicketItemInfoDefaults.getTicketLabel(this);
    }

    @Override
    public String getTicketTitle() {
        return TicketItemInfo.TicketItemInfoDefaults.getTicketTitle(this);
    }

    @Override
    public String getTime() {
        return TicketItemInfo.TicketItemInfoDefaults.getTime(this);
    }
}
