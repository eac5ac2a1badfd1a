// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class COSXMLUploadTask {
    /** Client error code for a local file that cannot be read. */
    private static final int ERROR_BAD_LOCAL_FILE = 10001;

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private TransferStateListener stateListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    void start() {
        // Runs the whole upload as one local file copy on the main thread's next turn, unlike the
        // COS SDK, which uploads over the network on its own worker threads.
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    private void run() {
        File source = new File(srcPath);
        File target = service.objectFile(request.bucket, request.cosPath);
        state(TransferState.IN_PROGRESS);
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, new CosXmlClientException(ERROR_BAD_LOCAL_FILE, "upload failed: " + e.getMessage(), e), null);
            }
            return;
        }
        if (progressListener != null) {
            // Reports progress once, as complete, only after the copy; the SDK reports it
            // repeatedly as bytes are sent.
            progressListener.onProgress(target.length(), target.length());
        }
        state(TransferState.COMPLETED);
        if (resultListener != null) {
            resultListener.onSuccess(request, new CosXmlResult(Uri.fromFile(target).toString()));
        }
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
