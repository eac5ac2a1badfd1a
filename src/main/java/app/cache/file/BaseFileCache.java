package app.cache.file;

import app.cache.file.naming.FileNameGenerator;

import java.io.File;

/**
 * File cache kept in one directory: the file of a key is named by the file name generator.
 */
public abstract class BaseFileCache implements FileCache {
	public final File cacheDir;
	public final FileNameGenerator fileNameGenerator;

	public BaseFileCache(File cacheDir, FileNameGenerator fileNameGenerator) {
		this.cacheDir = cacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public File get(String key) {
		return new File(this.cacheDir, this.fileNameGenerator.generate(key));
	}
}
