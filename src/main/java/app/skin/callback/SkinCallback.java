package app.skin.callback;

public interface SkinCallback {
    /**
     * code is 0 and msg is empty except for the one server error the observer passes through.
     */
    void onFailed(int code, String msg);
}
