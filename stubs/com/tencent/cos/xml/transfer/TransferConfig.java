// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
