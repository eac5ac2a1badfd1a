// Stand-in for Luban image compression (top.zibin:Luban), which no registry here serves. Images
// above the size threshold are scaled down and written as JPEG into the target directory.
package top.zibin.luban;

public interface CompressionPredicate {
    /** False leaves the file at this path as it is. */
    boolean apply(String path);
}
