/*
 * Declares a listener for keyed results, progress counts and completion.
 */
package web.bridge.callback;

public interface ResultCallback {

    void onResult(String key, String data);

    void onProgress(int state, int total);

    void onComplete();
}
