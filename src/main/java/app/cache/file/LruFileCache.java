package app.cache.file;

import app.cache.file.naming.FileNameGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 简单的清理最后访问时间
 * @see java.io.File#lastModified() 上一次文件被修改或直接读取的时间
 */
public abstract class LruFileCache extends BaseFileCache {

	/**
	 * Limit is in whatever units getFileSize returns; currentSize tracks the sum in those units.
	 */
	public final int sizeLimit;
	public final AtomicInteger currentSize;
	public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<>());

	public LruFileCache(File cacheDir, FileNameGenerator fileNameGenerator, int limit) {
		super(cacheDir, fileNameGenerator);
		this.sizeLimit = limit;
		this.currentSize = new AtomicInteger();
		// The scan runs on its own thread, so currentSize and fileTimes may fill in after the
		// constructor returns; its total is added to currentSize when it finishes.
		scanExisting();
	}



	@Override
	public File get(String key) {
		File f = super.get(key);
		// Updating the time on disk and in fileTimes marks the file most recently used; a file
		// the scan has not reached yet is left to the scan, which also counts its size.
		Long t = System.currentTimeMillis();
		f.setLastModified(t);
		if (fileTimes.containsKey(f)) fileTimes.put(f, t);
		return f;
	}

	/**
	 * 扫描原有硬盘内容
	 */
	public final void scanExisting() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File[] files = cacheDir.listFiles();
				if (files != null) {
					int totalSize = 0;
					for (File file : files) {
						synchronized (fileTimes) {
							if (fileTimes.containsKey(file)) continue;
							fileTimes.put(file, file.lastModified());
						}
						totalSize += getFileSize(file);
					}
					currentSize.addAndGet(totalSize);
				}
			}
		}).start();
	}

	/**
	 * 抽取最老的文件
	 */
	public final int evictOldest() {
		// -1 means nothing to evict, kept distinct from a freed size of 0.
		if (fileTimes.isEmpty()) return -1;
		Long oldest = null;
		File f = null;
		Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
		// Iterating a synchronizedMap view requires holding the map's own lock.
		synchronized (fileTimes) {
			for (Map.Entry<File, Long> entry : entries) {
				if (f == null) {
					f = entry.getKey();
					oldest = entry.getValue();
				} else {
					Long v = entry.getValue();
					if (v < oldest) {
						f = entry.getKey();
						oldest = v;
					}
				}
			}
		}
		int size = 0;
		// A file already gone from disk is dropped from tracking and 0 is returned.
		if (f != null) {
			if (f.exists()) {
				size = getFileSize(f);
				if (!f.delete()) {
					size = 0;
				}
				fileTimes.remove(f);
			} else {
				fileTimes.remove(f);
			}
		}
		return size;
	}

	@Override
	public void put(String key, File file) {
		int value = getFileSize(file);
		int curCacheSize = currentSize.get();
		// Evicts oldest until the new file fits or nothing is left; for example limit 100, current
		// 90, new 30 evicts until current is 70 or less.
		while (curCacheSize + value > sizeLimit) {
			int freedSize = evictOldest();
			if (freedSize == -1) break; // cache is empty (have nothing to delete)
			curCacheSize = currentSize.addAndGet(-freedSize);
		}
		// Added even when eviction stopped early, so currentSize can exceed the limit.
		currentSize.addAndGet(value);
		Long currentTime = System.currentTimeMillis();
		file.setLastModified(currentTime);
		fileTimes.put(file, currentTime);
	}


	/**
	 * 由子类决定文件大小的计算方式
	 */
	public abstract int getFileSize(File file);

}
