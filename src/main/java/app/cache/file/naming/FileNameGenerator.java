package app.cache.file.naming;

/**
 * Turns a cache key (usually a URL) into the name of the file it is kept in.
 */
public interface FileNameGenerator {
    String generate(String key);
}
