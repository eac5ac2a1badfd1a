/*
 * Decides whether a plugin may show its loading dialog by looking for "isShowLoading=0" in the
 * request's appMetadata. canShowDialog is the negation of isLoadingDisabled, except that a null
 * request lets the dialog show.
 */
package com.meltevik.control;

import android.text.TextUtils;

import com.meltevik.api.request.QPBaseRequest;
import com.meltevik.comm.QPLog;

public class APPluginNoLoadingLogic {

    /**
     * 功能：before dialog create
     * 请求为空时允许显示；否则当 appMetadata 包含 "isShowLoading=0" 时不显示
     */
    public static boolean canShowDialog(QPBaseRequest qpBaseReq) {
        if (qpBaseReq == null) {
            QPLog.e("APPluginNoLoadingLogic", "Before plugin show dialog, request null");
            return true;
        }

        boolean can = !isLoadingDisabled(qpBaseReq);
        QPLog.d("APPluginNoLoadingLogic", "Before plugin show dialog, can show dialog = " + can);
        return can;
    }

    /**
     * 功能：检查不加loading;
     * appMetadata 包含 "isShowLoading=0" 时返回 true
     */
    public static boolean isLoadingDisabled(QPBaseRequest qpBaseReq) {
        if (qpBaseReq == null) {
            QPLog.e("APPluginNoLoadingLogic", "Disable show loading, request null");
            return false;
        }

        String metaData = qpBaseReq.appMetadata;
        boolean disabled = false;
        // Null or empty metadata leaves disabled false, so loading stays enabled.
        if (!TextUtils.isEmpty(metaData)) {
            // This is a plain substring match: "a=1&isShowLoading=0" disables loading, and
            // "isShowLoading=1" does not.
            disabled = metaData.contains("isShowLoading=0");
        }

        QPLog.d("APPluginNoLoadingLogic","Disable show loading = " + disabled);
        return disabled;
    }
}
