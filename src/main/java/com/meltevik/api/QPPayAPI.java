/*
 * Public entry points of the payment SDK. Callers run initialize, or initSdk directly, once, then
 * pay for each order. initialize checks its arguments and forwards to initSdk, which refuses a
 * second run, starts reporting and logging, and hands env and the request to QPPayHelper. pay
 * wraps its inputs in a QPGoodsRequest for launchPay, which drops calls that come too fast and
 * gives each accepted payment a fresh QPPayHelper. The static fields logEnabled, screenType and
 * fromContext are shared by these calls.
 */
package com.meltevik.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meltevik.api.request.QPBaseRequest;
import com.meltevik.api.request.QPGoodsRequest;
import com.meltevik.comm.QPLog;
import com.meltevik.comm.QPLogInfo;
import com.meltevik.comm.log.util.QPLogDataReporter;
import com.meltevik.control.APSingleInitLogic;
import com.meltevik.control.QPPayHelper;
import com.meltevik.data.APPluginReportManager;
import com.meltevik.tool.QPTools;

public class QPPayAPI {

    /**
     * Channel names are plain strings; this class does not read them itself.
     */
    public static final String PAY_CHANNEL_ALIPAY_NATIVE = "alipay_native";
    public static final String PAY_CHANNEL_WECHAT = "wechat";
    public static final String PAY_CHANNEL_ALIPAY = "alipay";
    public static final String PAY_CHANNEL_QQWALLET = "qqwallet";
    public static final String PAY_CHANNEL_UNIONPAY_OPEN = "open_quickpass";
    public static final String PAY_CHANNEL_ALIPAY_OPEN = "open_alipay";
    public static final String PAY_CHANNEL_ICBC_EPAY = "icbc_epay";
    public static final String PAY_CHANNEL_ICBC_JFT_WECHAT = "icbc_jft_wechat";
    public static final String PAY_CHANNEL_ICBC_JFT_ALIPAY = "icbc_jft_alipay";
    public static final String PAY_CHANNEL_ICBC_JFT_EPAY = "icbc_jft_epay";

    /**
     * Accepted values of env; initialize checks env through QPPayHelper.isEnvLegal.
     */
    public static final String ENV_RELEASE = "release";
    public static final String ENV_DEV = "dev";
    public static final String ENV_TEST = "test";
    public static final String ENV_TESTING = "testing";

    /**
     * Read when initSdk, initLogger and launchPay run, so set it before those calls for it to take
     * effect.
     */
    public static boolean logEnabled = true;

    /**
     * Holds an application context, set by initLogger and again by each launchPay.
     */
    public static Context fromContext;
    /**
     * Passed to each new QPPayHelper in launchPay; stays -1 unless a caller changes it.
     */
    public static int screenType = -1;

