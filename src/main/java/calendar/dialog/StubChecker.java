package calendar.dialog;

public final class StubChecker {
    // Always fails with a NullPointerException.
    public final boolean isEnabled() {
        // Any call throws, so it cannot be used as a check.
        throw null;
    }
}
