package app.model.guest;

import com.torbetix.app.order.edit.model.GuestListResponse;

/**
 * EventBus event posted after a guest was added; carries the new guest.
 */
public final class GuestWrapper {
    public final GuestListResponse.GuestListData guest;

    public GuestWrapper(GuestListResponse.GuestListData guest) {
        this.guest = guest;
    }

    public final GuestListResponse.GuestListData getGuest() {
        return this.guest;
    }
}
