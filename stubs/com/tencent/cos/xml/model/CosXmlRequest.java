// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
