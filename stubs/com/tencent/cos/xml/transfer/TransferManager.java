// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts the upload once the caller has set its listeners (on the next main-loop turn). */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
