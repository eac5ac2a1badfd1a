/*
 * Once a second, on a background Handler thread, pulls cached records from the logger obtained as
 * "CacheLogger", turns them into a JSON string with LoggerBatch and passes it to the listener.
 * schedule() must be called before upload(), because it creates the single Handler that every
 * instance shares through a static field. Each run then reposts itself until cancel() removes it.
 */
package app.telemetry.model.batch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.telemetry.logging.EventLogger;
import app.telemetry.logging.ICacheLogger;
import app.telemetry.logging.LogRecord;
import app.telemetry.logging.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 定时将缓存的日志打包后交给监听器
 */
public class LogUploader {
	public ICacheLogger cacheLogger;
	public static Handler uploadHandler;
	public volatile UploadListener listener;

	public LogUploader() {
		Logger logger = EventLogger.getLogger("CacheLogger");
		// If that logger is not an ICacheLogger, cacheLogger stays null and every run only
		// reschedules.
		if(logger instanceof ICacheLogger) {
			cacheLogger = (ICacheLogger) logger;
		}
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public void schedule() {
		if(uploadHandler == null) {
			HandlerThread thr = new HandlerThread("WsLogger");
			thr.start();
			uploadHandler = new Handler(thr.getLooper());
		}
		uploadHandler.postDelayed(uploadTask, 1000);
	}

	public final Runnable uploadTask = this::upload;

	public void upload() {
		// A call from any other thread is moved onto the handler thread.
		if(Looper.myLooper() != uploadHandler.getLooper()) {
			uploadHandler.post(uploadTask);
			return;
		}
		if(cacheLogger != null) {
			List<LogRecord> logs = cacheLogger.getRecords();
			if(logs != null && !logs.isEmpty()) {
				if(listener != null) {
					JSONObject data = LoggerBatch.fromRecords(logs).toJson();
					listener.onBatchReady(data.toString());
				}
			}
		}
		// Removing first leaves one pending run, even if upload() was also invoked directly.
		uploadHandler.removeCallbacks(this.uploadTask);
		uploadHandler.postDelayed(this.uploadTask, 1000);
	}


	public void cancel(){
		if(uploadHandler != null) {
			uploadHandler.removeCallbacks(uploadTask);
		}
	}

	public interface UploadListener{
		void onBatchReady(String json);
	}
}
