/*
 * Cleanup here consists of dismissing the shared wait dialog through
 * APPluginSingleWaitDialogLogic. wrapCallback returns a QPInnerCallback that runs this cleanup
 * before forwarding each pay result to the partner's callback.
 */
package com.meltevik.control;

import com.meltevik.api.IQPCallback;
import com.meltevik.api.QPResponseInfo;
import com.meltevik.comm.QPLog;

/**
 * 功能：统一的资源清理，并对回调进行包装，在回调前先清理资源
 */
public class APPluginUnifiedResourceClear {
    public static final String TAG = "PluginUnifiedResourceClear";

    /**
     * 功能：清除所有
     */
    public static void resetResources() {
        // Delegates directly, so both names do the same work.
        clearResources();
    }

    public static void clearResources() {
        QPLog.d(TAG, "On unified resource clear");
        // dismiss dialog
        APPluginSingleWaitDialogLogic.dismissWaitDialog();
    }

    /**
     * 功能：对合作方的设置进行再封装
     */
    public static IQPCallback wrapCallback(IQPCallback outerCallback) {
        QPLog.d(TAG, "On set callback = " + outerCallback);
        // Creates a new wrapper on each call. A null outer callback is accepted and is only logged
        // when a result arrives.
        return new QPInnerCallback(outerCallback);
    }

    public static class QPInnerCallback implements IQPCallback {
        public IQPCallback outerCallback;

        @Override
        public void qpPayCallback(QPResponseInfo response) {
            // Cleanup runs first, so the dialog is gone before partner code sees the response, and
            // it runs even when the outer callback is null.
            resetResources();

            if (outerCallback != null) {
                QPLog.d(TAG, "On inner callback called, call outer callback");
                outerCallback.qpPayCallback(response);
            } else {
                QPLog.e(TAG, "On inner callback called, outer callback null");
            }
        }

        /**
         * The constructor is private, so instances come only from wrapCallback.
         */
        private QPInnerCallback(IQPCallback outerCallback) {
            this.outerCallback = outerCallback;
        }
    }
}
