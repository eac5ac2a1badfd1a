// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;

public class CosXmlService {
    final File root;
    final CosXmlServiceConfig config;
    final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "cos");
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where an object of a bucket is kept. */
    public File objectFile(String bucket, String key) {
        return new File(new File(root, bucket), key);
    }
}
