package app.model.guest;

/**
 * EventBus event posted after a guest was deleted; the token is the id of the deleted guest.
 */
public final class TokenHolder extends GuestDeleteEvent {
    public TokenHolder(String token) {
        super(token);
    }
}
