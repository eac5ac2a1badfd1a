/*
 * Runs a camera screen that takes a photo or picks one from the gallery, uploads it for
 * recognition in scenic or flower mode, and then opens a result screen or shows an error. onCreate
 * asks for permission before starting the camera, and initListener wires the buttons. A shutter
 * press ends in onPictureTaken and a gallery pick ends in onActivityResult; each compresses the
 * image and calls scanImage. scanImage chooses the request from flowerMode and sends the reply to
 * handleFlowerResponse, handleScenicResponse or showScanError. The camera is stopped while an
 * image is processed and restarted on errors and in onResume.
 */
package com.torbetix.app.ai;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.cameraview.CameraView;
import com.tencent.wltsdk.location.LocationManager;
import com.torbetix.app.R;
import com.torbetix.app.ai.model.AiUtils;
import com.torbetix.app.ai.model.FlowerResponse;
import com.torbetix.app.ai.model.FormatResultKt;
import com.torbetix.app.ai.model.ScenicResponse;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CameraLoadingView;
import com.torbetix.app.widget.LottieAnimView;

import app.util.RealPathFromUriUtils;
import app.util.PhotoHelper;
import app.util.ImageLoader;
import app.util.LocaleUtils;
import app.util.CodeUtil;
import app.network.ApiClient;
import app.network.ApiService;
import app.alarm.NetworkErrorView;
import app.alarm.ToastUtils;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * ai扫描识别
 */
public final class AiActivity extends BaseActivity {

    /**
     * False at start, which selects scenic mode. It is read once in scanImage when the upload is
     * built, and only toggleScanMode changes it.
     */
    public boolean flowerMode;
    /**
     * Set only in startCamera, and nothing here clears it. Once the camera has started, every
     * later stopCamera call goes through the stop path.
     */
    public boolean cameraStarted;
    /**
     * Built in onCreate from gestureListener; onTouchEvent checks it for null before use.
     */
    public GestureDetector gestureDetector;
    /**
     * Receives fling gestures from gestureDetector and switches the scan mode on them.
     */
    public FlingListener gestureListener = new FlingListener();

    /**
     * Hides the loading view, then walks the items in order and keeps the first one whose type is
     * 1006, whose prob is above 0.1 and which has an entity. For example, with items [{type 1006,
     * prob 0.05}, {type 1006, prob 0.8, entity E}] the second one is chosen. A null data or item
     * list leaves info null, which leads to showScanError.
     */
    public final void handleFlowerResponse(final String path, ApiSuccessResponse<FlowerResponse> response) {
        CameraLoadingView activity_ai_loading = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        activity_ai_loading.hideLoading();
        FlowerResponse result = response.getBody();
        FlowerResponse.FlowerTypeInfo info = null;
        FlowerResponse.FlowerData data = result.getData();
        if (data != null) {
            Iterable<FlowerResponse.FlowerTypeInfo> types = data.getItems();
            if (types != null) {

                Iterator<FlowerResponse.FlowerTypeInfo> iterator = types.iterator();

                while (iterator.hasNext()) {

                    FlowerResponse.FlowerTypeInfo temp = iterator.next();
                    Integer itemType = temp.getType();
                    // Prob must be strictly greater than 0.1, so an item at exactly 0.1 is
                    // skipped.
                    if (itemType != null && itemType == 1006
                            && (temp.getProb() != null && temp.getProb() > 0.1 && temp.getEntity() != null)) {

                        info = temp;
                        break;
                    }
                }
            }
        }
        if (info == null) {
            showScanError();
        } else {
            // A chosen item with no url sends an empty string to the result formatter, together
            // with the local image path.
            ResultActivity.Companion.start(this,
                    FormatResultKt.flowerFormatBean(
                            info != null && info.getUrl() != null ? info.getUrl() : "",
                            path,
                            info != null && info.getEntity() != null ? info.getEntity() : new FlowerResponse.FlowerInfo()
                    ));
        }
    }

