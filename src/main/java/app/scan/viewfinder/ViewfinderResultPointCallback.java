/*
 * Forwards each candidate point that ZXing reports during decoding to a viewfinder view, so it can
 * serve as the result-point callback hint.
 */
package app.scan.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

    public final ScanViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ScanViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
