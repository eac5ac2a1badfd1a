/*
 * Scans a code either from the live camera preview or from a gallery picture, sends the decoded
 * text to a server lookup, and on a usable answer posts a CodeEvent on the default EventBus and
 * finishes. The lifecycle drives the camera: onResume calls resumeScan, onPause and onDestroy call
 * pauseScan, and initCamera opens the driver, installs a picture callback and builds the
 * ScanMessageHandler. The shared loading flag gates the flow, so decode results and focus requests
 * are ignored while a lookup is running. Every failure path goes through showTip, which clears
 * loading, shows an error and one second later reopens the camera through ResetScanRunnable.
 */
package com.torbetix.app.order.verification;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;
import com.torbetix.app.ai.model.AiScanCodeBean;
import com.torbetix.app.ai.model.AiScanCodeResultBean;
import com.torbetix.app.ai.model.AiScanModel;
import com.torbetix.app.ai.model.AiUtils;
import com.torbetix.app.order.verification.model.QRCodeTask;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.utils.qrcode.zxing.ZxingScanActivity;
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView;
import com.torbetix.app.widget.CameraLoadingView;

import f.g.a.g.h.h.ClickTracker;
import app.util.RealPathFromUriUtils;
import app.util.BitmapUtils;
import app.util.CodeUtil;
import com.torbetix.app.utils.permission.PermissionUtils2;
import app.lib.common.util.qrcode.scanner.decode.ScanMessageHandler;
import shared.core.app.util.scan.zxing.decode.InactivityTimer;
import shared.core.app.util.scan.zxing.decode.DecodeMode;
import app.camera.preview.CameraManager;
import app.camera.preview.FocusCapture;
import app.alarm.NetworkErrorView;
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.analytics.Analytics;
import app.network.ApiClient;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements SurfaceHolder.Callback so the camera can be opened once the preview surface exists,
 * and overrides the viewfinder, handler and decode hooks of ZxingScanActivity.
 */
public final class QRCodeScanActivity extends ZxingScanActivity implements SurfaceHolder.Callback {
    /**
     * Shared launcher instance; callers start the screen with Companion.start11(context).
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * True between surfaceCreated and surfaceDestroyed, and cleared in onDestroy; resumeScan uses
     * it to choose between opening the camera now or waiting for the surface callback.
     */
    public boolean hasSurface;
    /**
     * Handler currently in use, returned by getHandler; pauseScan sets it to null, and resumeScan
     * and startCamera also reset it before the camera is opened.
     */
    public ScanMessageHandler scanHandler;
    /**
     * Memo for obtainScanHandler; pauseScan clears it together with scanHandler so the next
     * initCamera builds a handler bound to the current CameraManager.
     */
    public ScanMessageHandler cachedScanHandler;
    /**
     * Decode settings passed to each new ScanMessageHandler; resumeScan resets the formats and
     * character set to null.
     */
    public Collection<? extends BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    public ScanViewfinderView viewfinderView;
    public InactivityTimer inactivityTimer;
    /**
     * Set only by reopenCamera; until then pauseIfStarted does not pause when a picture is taken.
     */
    public boolean cameraStarted;
    /**
     * True while a picture is decoded or a code is looked up; decode hooks and FocusAction do
     * nothing while it is set, and showTip clears it.
     */
    public boolean loading;
    public HashMap _$_findViewCache;

    /**
     * Payload posted on the EventBus with the first comma-separated part of the code returned by
     * the server.
     */
    public static final class CodeEvent {
        public String code;

        public CodeEvent(String code) {
            super();
            this.code = code;
        }

