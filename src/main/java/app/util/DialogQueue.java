package app.util;

import android.util.Log;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogQueue {
    /**
     * Fields are static but are only changed inside synchronized instance methods; since all of
     * them lock the single instance, that instance acts as the lock.
     */
    public static FunctionWrapper current;
    public static Function0<Unit> updateFunction;
    public static boolean showUpdate;
    public static final DialogQueue instance = new DialogQueue();
    public static final LinkedList<FunctionWrapper> queue = new LinkedList<>();
    public static boolean enabled = true;

    public final synchronized void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    public final synchronized boolean isShowUpdate() {
        return showUpdate;
    }

    public final synchronized void add(Function0<Unit> function) {
        show(new FunctionWrapper(function));
    }

    public final synchronized void setShowUpdate(boolean isShow) {
        showUpdate = isShow;
    }

    public final synchronized void addFirst(Function0<Unit> function) {
        FunctionWrapper wrapper = new FunctionWrapper(function);
        // The wrapper is queued first, so the call to show below finds it already queued and does
        // not add it again at the tail.
        queue.offerFirst(wrapper);
        show(wrapper);
    }

    public final synchronized void setUpdateFunction(Function0<Unit> function) {
        updateFunction = function;
    }

    public final synchronized void clearUpdateFunction() {
        updateFunction = null;
    }

    public static void show$default(DialogQueue dialogQueue, FunctionWrapper wrapper, int mask, Object marker) {
        // Bit 0 of the mask means the argument was omitted, so the call becomes show(null) and
        // marks the current dialog as closed.
        dialogQueue.show((mask & 1) != 0 ? null : wrapper);
    }

    /**
     * Queues the given dialog (or, for null, marks the current one as closed) and shows the next one when none is showing.
     * A pending update dialog is moved to the front of the queue first.
     */
    public final synchronized void show(FunctionWrapper wrapper) {
        if (showUpdate) {
            Log.e("DialogQueue", "isShowUpdate");
            Function0<Unit> function0 = updateFunction;
            if (function0 != null) {
                Log.e("DialogQueue", String.valueOf(updateFunction != null));
                instance.clearUpdateFunction();
                // Re-entrant under the same lock; clearing updateFunction first stops the nested
                // show from queueing the update again.
                instance.addFirst(new UpdateCallbackWrapper(function0));
            }
        }
        if (wrapper == null) {
            // Passing null is how a closed dialog is reported, letting the next one start.
            current = null;
        } else if (!queue.contains(wrapper)) {
            queue.offer(wrapper);
        }
        if (current == null && queue.size() > 0) {
            FunctionWrapper next = queue.poll();
            // Current before the call: a dialog that closes at once (show(null) from inside) frees the queue.
            current = next;
            // The dialog runs while the lock is held, so its function must not block waiting on
            // another thread that calls into this queue.
            next.getFunction().invoke();
        }
    }
}
