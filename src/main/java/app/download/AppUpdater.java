/*
 * Downloads an update file from the version info's URL into savePath on a pooled background thread
 * and reports to the caller through a Handler. init must run before startDownload, which silently
 * does nothing unless context, handler, legal version info and a non-empty path are all set.
 * Messages use what 0 for progress with the percent in arg1, 1 for an error, and 2 when AppNative
 * reports updates blocked. The worker keeps copying only while status stays 2, so markFailed or
 * resetStatus called from elsewhere ends the loop after the current chunk.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torbetix.app.network.model.AppInfoResponse;
import com.torbetix.app.utils.Timber;

import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class AppUpdater {
   // 1 = idle, 2 = downloading, 3 = failed
   public int status = 1;
   public Context context;
   public String savePath;
   public Handler handler;
   public AppInfoResponse.VersionInfo versionInfo;

   static {
      new AppUpdater.Companion(null);
   }

   /**
    * Counts the file as present only when AppNative.findFile returns non-null; an exception is
    * logged and treated as absent, and an absent result sends the error message before returning
    * false.
    */
   public final boolean verifyFile(String path) {
      boolean result = false;

      try {
         if (AppNative.findFile(path) != null) {
            result = true;
         }
      } catch (Exception e) {
         Timber.INSTANCE.a(e);
      }

      if (!result) {
         this.notifyError();
      }

      return result;
   }

   /**
    * With no handler set this does nothing, not even a status change; otherwise status goes back
    * to idle first so a later startDownload can begin again.
    */
   public final void notifyError() {
      Handler handler = this.handler;
      if (handler != null) {
         this.resetStatus();
         handler.sendEmptyMessage(1);
      }

   }

   public final boolean isDownloading() {
      return this.status == 2;
   }

   public final void markFailed() {
      this.status = 3;
   }

   public final void resetStatus() {
      this.status = 1;
   }

   /**
    * Only stores references; call it before startDownload, and again to retarget a later download.
    */
   public final void init(Context context, Handler handler, AppInfoResponse.VersionInfo info, String savePath) {
      this.context = context;
      this.handler = handler;
      this.versionInfo = info;
      this.savePath = savePath;
   }

   public final void startDownload() {
      if (this.context != null && this.handler != null) {
         AppInfoResponse.VersionInfo info = this.versionInfo;
         if (info != null) {
            if (info.isLegal()) {
               String path = this.savePath;
               if (path != null && path.length() != 0) {
                  // A block sends message 2 and leaves status unchanged.
                  if (AppNative.isUpdateBlocked()) {
                     Handler handler = this.handler;
                     if (handler != null) {
                        handler.sendEmptyMessage(2);
                     }

                     return;
                  }

                  // The status check keeps a second worker from starting while one is copying;
                  // status becomes 2 before submission so a repeat call is refused right away.
                  if (this.status != 2) {
                     this.status = 2;
                     NamedRunnable task = new NamedRunnable() {
                        public long totalBytes;
                        public long downloadedBytes;

                        @Override
                        public void doWork() {
                           try {
                              AppInfoResponse.VersionInfo info = AppUpdater.access$getVersionInfo$p(AppUpdater.this);
                              String fileUrl;
                              // A missing URL becomes an empty string, which makes the URL
                              // constructor throw into the outer catch.
                              if (info == null || (fileUrl = info.getFile_url()) == null) {
                                 fileUrl = "";
                              }

                              URLConnection connection = new URL(fileUrl).openConnection();
                              HttpURLConnection httpConnection = connection instanceof HttpURLConnection ? (HttpURLConnection)connection : null;
                              if (httpConnection != null) {
                                 httpConnection.setConnectTimeout(5000);
                                 httpConnection.setRequestMethod("GET");
                              }

                              InputStream inputStream = null;
                              RandomAccessFile file = null;
                              try {
                                 inputStream = httpConnection != null ? httpConnection.getInputStream() : null;
                                 AppNative.prepareFile(AppUpdater.access$getSavePath$p(AppUpdater.this));
                                 String path = AppUpdater.access$getSavePath$p(AppUpdater.this);
                                 // verifyFile has already sent the error message when it fails, so
                                 // the worker just returns; the finally block still disconnects.
                                 if (!AppUpdater.access$checkFile(AppUpdater.this, path != null ? path : "")) {
                                    return;
                                 }

                                 this.totalBytes = 0L;
                                 this.downloadedBytes = 0L;
                                 // Progress 0 is sent before any bytes arrive so the listener gets
                                 // a starting value.
                                 this.sendProgress(0);
                                 this.totalBytes = httpConnection != null ? httpConnection.getContentLength() : 0L;
                                 // only handed to the cleanup below once it is fully set up
                                 RandomAccessFile opened = new RandomAccessFile(AppUpdater.access$getSavePath$p(AppUpdater.this), "rw");
                                 // The file is sized to the reported content length up front, and
                                 // writing starts at downloadedBytes, which is 0 here.
                                 opened.setLength(this.totalBytes);
                                 opened.seek(this.downloadedBytes);
                                 file = opened;
                                 byte[] buffer = new byte[4096];
                                 int read = -1;
                                 int lastProgress = 0;
                                 while ((inputStream == null || (read = inputStream.read(buffer)) != -1)
                                       && AppUpdater.access$getStatus$p(AppUpdater.this) == 2) {
                                    file.write(buffer, 0, read);
                                    this.downloadedBytes += (long)read;
                                    int progress;
                                    // The percent uses long arithmetic: 2048 of 8192 bytes gives
                                    // 204800 / 8192 = 25. Reaching or passing the total gives 100,
                                    // which also avoids dividing when the total is zero.
                                    if (this.downloadedBytes < this.totalBytes) {
                                       progress = (int)(this.downloadedBytes * 100 / this.totalBytes);
                                    } else {
                                       progress = 100;
                                    }

                                    // Only changes are sent, so a download produces at most one
                                    // message per percent step.
                                    if (progress != lastProgress) {
                                       this.sendProgress(progress);
                                    }

                                    lastProgress = progress;
                                 }
                              } catch (Exception e) {
                                 Timber.INSTANCE.a(e);
                                 AppUpdater.this.notifyError();
                              } finally {
                                 if (httpConnection != null) {
                                    httpConnection.disconnect();
                                 }

                                 if (inputStream != null) {
                                    inputStream.close();
                                 }

                                 if (file != null) {
                                    file.close();
                                 }
                              }
                           } catch (Throwable thrown) {
                              AppUpdater.this.markFailed();
                              throw sneakyThrow(thrown);
                           }
                        }

                        public final void sendProgress(int progress) {
                           // Message.obtain takes a pooled Message; it is dropped when no handler
                           // is set.
                           Message message = Message.obtain();
                           message.what = 0;
                           message.arg1 = progress;
                           Handler handler = AppUpdater.access$getHandler$p(AppUpdater.this);
                           if (handler != null) {
                              handler.sendMessage(message);
                           }

                        }

                        @Override
                        public String getThreadName() {
                           // NamedRunnable.run renames the pool thread to this before doWork.
                           return "download";
                        }

                        // rethrows checked exceptions without declaring them
                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                           // The cast to T is unchecked and erased, so any Throwable is thrown as
                           // is; the RuntimeException return type only lets callers write throw
                           // sneakyThrow(...).
                           throw (T)thrown;
                        }
                     };
                     TaskExecutor.INSTANCE.execute(task);
                  }

               }
            }

            return;
         }
      }
   }

   /**
    * These static accessors read the updater's fields for the worker task; the status accessor is
    * read on every loop pass.
    */
   public static final boolean access$checkFile(AppUpdater updater, String path) {
      return updater.verifyFile(path);
   }

   public static final AppInfoResponse.VersionInfo access$getVersionInfo$p(AppUpdater updater) {
      return updater.versionInfo;
   }

   public static final String access$getSavePath$p(AppUpdater updater) {
      return updater.savePath;
   }

   public static final Handler access$getHandler$p(AppUpdater updater) {
      return updater.handler;
   }

   public static final int access$getStatus$p(AppUpdater updater) {
      return updater.status;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