    /**
     * Hides the loading view, then takes only the first group with a non-empty data list. Within
     * it, it keeps the highest-scoring entry that has article info; a null score counts as "0".
     * Example: groups [], [{score "70", article}, {score "85", no article}, {score "60", article}]
     * pick the "70" entry. A score that is not an integer string makes parseInt throw, and this
     * method does not catch it.
     */
    public final void handleScenicResponse(final String path, ApiSuccessResponse<ScenicResponse> response) {

        CameraLoadingView activity_ai_loading = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        activity_ai_loading.hideLoading();
        ScenicResponse result = response.getBody();
        ScenicResponse.ScenicDataInfo info = null;
        ScenicResponse.ScenicData scenicData = result.getData();
        if (scenicData != null) {
            Iterable<ScenicResponse.ScenicDataId> scenicDatumIds = scenicData != null ? scenicData.getDataList() : null;
            if (scenicDatumIds != null) {
                // 取第一个非空分组中得分最高且带文章信息的结果
                for (ScenicResponse.ScenicDataId scenicDatumId : scenicDatumIds) {
                    ScenicResponse.ScenicDataInfo tempInfo = null;
                    if (scenicDatumId.getData() != null && scenicDatumId.getData().size() > 0) {
                        if (scenicDatumId != null) {
                            Iterable<ScenicResponse.ScenicDataInfo> iterable = scenicDatumId != null ? scenicDatumId.getData() : null;
                            if (iterable != null) {
                                for (ScenicResponse.ScenicDataInfo scenicDataInfo : iterable) {
                                    if (scenicDataInfo.getArticleInfo() != null) {
                                        // The comparison is strictly less-than, so on equal scores
                                        // the earlier entry is kept.
                                        if (tempInfo == null || tempInfo == null || Integer.parseInt(tempInfo != null && tempInfo.getScore() != null ? tempInfo.getScore() : "0") < Integer.parseInt(scenicDataInfo.getScore() != null ? scenicDataInfo.getScore() : "0")) {
                                            tempInfo = scenicDataInfo;
                                        }
                                    }
                                }
                            }
                        }
                        if (tempInfo != null) {
                            info = tempInfo;
                        }
                        // The loop stops after the first non-empty group even if no entry there
                        // had article info. In that case info stays null and the error path runs.
                        break;
                    }
                }
            }
        }
        if (info == null) {
            showScanError();
        } else {
            // Passes the chosen entry's url (or ""), the local path and its article info list to
            // the result screen.
            ResultActivity.Companion.start(this,FormatResultKt.scenicFormatBean(
                            info != null && info.getUrl() != null ? info.getUrl() : "",
                            path,
                            info != null && info.getArticleInfo() != null ? info.getArticleInfo().getInfoList() : null
                    ));
        }
    }

