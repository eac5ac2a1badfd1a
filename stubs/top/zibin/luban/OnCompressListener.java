// Stand-in for Luban image compression (top.zibin:Luban), which no registry here serves. Images
// above the size threshold are scaled down and written as JPEG into the target directory.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
