package web.bridge.callback;

/**
 * Declares a listener for success data, error messages and a final finish call.
 */
public interface StatusCallback {

    void onSuccess(String data);

    void onError(String msg);

    void onFinish();

}
