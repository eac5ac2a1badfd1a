/*
 * Runnable that renames the current thread to getThreadName before calling doWork when that name
 * is non-empty; the name is not restored afterwards.
 */
package app.download;

import android.text.TextUtils;

public abstract class NamedRunnable implements Runnable {
   public abstract String getThreadName();

   public abstract void doWork();

   @Override
   public void run() {
      if (!TextUtils.isEmpty(this.getThreadName())) {
         Thread thread = Thread.currentThread();
         thread.setName(this.getThreadName());
      }

      this.doWork();
   }
}