        public final String getCode() {
            return code;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(128);
        this.setTransparentImmersionBar(null);
        this.setContentView(R.layout.activity_qr_code_scan);
        this.initView();
        this.initListener();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if(_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    /**
     * The permission snapshot is taken before the helper is called, so PermissionFallback can tell
     * whether permissions were missing at start.
     */
    public final void initListener() {
        boolean permissionGranted = this.getCurrentPermission();
        QRCodeScanActivity.PermissionFallback permissionFallback = new QRCodeScanActivity.PermissionFallback(this, permissionGranted);
        AiUtils.INSTANCE.listenerPermission(this, permissionFallback);
        ((CardView) this._$_findCachedViewById(R.id.back_btn)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                QRCodeScanActivity.this.onBackPressed();
            }
        }));
        AppCompatImageView photoView = (AppCompatImageView) this._$_findCachedViewById(R.id.activity_qr_code_photo);
        ViewUtilsKt.onClick2(photoView, 1000L, new QRCodeScanActivity.PhotoClickListener(this));
        AppCompatImageView sceneryView = (AppCompatImageView) this._$_findCachedViewById(R.id.activity_qr_code_scan_scenery);
        // The scenery button only requests autofocus, after going through the same permission
        // helper.
        ViewUtilsKt.onClick2(sceneryView, 1000L, new QRCodeScanActivity.SceneryClickListener());
    }

    /**
     * Returns false at the first missing permission; for example, storage granted but camera
     * denied gives false, and the camera check is never reached if storage is missing.
     */
    public final boolean getCurrentPermission() {
        Iterator<String> iterator = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).iterator();

