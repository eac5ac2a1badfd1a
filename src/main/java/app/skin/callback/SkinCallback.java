package app.skin.callback;

public interface SkinCallback {
    /**
     * code is 0 and msg is empty except for the one server error the observer passes through.
     */
    void onFailed(int code, String msg);

    /** The skin's content is saved and nothing is left to fetch. */
    void onSuccess();
}
