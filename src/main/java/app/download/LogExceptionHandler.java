/*
 * Shared uncaught-exception handler that logs a fixed message and then the throwable through
 * Timber; TaskExecutor installs it on every pool thread.
 */
package app.download;

import com.torbetix.app.utils.Timber;

public final class LogExceptionHandler implements Thread.UncaughtExceptionHandler {
   public static final LogExceptionHandler instance = new LogExceptionHandler();

   @Override
   public final void uncaughtException(Thread thread, Throwable ex) {
      Timber.INSTANCE.b("Thread = %s has uncaughtException.");
      Timber.INSTANCE.a(ex);
   }
}
