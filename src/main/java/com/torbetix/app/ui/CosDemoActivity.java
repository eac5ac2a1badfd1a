/*
 * A screen with one button that uploads a fixed local image through CosUploader and shows the
 * result in a portrait view. initView creates a loading dialog and wires the button. A click shows
 * the dialog and starts the upload. The callback dismisses the dialog in both outcomes: on failure
 * it toasts the code and message, and on success it posts the returned url to the portrait view.
 * The remaining template hooks are left empty. Views come from a lazily created id-to-view cache.
 */
package com.torbetix.app.ui;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.LoadingDialog;

import app.alarm.ToastUtils;
import app.media.storage.CosUploader;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CosDemoActivity extends NetworkTempleteActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created in initView and read by the click handler and both callbacks. A null here just means
     * nothing is shown or dismissed.
     */
    public LoadingDialog loadingDialog;
    public HashMap _$_findViewCache;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessor that replaces loadingDialog on the given activity.
     */
    public static final void access$setLoading$p(CosDemoActivity activity, LoadingDialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
    }

    @Override
    public void initView() {
        this.loadingDialog = LoadingDialog.FACTORY.newInstance(false);
        Button button = (Button) _$_findCachedViewById(R.id.cos_btn);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);
                    // The dialog is shown before the upload starts, so both the failure and the
                    // success callback dismiss it.
                    SafeDialogFragment dialog = CosDemoActivity.this.loadingDialog;
                    if (dialog != null) {
                        FragmentManager supportFragmentManager = CosDemoActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue((Object) supportFragmentManager, "supportFragmentManager");
                        dialog.showSafely(supportFragmentManager);
                    }
                    // The upload reads one fixed device path. Results come back only through the
                    // UploadCallback below; progress reports are received and ignored.
                    CosUploader.INSTANCE.upload("/storage/emulated/0/Pictures/DCIM/24e0e0bb31f7c215baff2310a01fd0cc.jpg",
                            new CosUploader.UploadCallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            Intrinsics.checkNotNullParameter(msg, "msg");
                            SafeDialogFragment dialog = CosDemoActivity.this.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The message joins code and text with " - ", so code 403 with
                            // "denied" shows "403 - denied".
                            ToastUtils.INSTANCE.showToast(code + " - " + msg);
                        }

                        @Override
                        public void onSuccess(String url) {
                            Intrinsics.checkNotNullParameter(url, "url");
                            SafeDialogFragment dialog = CosDemoActivity.this.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The portrait is looked up before posting and again inside the
                            // Runnable. post runs the load on the view's UI thread, whatever
                            // thread the callback arrives on.
                            AsyncImageView asyncImageView = (AsyncImageView) CosDemoActivity.this._$_findCachedViewById(R.id.head_potrait);
                            if (asyncImageView != null) {
                                asyncImageView.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        AsyncImageView portrait = (AsyncImageView) CosDemoActivity.this._$_findCachedViewById(R.id.head_potrait);
                                        if (portrait != null) {
                                            (portrait).loadUrlWithCallback(url, null);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onTransferState(TransferState transferState) {
                            // Only checks that the state is non-null; transfer states are not
                            // acted on.
                            Intrinsics.checkNotNullParameter(transferState, "state");
                        }

                        @Override
                        public void onProgress(long complete, long target) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cos_demo;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void reSubmitData() {
    }

    @Override
    public void requestData(boolean refresh) {
    }

    @Override
    public void retriveIntent() {
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "response");
    }
}