    /**
     * 初始化
     *
     * @param activity 主activity
     * @param offerId  应用渠道号
     * @param userId   用于唯一标识渠道内用户的id(如微信openid)
     * @param env      环境变量：release:发布；dev:开发环境；test: 测试；testing:预发
     */
    public static void initialize(Activity activity, String offerId, String userId, String env) {
        QPLog.d("QP", "initialize activity = " + activity);
        QPLog.d("QP", "initialize appId = " + offerId);
        QPLog.d("QP", "initialize userId = " + userId);
        QPLog.d("QP", "initialize env = " + env);

        // A null activity is only logged, since no toast can be shown without one. The empty and
        // format checks below show a toast and return without initializing.
        if (activity == null) {
            QPLog.e("QPPayAPI", "初始化activity不能为空");
            return;
        }
        if (TextUtils.isEmpty(offerId)) {
            Toast.makeText(activity, "初始化appId不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(activity, "初始化userId不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(env)) {
            Toast.makeText(activity, "初始化env不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!QPPayHelper.isEnvLegal(env)) {
            Toast.makeText(activity, "初始化env格式有误", Toast.LENGTH_LONG).show();
            return;
        }
        QPBaseRequest payRequest = new QPBaseRequest();
        payRequest.offerId = offerId;
        // The user id is sent as openId.
        payRequest.openId = userId;
        QPPayAPI.initSdk(activity, payRequest, env);
    }

    /**
     * 支付
     *
     * @param activity    主activity
     * @param payInfo     支付信息
     * @param iCallback   回调接口
     * @param appMetaData 业务侧透传信息
     */
    public static void pay(Activity activity, String payInfo, IQPCallback iCallback, String appMetaData) {
        QPLog.d("QP", "pay activity = " + activity);
        QPLog.d("QP", "pay payInfo = " + payInfo);
        QPLog.d("QP", "pay appMetadata = " + appMetaData);
        QPLog.d("QP", "pay callback = " + iCallback);
        QPGoodsRequest payRequest = new QPGoodsRequest();
        payRequest.appMetadata = appMetaData;
        payRequest.payInfo = payInfo;
        launchPay(activity, payRequest, iCallback);
    }

    public static void initLogger(Context context) {
        QPLogInfo loginfo = new QPLogInfo();
        try {
            // Each report from the log reporter is written into APPluginReportManager with an
            // empty third argument.
            QPLogDataReporter.getInstance().setReporter(new QPLogDataReporter.Reporter() {
                @Override
                public void report(String pluginName, String method, String output) {
                    APPluginReportManager.getInstance().insertData(pluginName, method, "", output);
                }
            });

            // With a null context the logger starts without one and fromContext keeps its old
            // value.
            if (context != null) {
                fromContext = context.getApplicationContext();
                loginfo.setContext(fromContext);
            }
            loginfo.setLogEnable(logEnabled);
            QPLog.init(loginfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initialize sdk
     *
     * @param context   can be Activity or Application
     * @param expandReq Expand data
     * @param env       环境变量：release:发布；dev:开发环境；test: 测试；testing:预发
     */
    public static void initSdk(Context context, QPBaseRequest expandReq, String env) {
        // onInit returns false once init has already run, so later calls only log and return.
        if (!APSingleInitLogic.onInit()) {
            QPLog.e("QPPayAPI", "Cannot init second time!");
            return;
        }
        // Reporting is set up before initLogger, and the env is set on QPPayHelper before init
        // receives the request.
        APPluginReportManager.getInstance().initInterfaceInit("init", expandReq);
        initLogger(context);
        QPLog.d("QPPayAPI", "init new enter");
        APPluginReportManager.getInstance().insertTimeData("init", "timename.init");
        QPPayHelper.setEnv(env);
        QPPayHelper.setLogEnable(logEnabled);
        QPPayHelper.init(context, expandReq);
    }

    /**
     * Launch pay; ignored when called too frequently
     *
     * @param activity
     * @param expandReq Expand data
     * @param callback  支付回调
     */
    public static void launchPay(Activity activity, QPBaseRequest expandReq, IQPCallback callback) {
        QPLog.d("QPPayAPI", "launchPay enter");
        try {
            // A null activity throws here; the exception is only logged and the payment still
            // proceeds.
            fromContext = activity.getApplicationContext();
        } catch (Exception e) {
            QPLog.i("fromContext", e.toString());
        }
        // A rejected call returns without invoking callback, so the caller hears nothing for it.
        if (QPTools.isFastClick()) {
            QPLog.e("QPPayAPI", "Calling launch pay too frequently!");
            return;
        }

        // Clears the previous payment's report data before this payment's data is recorded.
        APPluginReportManager.payDataRelease();
        APPluginReportManager.getInstance().payInterfaceInit(expandReq, "launchpay");
        APPluginReportManager.getInstance().insertTimeData("launchpay", "timename.launchpay");
        // A new helper per payment, so no instance state carries over between payments.
        QPPayHelper helper = new QPPayHelper();
        QPPayHelper.setLogEnable(logEnabled);
        helper.setScreenType(screenType);
        helper.pay(activity, expandReq, callback);
    }
}
