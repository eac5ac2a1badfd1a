package app.model.guest;

/**
 * EventBus event for a deleted guest. The app posts it as {@link TokenHolder}, which extends it,
 * so subscribers of either type receive the removal.
 */
public class GuestDeleteEvent {
    public final String token;

    public GuestDeleteEvent(String token) {
        this.token = token;
    }

    /** Id of the deleted guest; may be null. */
    public final String getToken() {
        return this.token;
    }
}
