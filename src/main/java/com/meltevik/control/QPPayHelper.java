// Stand-in for the payment plugin SDK's pay helper (com.meltevik.control.QPPayHelper), which no
// registry serves. No payment app or payment service exists here, so every payment answers unpaid:
// the callback gets resultCode (default PAYRESULT_ERROR) on the main thread. Only a test may set
// resultCode to PAYRESULT_SUCC.
package com.meltevik.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltevik.api.IQPCallback;
import com.meltevik.api.QPPayAPI;
import com.meltevik.api.QPResponseInfo;
import com.meltevik.api.request.QPBaseRequest;
import com.meltevik.comm.QPLog;

import java.util.Arrays;

public class QPPayHelper {

    /** The answer every payment gets. */
    public static volatile int resultCode = QPResponseInfo.PAYRESULT_ERROR;

    private static String env;
    private static boolean logEnable;
    private static QPBaseRequest initRequest;
    private int screenType = -1;

    public static boolean isEnvLegal(String value) {
        return Arrays.asList(QPPayAPI.ENV_RELEASE, QPPayAPI.ENV_DEV, QPPayAPI.ENV_TEST, QPPayAPI.ENV_TESTING).contains(value);
    }

    public static void setEnv(String value) {
        env = value;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void init(Context context, QPBaseRequest request) {
        initRequest = request;
        QPLog.d("QPPayHelper", "init env=" + env + " user=" + (request == null ? null : request.openId));
    }

    public void setScreenType(int type) {
        this.screenType = type;
    }

    public void pay(Activity activity, QPBaseRequest request, IQPCallback callback) {
        final IQPCallback target = APPluginUnifiedResourceClear.wrapCallback(callback);
        final QPResponseInfo info = new QPResponseInfo();
        info.setResultCode(initRequest == null && resultCode == QPResponseInfo.PAYRESULT_SUCC ? QPResponseInfo.PAYRESULT_ERROR : resultCode);
        info.setInnerCode(initRequest == null ? QPResponseInfo.INNER_CODE_DOES_NOT_CALL_INIT : "");
        info.setResultMsg(info.getResultCode() == QPResponseInfo.PAYRESULT_SUCC ? "paid" : "no payment service available");
        info.setAppMetadata(request == null ? null : request.appMetadata);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.qpPayCallback(info);
            }
        });
    }
}
