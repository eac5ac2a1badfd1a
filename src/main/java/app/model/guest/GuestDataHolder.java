package app.model.guest;

import com.torbetix.app.order.edit.model.GuestListResponse;

/**
 * EventBus event posted after an existing guest was edited; carries the saved guest.
 */
public final class GuestDataHolder {
    public final GuestListResponse.GuestListData guest;

    public GuestDataHolder(GuestListResponse.GuestListData guest) {
        this.guest = guest;
    }

    public final GuestListResponse.GuestListData getGuest() {
        return this.guest;
    }
}
