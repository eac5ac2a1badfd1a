/*
 * Named thread with a volatile cancel flag that another thread sets and this thread can read;
 * cancel does not interrupt it.
 */
package app.loading.anim;

public class CancellableThread extends Thread {
    public volatile boolean cancelled;

    public CancellableThread(String name) {
        super(name);
        this.cancelled = false;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
