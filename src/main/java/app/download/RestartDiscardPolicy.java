/*
 * When the pool is running, the parent policy drops the oldest queued task and retries; when it is
 * shut down, the parent does nothing and this policy runs the rejected task on a fresh thread.
 */
package app.download;

import com.torbetix.app.utils.Timber;

import java.util.concurrent.ThreadPoolExecutor;

public final class RestartDiscardPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
   @Override
   public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
      super.rejectedExecution(runnable, executor);
      if (executor.isShutdown()) {
         Timber.INSTANCE.b("discard happen...");
         (new Thread(runnable, "")).start();
      }

   }
}
