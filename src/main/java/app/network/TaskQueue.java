package app.network;

import i.v;
import i.e0.c.a;
import i.e0.d.l_2;

import java.util.LinkedList;

public final class TaskQueue {

    public static final LinkedList<DownloadTask> tasks = new LinkedList<>();
    public static final TaskQueue INSTANCE = new TaskQueue();

    public final synchronized void enqueue(a<v> task) {
        l_2.d(task, "task");
        tasks.offer(new DownloadTask(task));
    }

    /**
     * Runs at most one queued task per call, on the calling thread and while holding the lock, so
     * enqueue blocks until that task returns.
     */
    public final void runNext() {

        synchronized (this) {
            if (tasks.size()>0) {
                DownloadTask task = tasks.poll();
                if (task == null) {
                    l_2.c();
                    throw null;
                }
                task.getFunction().invoke();
            }
        }
    }
}
