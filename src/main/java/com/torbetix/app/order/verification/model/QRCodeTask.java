/*
 * Reads a QR code from an image path on a background thread and reports the decoded text on the UI
 * thread. doInBackground passes the path to QrCodeAnalyzer and collects the outcome through
 * callbacks into a holder. onPostExecute then forwards that string to the IQRScanResult given at
 * construction. An empty or null path, or a failed analysis, yields "".
 */
package com.torbetix.app.order.verification.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torbetix.app.utils.Timber;

import core.common.app.util.qrcode.QrCodeAnalyzer;

import kotlin.jvm.internal.Ref;

public final class QRCodeTask extends AsyncTask<String, Integer, String> {
    public String path;

    @Override
    public String doInBackground(String... params) {
        // The holder lets the anonymous callback write a value that this method reads afterwards.
        // The method returns whatever the callback stored by the time analyze returns, and ""
        // otherwise.
        Ref.ObjectRef<String> qrCode = new Ref.ObjectRef<String>();
        qrCode.element = "";
        if (!TextUtils.isEmpty(this.path))
            QrCodeAnalyzer.Companion.analyze(this.path, new QrCodeAnalyzer.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    Timber.INSTANCE.a("onAnalyzeSuccess result --->> " + result);
                    // A null result becomes "", so the listener never receives null from a
                    // successful decode.
                    qrCode.element = result != null ? result : "";
                }

                @Override
                public void onAnalyzeFailed() {
                    qrCode.element = "";
                }
            });
        return qrCode.element;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // AsyncTask runs this on the main thread. With no listener, the result is dropped.
        IQRScanResult resultQrScan = this.resultQrScan;
        if (resultQrScan != null)
        resultQrScan.scanResult(result);
    }

    public IQRScanResult resultQrScan;

    public QRCodeTask(String path, IQRScanResult result) {
        super();
        this.path = path;
        this.resultQrScan = result;
    }

    public interface IQRScanResult {
        /**
         * @param result 扫描结果
         */
        void scanResult(String result);
    }
}
