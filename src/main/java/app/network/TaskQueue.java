/*
 * Holds a process-wide first-in, first-out list of deferred tasks. enqueue appends one task; each
 * runNext call removes and runs at most one, so the caller decides when the next task proceeds.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class TaskQueue {

    public static final LinkedList<DownloadTask> tasks = new LinkedList<>();
    public static final TaskQueue INSTANCE = new TaskQueue();

    /**
     * Locks on the singleton instance, the same lock runNext holds, so adding a task waits while a
     * task is running.
     */
    public final synchronized void enqueue(Function0<Unit> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        tasks.offer(new DownloadTask(task));
    }

    public final void runNext() {

        // The task runs while the lock is held. Other threads calling enqueue or runNext block
        // until it returns, while a task that enqueues from the same thread does not deadlock. An
        // empty queue makes this call do nothing.
        synchronized (this) {
            if (tasks.size()>0) {
                DownloadTask task = tasks.poll();
                if (task == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                task.getFunction().invoke();
            }
        }
    }
}
