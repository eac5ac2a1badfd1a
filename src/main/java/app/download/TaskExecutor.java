/*
 * Single process-wide thread pool that runs NamedRunnable tasks. Its core size is 2 and its
 * maximum is the processor count but at least 2, so 8 processors give 8 and 1 processor gives 2.
 * Threads above the core start only once the 100-slot queue is full, and idle ones end after 30
 * seconds. Each thread gets normal priority 5 and LogExceptionHandler, and tasks rejected with a
 * full queue and a full pool go to RestartDiscardPolicy.
 */
package app.download;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum TaskExecutor {
   INSTANCE;

   public ThreadPoolExecutor mExecutor;
   public final Thread.UncaughtExceptionHandler uncaughtHandler;

   public static final Thread.UncaughtExceptionHandler getUncaughtHandler(TaskExecutor executor) {
      return executor.uncaughtHandler;
   }

   /**
    * Silently drops the task when no pool exists.
    */
   public final void execute(NamedRunnable nameRunnable) {
      if (this.mExecutor != null) {
         ThreadPoolExecutor executor = this.mExecutor;
         if (executor != null) {
            executor.execute(nameRunnable);
         }
      }

   }

   private TaskExecutor() {
      this.uncaughtHandler = LogExceptionHandler.instance;
      if (this.mExecutor == null) {
         int threads = Runtime.getRuntime().availableProcessors();
         if (threads < 2) {
            threads = 2;
         }

         this.mExecutor = new ThreadPoolExecutor(2, threads, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100), new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
               Thread thread = new Thread(runnable);
               thread.setPriority(5);
               thread.setUncaughtExceptionHandler(TaskExecutor.getUncaughtHandler(TaskExecutor.this));
               return thread;
            }
         }, new RestartDiscardPolicy());
      }

   }
}
