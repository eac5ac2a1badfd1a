/*
 * Rewrites an image URL through the CloudInfinite client with JPEG format and interlace options,
 * and returns the original string if it cannot be parsed as a URL.
 */
package app.alarm;

import com.tencent.qcloud.infinite.CIImageLoadRequest;
import com.tencent.qcloud.infinite.CITransformation;
import com.tencent.qcloud.infinite.CloudInfinite;
import com.tencent.qcloud.infinite.enumm.CIImageFormat;
import com.tencent.qcloud.infinite.enumm.CIImageLoadOptions;

import java.net.MalformedURLException;
import java.net.URL;

public final class CloudImageUtils {
    public static final String toJpegInterlacedUrl(String originUrl) {
        CloudInfinite cloudInfinite = new CloudInfinite();
        CITransformation citransformation = new CITransformation();
        citransformation.format(CIImageFormat.JPEG, CIImageLoadOptions.LoadTypeUrlFooter);
        citransformation.jpegInterlaceMode(true);
        try {
            CIImageLoadRequest ciImageLoadRequest = cloudInfinite
                    .requestWithBaseUrlSync(new URL(originUrl), citransformation);
            originUrl = ciImageLoadRequest.getUrl().toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return originUrl;
    }
}
