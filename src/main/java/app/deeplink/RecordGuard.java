package app.deeplink;

/**
 * Guards the record button against presses that follow each other too fast: a press within
 * 500 ms of the last accepted one is blocked.
 */
public final class RecordGuard {
    public static final RecordGuard.Companion Companion = new RecordGuard.Companion();

    public static final class Companion {
        private long lastPressMillis;

        public final synchronized boolean isBlocked() {
            long now = System.currentTimeMillis();
            if (now - lastPressMillis < 500L) {
                return true;
            }
            lastPressMillis = now;
            return false;
        }
    }
}
