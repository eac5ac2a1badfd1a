/*
 * Contract for caching whole files, each stored and looked up by a string key.
 */
package app.cache.file;

import java.io.File;

/**
 * 用于直接将文件缓存起来
 */
public interface FileCache {


	void put(String key, File file);

	File get(String key);

}
