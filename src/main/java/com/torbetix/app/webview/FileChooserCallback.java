/*
 * Receives the compressed picture from PhotoHelper after onActivityResult and sends it to the
 * page. onSuccess reads the file's bounds and bytes, wraps them in a PhotoJsCallback and
 * serializes it with Gson. The reply goes out under the callback id stored by chooseImage or
 * openCamera.
 */
package com.torbetix.app.webview;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.torbetix.app.utils.Timber;

import app.util.PhotoHelper;

import java.io.File;
import java.nio.file.Files;

import shellsuperv.vmppro;

public final class FileChooserCallback extends PhotoHelper.PhotoCallback {
    public final WebViewActivity activity;

    static {
        vmppro.init(3420);
        vmppro.init(3419);
    }

    public FileChooserCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // app.util.PhotoHelper.PhotoCallback
    public void onFailure(Throwable throwable) {
        Timber.INSTANCE.a(throwable);
    }

    /**
     * Hands the page the picture as a data URL with its name, size in pixels, length in bytes and
     * type, through the callback id the page gave.
     */
    @Override // app.util.PhotoHelper.PhotoCallback
    public void onSuccess(File file) {
        try {
            String name = file.getName();
            // The type follows only the file name: a name ending in .png in any case is image/png,
            // and any other name, such as photo.webp, is labelled image/jpeg.
            String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if the
            // file cannot be decoded they stay -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // The whole file is read into memory, and the Base64 text is about four thirds of the
            // file's length. NO_WRAP keeps line breaks out of the data URL.
            String dataUrl = "data:" + type + ";base64," + Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
            PhotoJsCallback photo = new PhotoJsCallback(name, dataUrl, String.valueOf(options.outWidth),
                    String.valueOf(options.outHeight), String.valueOf(file.length()), type);
            this.activity.evaluateJavascript(new Gson().toJson(photo), WebViewActivity._access$getMTargetId$p(this.activity));
        } catch (Exception e) {
            onFailure(e);
        }
    }
}