    /**
     * Sets the loading tip, shows the loading view and starts its animation before the upload, so
     * the user sees progress until a handler hides it. Flower mode uploads the file with no extra
     * fields. Scenic mode adds lat and lng when the last known location has them. Each reply is
     * routed to the matching handler on success and to showScanError otherwise.
     */
    public final void scanImage(final String path) {
        CameraLoadingView activity_ai_loading = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        String loadingText = CodeUtil.getStringFromResource(R.string.ai_scan_loading);

        activity_ai_loading.setTipText(loadingText);

        CameraLoadingView activity_ai_loading1 = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        activity_ai_loading1.setVisibility(View.VISIBLE);

        CameraLoadingView activity_ai_loading2 = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
         activity_ai_loading2.showLoading();

        if (flowerMode) {
            // The flower request sends only the file; the location is not used in this mode.
            ApiClient.getApi().getAiFlower(ApiClient.uploadFile(new File(path), MapsKt.emptyMap(), null))
                    .observe(this, new Observer<ApiResponse<FlowerResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<FlowerResponse> response) {
                            // Only a success response reaches the handler; an error response and
                            // any other response type both show the scan error.
                            if (response instanceof ApiSuccessResponse) {
                                handleFlowerResponse(path, (ApiSuccessResponse) response);
                            } else if (response instanceof ApiErrorResponse) {
                                showScanError();
                            } else {
                                showScanError();
                            }
                        }
                    });
        }else{

            ApiService api = ApiClient.getApi();
            File file = new File(path);
            Pair[] pairs = new Pair[2];
            Pair pair;
            // The location is read here and read again below. hasLatitude comes from this first
            // read and longitude from the second, and both must be present for the coordinates to
            // be sent.
            TencentLocation location  = LocationManager.INSTANCE.getLastKnownLocation();
            boolean hasLatitude = location != null;
            Double longitude = null;
            // When no last known location exists, String.valueOf(null Double) gives the text
            // "null", so the "lat" and "lng" keys are then left out of the request.
            String value = String.valueOf(location != null ? Double.valueOf(location.getLatitude()) : null);

            pair =  TuplesKt.to("lat", value);
            pairs[0] = pair;

            location = LocationManager.INSTANCE.getLastKnownLocation();
            if (location != null) {
                longitude = Double.valueOf(location.getLongitude());
            }

            value = String.valueOf(longitude);
            pair = TuplesKt.to("lng", value);
            pairs[1] = pair;
                    // For example, with a location of (31.2, 121.4) the upload carries {lat:
                    // "31.2", lng: "121.4"}; with no location it carries an empty map.
                    api.getAiScenic(ApiClient.uploadFile(file, hasLatitude && longitude != null ? MapsKt.mapOf(pairs) : MapsKt.emptyMap(), null)).observe(this, new Observer<ApiResponse<ScenicResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<ScenicResponse> response) {
                            if (response instanceof ApiSuccessResponse) {
                                handleScenicResponse(path, (ApiSuccessResponse) response);
                            } else if (response instanceof ApiErrorResponse) {
                                showScanError();
                            } else {
                                showScanError();
                            }
                        }
                    });
        }
    }
    /*
    * 初始化点击事件与拍照回调
    * */
    public final void initListener() {

        // Back button: invokes onBackPressed through the onClick2 helper with a 1000L argument.
        CardView back_btn = (CardView) _$_findCachedViewById(R.id.back_btn);

        ViewUtilsKt.onClick2(back_btn, 1000L, (Function0) (new Function0() {
            @Override
            public Object invoke() {
                onBackPressed();
                return Unit.INSTANCE;
            }
        }));

        // Gallery button: the permission helper runs pickImageFromGallery only through its
        // callback, so the picker is opened from there.
        AppCompatImageView activity_ai_photo = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_photo);

        ViewUtilsKt.onClick2(activity_ai_photo, 1000L, (Function0) (new Function0<Object>() {
            @Override
            public Object invoke() {
                AiUtils.INSTANCE.listenerPermission(AiActivity.this, (Function0) (new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        pickImageFromGallery();
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }));

        // Handles captured photos. Only onPictureTaken does work; the open and preview-frame
        // callbacks are empty.
        CameraView activity_ai_camera_view = (CameraView) _$_findCachedViewById(R.id.activity_ai_camera_view);
        activity_ai_camera_view
                .addCallback(new CameraView.Callback() {

                    @Override
                    public void onPictureTaken(final CameraView cameraView, byte[] data) {
                        super.onPictureTaken(cameraView, data);
                        // Stops the preview and its animation before the photo is processed;
                        // showScanError or onResume starts it again. The file name is the current
                        // time in milliseconds.
                        stopCamera();
                        String name = String.valueOf(System.currentTimeMillis());
                        // The rotation is read from the JPEG bytes and passed to savePhoto, which
                        // writes the image with that rotation and returns its path.
                        int degree = ImageLoader.INSTANCE.readRotation(data);
                        String imagePath = ImageLoader.INSTANCE.savePhoto(name, data, degree);
                        Timber.INSTANCE.b("degree:" + degree);
                        // The compressed file, not the saved original, is what gets uploaded.
                        PhotoHelper.INSTANCE.compressImage(AiActivity.this, imagePath, 100, new PhotoHelper.PhotoCallback() {


                            @Override
                            public void onSuccess(File file) {

                                String resultPath = file.getPath();
                                Timber.INSTANCE.a("文件大小 -->> "+file.length()/1024+"KB");

                                scanImage(resultPath);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A compression failure shows the scan error, which also restarts
                                // the camera.
                                showScanError();
                            }
                        });
                    }

                    @Override
                    public void onCameraOpened(CameraView cameraView) {
                    }

                    @Override
                    public void onPreviewFrame(byte[] arg0, Camera arg1) {
                    }
                });

        // Shutter button: after the permission check it calls takePicture, and the image comes
        // back through onPictureTaken above.
        AppCompatImageView activity_ai_scan_scenery = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_scenery);
        ViewUtilsKt.onClick2(activity_ai_scan_scenery, 1000L, (Function0) (new Function0<Object>() {
            @Override
            public Object invoke() {
                AiUtils.INSTANCE.listenerPermission(AiActivity.this, (Function0) (new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        CameraView view = (CameraView) _$_findCachedViewById(R.id.activity_ai_camera_view);
                         view.takePicture();
                        return Unit.INSTANCE;
                    }
                }));

                return Unit.INSTANCE;
            }
        }));

        // Mode switching is wired only when LocaleUtils reports Chinese. Otherwise the flower
        // button is made INVISIBLE, keeping its layout space, and nothing here switches to flower
        // mode.
        if (LocaleUtils.isChinese()) {

            AppCompatImageView activity_ai_scan_flower = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_flower);
            ViewUtilsKt.onClick2(activity_ai_scan_flower, 1000L, (Function0) (new Function0<Object>() {
                @Override
                public Object invoke() {
                    toggleScanMode();
                    return Unit.INSTANCE;
                }
            }));

        } else {

            AppCompatImageView activity_ai_scan_flower = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_flower);
            activity_ai_scan_flower.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the system image picker for a result. Request code 256 is the one onActivityResult
     * checks for.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 256);
    }

    /**
     * Each step looks up the loading view again and skips it if the lookup gives null. It shows
     * the error tip and the common error view, hides the loading view 1000 ms later and restarts
     * the camera at once so the user can try again.
     */
    public final void showScanError() {
        CameraLoadingView activity_ai_loading = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        if (activity_ai_loading != null) {
            activity_ai_loading.setTipText(CodeUtil.getStringFromResource(R.string.ai_scan_error));
        }
        CameraLoadingView activity_ai_loading2 = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        if (activity_ai_loading2 != null) {
            NetworkErrorView.NetworkErrorViewDefaultsKt.showCommonError(activity_ai_loading2, "", null, false, 6, null);
        }
        CameraLoadingView activity_ai_loading3 = (CameraLoadingView) _$_findCachedViewById(R.id.activity_ai_loading);
        if (activity_ai_loading3 != null) {
            activity_ai_loading3.postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    CameraLoadingView activity_ai_loading  = (CameraLoadingView) AiActivity.this._$_findCachedViewById(R.id.activity_ai_loading);
                    activity_ai_loading .hideLoading();
                }
            }), (long)1000);
        }
        // Runs right away, not after the delay, so the preview returns while the error is still
        // shown.
        startCamera();
    }

    /**
     * Called from the permission callback in onCreate, from onResume and from showScanError, so it
     * can run while the camera is already going. Any exception during start is logged and the
     * activity is closed.
     */
    public final void startCamera() {
        try {
            // The flag is set before start(), so it is already true if start() throws and the
            // activity is then finished.
            cameraStarted = true;
            CameraView activity_ai_camera_view = (CameraView) _$_findCachedViewById(R.id.activity_ai_camera_view);
            activity_ai_camera_view.start();

            LottieAnimView activity_ai_loading_anim = (LottieAnimView) _$_findCachedViewById(R.id.activity_ai_loading_anim);

            // Repeated calls do not restart an animation that is already playing; the view is made
            // visible and played only when idle.
            if (!activity_ai_loading_anim.isAnimating()) {


                LottieAnimView activity_ai_loading_anim1 = (LottieAnimView) _$_findCachedViewById(R.id.activity_ai_loading_anim);
                activity_ai_loading_anim1.setVisibility(View.VISIBLE);

                LottieAnimView activity_ai_loading_anim2 = (LottieAnimView) _$_findCachedViewById(R.id.activity_ai_loading_anim);
                activity_ai_loading_anim2.playAnimation();

            }


        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            finish();
        }

    }


    /**
     * Acts only on RESULT_OK (-1) for request 256. A cancelled pick does nothing here, and
     * onResume has already restarted the camera. The picked URI is turned into a file path,
     * compressed and scanned. Missing data or a failed compression shows a "picture is damaged"
     * toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 256) {
            if (data != null && data.getData() != null) {
                String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                PhotoHelper.INSTANCE.compressImage(this, path, 100, new PhotoHelper.PhotoCallback() {


                    @Override
                    public void onSuccess( File file) {

                        // The absolute path of the compressed file is what scanImage uploads.
                        String path = file.getAbsolutePath();
                        scanImage(path);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.INSTANCE.show(CodeUtil.getString(R.string.picture_is_damaged));

                    }
                });
            } else {
                ToastUtils.INSTANCE.show(CodeUtil.getString(R.string.picture_is_damaged));

            }
        }
    }
    /**
     * The layout must be set before any view lookup. The gesture detector is created before
     * touches arrive. The camera starts only from the permission callback, and initListener then
     * wires the buttons.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
        setTransparentImmersionBar(null);
        gestureDetector = new GestureDetector( this,  gestureListener);
        AiUtils.INSTANCE.listenerPermission(this, (Function0) (new Function0<Object>() {
            @Override
            public Object invoke() {
                startCamera();
                return Unit.INSTANCE;
            }
        }));
        initListener();
    }

    /**
     * Stops the camera when the screen leaves the foreground, for example while the gallery picker
     * is open.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    /**
     * Starts the camera again when the screen returns; this also runs on first launch after
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    /**
     * Feeds each touch that reaches the activity to the gesture detector and returns its result,
     * or false if it was never created.
     */
    @Override
    public boolean onTouchEvent( MotionEvent event) {
        GestureDetector gestureDetector = this.gestureDetector;
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
    }

    /**
     * Does nothing until the camera has been started. It stops the camera view, cancels the
     * loading animation and hides it (GONE). Exceptions are logged and not rethrown, so callers
     * such as onPause carry on.
     */
    public final void stopCamera() {
        try {
            if (cameraStarted) {
                ((CameraView) _$_findCachedViewById(R.id.activity_ai_camera_view)).stop();
                ((LottieAnimView) _$_findCachedViewById(R.id.activity_ai_loading_anim)).cancelAnimation();
                LottieAnimView loadingAnim = (LottieAnimView) _$_findCachedViewById(R.id.activity_ai_loading_anim);
                loadingAnim.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
        }
    }

    /*
    * 识别景点还是花草状态切换
    * */
    public final void toggleScanMode() {
        // Flips the mode and animates the two mode buttons. Flower mode gives the scenery button
        // the scenery icon and the flower button the big flower icon, and scenic mode reverses
        // them. The tip text and the current-state label are updated to match.
        flowerMode = !flowerMode;
        AiUtils.INSTANCE.startAnimation((AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_scenery), (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_flower));
        if (flowerMode) {
            AppCompatImageView activity_ai_scan_scenery = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_scenery);
            activity_ai_scan_scenery.setImageResource(R.drawable.ic_scan_scenery);

            AppCompatImageView activity_ai_scan_flower = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_flower);
            activity_ai_scan_flower.setImageResource(R.drawable.ic_flower_big);

            TextView activity_ai_tips = (TextView) _$_findCachedViewById(R.id.activity_ai_tips);
            activity_ai_tips.setText(CodeUtil.getStringFromResource(R.string.ai_scan_flower_tips));

            TextView appTextView = (AppTextView) _$_findCachedViewById(R.id.activity_ai_current_state);
            appTextView.setText(CodeUtil.getStringFromResource(R.string.ai_scan_flower));

        } else {
            AppCompatImageView activity_ai_scan_scenery = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_scenery);
            activity_ai_scan_scenery.setImageResource(R.drawable.ic_flower_big);

            AppCompatImageView activity_ai_scan_flower = (AppCompatImageView) _$_findCachedViewById(R.id.activity_ai_scan_flower);
            activity_ai_scan_flower.setImageResource(R.drawable.ic_scan_scenery);


            TextView activity_ai_tips = (TextView) _$_findCachedViewById(R.id.activity_ai_tips);
            activity_ai_tips.setText(CodeUtil.getStringFromResource(R.string.ai_scan_scenery_tips));

            TextView appTextView = (AppTextView) _$_findCachedViewById(R.id.activity_ai_current_state);
            appTextView.setText(CodeUtil.getStringFromResource(R.string.ai_scan_scenery));
        }
    }

    /**
     * Maps Integer view ids to looked-up views. It is created on first use in
     * _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Empties the cache so the next lookups call findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    /**
     * Returns the cached view for the id, or calls findViewById and stores the result. A null
     * result is stored, but since get then gives null, the next call looks the id up again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Every fling toggles the scan mode when the locale is Chinese; otherwise it only writes a log
     * line saying switching is not needed in English mode. onFling returns false in both cases.
     */
    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        public FlingListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (LocaleUtils.isChinese()) {
                AiActivity.this.toggleScanMode();
            } else {
                BuglyLog.e("", "英文模式下，不需要左右切换");
            }

            return false;
        }
    }
    /*
    * 伴生类，用于启动本页面
    * */
    public static final class Launcher {

        public Launcher() {
        }

        /**
         * A null context is ignored. Otherwise the activity is started through ActivityLauncher
         * with no extras and a last argument of 0.
         */
        public final void start(Context context) {
            if(context != null) {

                ActivityLauncher.startActivity(context, AiActivity.class, new Pair[0], 0);

            }
        }

        /**
         * Extra constructor taking a marker argument; it delegates to the no-argument constructor
         * and is what builds Companion.
         */
        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * The single shared Launcher instance that the static start method uses.
     */
    public static final Launcher Companion = new Launcher(null);

    /**
     * Static form of Companion.start, for callers that call it on the class.
     */
    public static final void start(Context context) {
        // Passes the context straight to Companion.start, so a null context is ignored there as
        // well.
        Companion.start(context);
    }



}