        // Granted only if every required permission is granted
        while(iterator.hasNext()) {
            if(!PermissionUtils2.hasPermission(iterator.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Clearing hasSurface here makes the first resumeScan register the surface callback instead of
     * opening the camera on a surface that is not ready yet.
     */
    public final void initView() {
        this.setTransparentImmersionBar(null);
        SurfaceView qrPreviewView = (SurfaceView) this._$_findCachedViewById(R.id.qr_preview_view);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Sets loading before touching the view, so decode results that arrive meanwhile are dropped
     * by handleDecode.
     */
    public final void showLoading() {
        this.loading = true;
        CameraLoadingView loadingView = (CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading);
        if(loadingView != null) {
            String tipText = CodeUtil.getStringFromRes(R.string.ai_scan_loading);
            loadingView.setTipText(tipText);
        }

        FrameLayout loadingLayout = (CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        ((CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading)).showLoading();
    }

    /**
     * Opens the camera from scratch on a 2000 ms delay posted to the photo button; if that view is
     * missing, nothing is scheduled.
     */
    public final void startCamera() {
        ImageView photoView = (AppCompatImageView) this._$_findCachedViewById(R.id.activity_qr_code_photo);
        if(photoView != null) {
            // Give the permission flow time to settle before opening the camera
            photoView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    QRCodeScanActivity activity = QRCodeScanActivity.this;
                    Application application = activity.getApplication();
                    activity.setCameraManager(new CameraManager(application));
                    activity.viewfinderView = (ScanViewfinderView) activity._$_findCachedViewById(R.id.qr_viewfinder_view);
                    ScanViewfinderView viewfinder = activity.viewfinderView;
                    if(viewfinder != null) {
                        viewfinder.setCameraManager(activity.getCameraManager());
                    }

                    SurfaceView previewView = (SurfaceView) activity._$_findCachedViewById(R.id.qr_preview_view);
                    SurfaceHolder holder = previewView.getHolder();
                    holder.setFormat(-2);
                    // Clearing the handler first means initCamera always fetches a handler for the
                    // new CameraManager through obtainScanHandler.
                    activity.scanHandler = null;
                    // If the surface is not ready, initCamera catches the failure; the callback
                    // added next calls initCamera again from surfaceCreated.
                    activity.initCamera(holder);
                    holder.addCallback(activity);
                    CameraManager cameraManager = activity.getCameraManager();
                    if(cameraManager != null) {
                        cameraManager.startPreview();
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Quits the decode handler synchronously, then drops both handler references, pauses the
     * inactivity timer and closes the camera driver; calling it twice is harmless, since a null
     * handler is skipped.
     */
    public final void pauseScan() {
        if(this.scanHandler != null) {
            ScanMessageHandler handler = this.scanHandler;
            if(handler != null) {
                handler.quitSynchronously();
            }

            this.scanHandler = null;
            this.cachedScanHandler = null;
        }

        InactivityTimer timer = this.inactivityTimer;
        if(timer != null) {
            timer.onPause();
        }

        CameraManager cameraManager = this.getCameraManager();
        if(cameraManager != null) {
            cameraManager.closeDriver();
        }

        // With no surface, the pending callback is removed so a later surfaceCreated does not
        // reopen a camera that was just closed.
        if(!this.hasSurface) {
            SurfaceView previewView = (SurfaceView) this._$_findCachedViewById(R.id.qr_preview_view);
            SurfaceHolder holder = previewView.getHolder();
            holder.removeCallback(this);
        }

    }

    /**
     * Builds a fresh CameraManager on every resume, because pauseScan closed the driver of the
     * previous one.
     */
    public final void resumeScan() {
        CameraManager cameraManager = new CameraManager(this);
        this.setCameraManager(cameraManager);
        this.viewfinderView = (ScanViewfinderView) this._$_findCachedViewById(R.id.qr_viewfinder_view);
        ScanViewfinderView viewfinder = this.viewfinderView;
        if(viewfinder != null) {
            viewfinder.setCameraManager(this.getCameraManager());
        }

        this.scanHandler = null;
        SurfaceView previewView = (SurfaceView) this._$_findCachedViewById(R.id.qr_preview_view);
        SurfaceHolder holder = previewView.getHolder();
        holder.setFormat(-2);
        // Without a surface yet, the camera is opened from surfaceCreated
        if(this.hasSurface) {
            this.initCamera(holder);
        } else {
            holder.addCallback(this);
        }

        InactivityTimer timer = this.inactivityTimer;
        if(timer != null) {
            timer.onResume();
        }

        DecodeMode decodeMode = DecodeMode.NONE;
        this.decodeFormats = null;
        this.characterSet = null;
    }

    /**
     * Used after an error tip; marks the camera as started, and any exception while reopening is
     * logged and closes the screen.
     */
    public final void reopenCamera() {
        try {
            this.cameraStarted = true;
            this.resumeScan();
            CameraManager cameraManager = this.getCameraManager();
            if(cameraManager != null) {
                cameraManager.startPreview();
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            this.finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeScan();
        Analytics.INSTANCE.a(this, "arrive_thirdpartyorders_offlineorder_photo_scan");
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseScan();
        Analytics.INSTANCE.b(this, "arrive_thirdpartyorders_offlineorder_photo_scan");
    }

    @Override
    public void onDestroy() {
        this.pauseScan();
        this.hasSurface = false;
        InactivityTimer timer = this.inactivityTimer;
        if(timer != null) {
            timer.shutdown();
        }

        super.onDestroy();
    }

    /**
     * Synchronized lazy creation: the first call builds the handler with the current formats,
     * hints, charset and CameraManager, and later calls return that same instance until pauseScan
     * clears it.
     */
    public final synchronized ScanMessageHandler obtainScanHandler() {
        if(this.cachedScanHandler == null) {
            this.cachedScanHandler = new ScanMessageHandler(this, (Collection) this.decodeFormats, this.decodeHints, this.characterSet, this.getCameraManager());
        }

        return this.cachedScanHandler;
    }

    /**
     * Request code 256 is the one onActivityResult accepts.
     */
    public final void openGallery() {
        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled pick or any other request code is ignored.
        if(resultCode == -1) {
            // 256 is the gallery pick request
            if(requestCode != 256) {
                return;
            }

            // A result without a content URI shows the damaged picture message and starts no
            // decode.
            if(data == null || data.getData() == null) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String message = CodeUtil.getString(R.string.picture_is_damaged);
                toastUtils.show(message);
                return;
            }

            // The URI is turned into a file path because decodePicture and QRCodeTask take a path
            // string.
            String imagePath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            int degree = BitmapUtils.getExifRotation(imagePath);
            Timber.INSTANCE.c("degree:" + degree);
            this.decodePicture(imagePath);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the driver twice.
        if(!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    /**
     * Exceptions are logged and swallowed so the picture callback can still go on to showLoading
     * and decode the frame.
     */
    public final void pauseIfStarted() {
        try {
            if(this.cameraStarted) {
                this.pauseScan();
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
        }

    }

    /**
     * Opens the driver on the given surface, installs the picture callback and starts preview
     * decoding; an IOException or RuntimeException is only logged, and the steps after the failing
     * call are skipped.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager cameraManager = this.getCameraManager();
            if(cameraManager != null) {
                cameraManager.openDriver(surfaceHolder);
            }

            cameraManager = this.getCameraManager();
            if(cameraManager != null) {
                cameraManager.setPictureCallback(new FocusCapture.OnPictureTakenListener() {
                    @Override
                    public void onPictureTaken(Camera camera, final byte[] byteArray) {
                        QRCodeScanActivity.this.pauseIfStarted();
                        QRCodeScanActivity.this.showLoading();
                        // Compress and save the frame off the main thread, then decode it on the main thread
                        (new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                // The frame is rotated, compressed and saved under a millisecond
                                // timestamp name on a new thread; decodePicture is then posted to
                                // the main thread because it updates views.
                                byte[] bitmap = BitmapUtils.compressToSize(AiScanModel.INSTANCE.getRotationBitmap(byteArray, 90), 104857L, true);
                                final String fileName = String.valueOf(System.currentTimeMillis());
                                AiScanModel model = AiScanModel.INSTANCE;
                                Context applicationContext = QRCodeScanActivity.this.getApplicationContext();
                                final String savedPath = model.saveImage(fileName, bitmap, applicationContext);
                                AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        QRCodeScanActivity.this.decodePicture(savedPath);
                                    }
                                });
                            }
                        })).start();
                    }
                });
            }

            // Runs after the driver is opened, so the handler is built with a CameraManager that
            // already has its surface.
            this.scanHandler = this.obtainScanHandler();
            ScanMessageHandler handler = this.scanHandler;
            if(handler != null) {
                handler.restartPreviewAndDecode(this.getCameraManager());
            }
        } catch (IOException e) {
            Timber.INSTANCE.c("Ai Scan 设备未打开异常");
        } catch (RuntimeException e) {
            Timber.INSTANCE.c("Ai Scan 设备未打开异常");
        }

    }

    @Override
    public ScanViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    @Override
    public ScanMessageHandler getHandler() {
        return this.scanHandler;
    }

    @Override
    public void drawViewfinder() {
        ScanViewfinderView viewfinder = this.viewfinderView;
        if(viewfinder != null) {
            viewfinder.drawViewfinder();
        }

    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        InactivityTimer timer = this.inactivityTimer;
        if(timer != null) {
            timer.onActivity();
        }

        if(!this.loading) {
            this.pauseScan();
            this.showLoading();
            String text = rawResult.getText();
            // A null text is sent as an empty string, and the server's answer then decides between
            // success and the error tip.
            if(text == null) {
                text = "";
            }

            this.recognizeCode(text);
        }

    }

    @Override
    public void handleMultipleDecode(List<Result> rawResult, Bitmap barcode, float scaleFactor) {
        InactivityTimer timer = this.inactivityTimer;
        if(timer != null) {
            timer.onActivity();
        }

        boolean fromLiveScan = barcode != null;
        Timber.INSTANCE.a("fromLiveScan --->> " + fromLiveScan);
        if(!this.loading) {
            this.pauseScan();
            // A null or empty list still pauses scanning but shows no loading and starts no
            // lookup.
            if(rawResult != null && !rawResult.isEmpty()) {
                this.showLoading();
                if(rawResult.size() > 1) {
                    this.recognizeCode(rawResult.get(0).getText());
                } else {
                    this.recognizeCode(rawResult.get(0).getText());
                }
            }

        }
    }

    /**
     * Looks the code up on the server and observes the reply with this activity as the lifecycle
     * owner, so the observer is removed when the activity is destroyed.
     */
    public final void recognizeCode(String code) {
        Observer<ApiResponse<AiScanCodeResultBean>> observer = new Observer<ApiResponse<AiScanCodeResultBean>>() {
            @Override
            public final void onChanged(ApiResponse<AiScanCodeResultBean> resp) {
                if(resp instanceof ApiSuccessResponse) {
                    // A success with null data, a type other than "2", or an error response all
                    // lead to the default error tip, which restarts scanning.
                    AiScanCodeBean data = ((AiScanCodeResultBean) ((ApiSuccessResponse) resp).getBody()).getData();
                    if(data != null) {
                        String type = data.getType();
                        // Only type "2" carries a usable code
                        if(!"2".equals(type)) {
                            showTipDefault$default(QRCodeScanActivity.this, null, 1, null);
                            return;
                        }

                        String rawCode = data.getCode();
                        String codeStr = null;
                        // Splits on commas and keeps the first part; for example "A1,B2" posts
                        // "A1", and a null code becomes "", which splits to [""] and posts an
                        // empty string.
                        List<String> parts = StringsKt.split(rawCode != null ? rawCode : "", new String[]{","}, false, 0);
                        if(parts != null) {
                            codeStr = CollectionsKt.firstOrNull(parts);
                        }

                        CodeEvent event = new CodeEvent(codeStr != null ? codeStr : "");
                        EventBus.getDefault().post(event);
                        // The caller receives the result only through the EventBus event; the
                        // activity sets no result of its own.
                        QRCodeScanActivity.this.finish();
                    } else {
                        showTipDefault$default(QRCodeScanActivity.this, null, 1, null);
                    }
                } else if(resp instanceof ApiErrorResponse) {
                    showTipDefault$default(QRCodeScanActivity.this, null, 1, null);
                }

            }
        };
        ApiClient.INSTANCE.getApi().scanHomeCode(code).observe(this, observer);
    }

    /**
     * Shared by the gallery and the camera paths; the camera path has already set loading, so the
     * guard avoids showing the loading view twice.
     */
    public final void decodePicture(String imagePath) {
        if(!this.loading) {
            this.loading = true;
            this.showLoading();
        }
        (new QRCodeTask(imagePath, new QRCodeTask.IQRScanResult() {
            @Override
            public void scanResult(String result) {
                // An empty result from QRCodeTask ends in the error tip; any other text goes to
                // the server lookup.
                if(TextUtils.isEmpty(result)) {
                    showTipDefault$default(QRCodeScanActivity.this, null, 1, null);
                } else {
                    QRCodeScanActivity.this.recognizeCode(result);
                }
            }
        })).execute(new String[0]);
    }

    /**
     * Clears loading first so scanning can accept results again, and uses the ai_scan_error text
     * when tip is null or empty.
     */
    public final void showTip(String tip) {
        String tipText = tip;
        this.loading = false;
        if(TextUtils.isEmpty(tip)) {
            tipText = CodeUtil.getStringFromRes(R.string.ai_scan_error);
        }

        CameraLoadingView loadingView = (CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading);
        if(loadingView != null) {
            loadingView.setTipText(tipText);
        }

        loadingView = (CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading);
        if(loadingView != null) {
            loadingView.showCommonError("", null, false);
        }

        FrameLayout loadingLayout = (CameraLoadingView) this._$_findCachedViewById(R.id.activity_qr_code_loading);
        // The delayed reset pauses the scan, hides the loading view and reopens the camera.
        if(loadingLayout != null) {
            // Leave the tip visible for a moment, then restart scanning
            loadingLayout.postDelayed(new QRCodeScanActivity.ResetScanRunnable(this), 1000L);
        }

    }

    /**
     * Default-argument bridge: bit 0 of mask replaces tip with an empty string; every call here
     * passes mask 1, so the tip is always the default error text.
     */
    public static void showTipDefault$default(QRCodeScanActivity activity, String tip, int mask, Object unused) {
        if((mask & 1) != 0) {
            tip = "";
        }

        activity.showTip(tip);
    }

    /**
     * Photo button action: opens the gallery through the same permission helper used at start-up.
     */
    static final class PhotoClickListener extends Lambda implements Function0 {
        final QRCodeScanActivity activity;

        @Override
        public Object invoke() {
            this.invokeUnit();
            return Unit.INSTANCE;
        }

        public final void invokeUnit() {
            QRCodeScanActivity.PhotoClickListener.OpenGalleryAction openGalleryAction = new QRCodeScanActivity.PhotoClickListener.OpenGalleryAction(this);
            AiUtils.INSTANCE.listenerPermission(this.activity, openGalleryAction);
        }

        PhotoClickListener(QRCodeScanActivity activity) {
            super(0);
            this.activity = activity;
        }

        /**
         * Holds its enclosing listener only to reach the activity and call openGallery.
         */
        static final class OpenGalleryAction extends Lambda implements Function0 {
            final QRCodeScanActivity.PhotoClickListener listener;

            @Override
            public Object invoke() {
                this.invokeUnit();
                return Unit.INSTANCE;
            }

            public final void invokeUnit() {
                this.listener.activity.openGallery();
            }

            OpenGalleryAction(QRCodeScanActivity.PhotoClickListener listener) {
                super(0);
                this.listener = listener;
            }
        }
    }

    /**
     * Inner class, so it and FocusAction reach the activity through QRCodeScanActivity.this
     * instead of a stored field.
     */
    final class SceneryClickListener extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            this.invokeUnit();
            return Unit.INSTANCE;
        }

        public final void invokeUnit() {
            QRCodeScanActivity.SceneryClickListener.FocusAction focusAction = new QRCodeScanActivity.SceneryClickListener.FocusAction();
            AiUtils.INSTANCE.listenerPermission(QRCodeScanActivity.this, focusAction);
        }

        SceneryClickListener() {
            super(0);
        }

        final class FocusAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                this.invokeUnit();
                return Unit.INSTANCE;
            }

            public final void invokeUnit() {
                // No focus request is sent while a lookup is running, since preview decoding is
                // paused then.
                if(!QRCodeScanActivity.this.loading) {
                    CameraManager cameraManager = QRCodeScanActivity.this.getCameraManager();
                    if(cameraManager != null) {
                        cameraManager.requestAutoFocus();
                    }

                }
            }

            FocusAction() {
                super(0);
            }
        }
    }

    /**
     * Given to the permission helper in initListener together with the permission state seen at
     * creation.
     */
    final class PermissionFallback extends Lambda implements Function0 {
        final QRCodeScanActivity activity;
        final boolean isOpenPermission;

        @Override
        public Object invoke() {
            this.invokeUnit();
            return Unit.INSTANCE;
        }

        public final void invokeUnit() {
            Timber.INSTANCE.a("hasSurface -->> " + this.activity.hasSurface + "  , isOpenPermission -->> " + this.isOpenPermission);
            // Permissions were missing at start, so the camera has not been opened yet
            if(!this.activity.hasSurface && !this.isOpenPermission) {
                this.activity.startCamera();
            }

        }

        PermissionFallback(QRCodeScanActivity activity, boolean isOpenPermission) {
            super(0);
            this.activity = activity;
            this.isOpenPermission = isOpenPermission;
        }
    }

    /**
     * The DefaultConstructorMarker constructor only delegates to the no-argument one.
     */
    public static final class Launcher {


        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        /**
         * Starts the scanner with no extras; the scanned code comes back as a CodeEvent, not as an
         * activity result.
         */
        public final void start11(Context context) {
            Intent intent = new Intent(context, QRCodeScanActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Runs one second after an error tip and restarts scanning in the order pause, hide loading,
     * reopen.
     */
    static final class ResetScanRunnable implements Runnable {
        final QRCodeScanActivity activity;

        @Override
        public final void run() {
            // Pausing first closes any driver still open, so reopenCamera always starts from a
            // fresh CameraManager and handler.
            this.activity.pauseScan();
            CameraLoadingView loadingView = (CameraLoadingView) this.activity._$_findCachedViewById(R.id.activity_qr_code_loading);
            loadingView.hideLoading();
            this.activity.reopenCamera();
        }

        ResetScanRunnable(QRCodeScanActivity activity) {
            this.activity = activity;
        }
    }
}
