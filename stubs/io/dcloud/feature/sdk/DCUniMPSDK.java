// Stand-in for the DCloud uni-app mini-program host (io.dcloud uniMPSDK), which no registry here
// serves and which needs its own JavaScript engine. Mini-programs never start; activities that
// the app asks to open inside a mini-program task are opened in the app's own task.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private IOnUniMPEventCallBack eventCallBack;
    private IUniMPOnCloseCallBack closeCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the context; reports on the main thread that the host did not start. */
    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context == null ? null : context.getApplicationContext();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(false));
        }
    }

    /** Returns a mini-program that is not running: there is no engine to run it. */
    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        return new IUniMP() {
            @Override
            public boolean isRuning() {
                return false;
            }

            @Override
            public boolean closeUniMP() {
                return false;
            }

            @Override
            public boolean sendUniMPEvent(String event, Object data) {
                return false;
            }
        };
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    /** Opens the activity in the app's own task (there is no mini-program task). */
    public boolean startActivityForUniMPTask(String appId, Intent intent) {
        if (context == null) return false;
        context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
