/*
 * Wraps a caller's IAPReceiver in a ResultReceiver subclass and puts it into an Intent under
 * "remoteReceiver", so the receiving side can send a result back. Results arrive through a
 * main-looper Handler, are logged field by field, and are then passed unchanged to the wrapped
 * receiver.
 */
package com.meltevik.control;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.meltevik.comm.QPLog;

public class APPluginUnifiedCallback {

    /**
     * 功能：在 intent 中放入统一的回调 receiver，结果转发给传入的 receiver
     */
    public static void attachReceiver(Intent intent, IAPReceiver receiver) {
        // When either argument is null, the method returns before anything is put into the Intent.
        if (intent == null) {
            QPLog.e("APPluginUnifiedCallback", "On call open qp pay, intent null");
            return;
        }

        if (receiver == null) {
            QPLog.e("APPluginUnifiedCallback", "On call open qp pay, receiver null");
            return;
        }

        QPLog.d("APPluginUnifiedCallback", "On plugin call pay");

        // The main-looper Handler delivers every onReceiveResult on the main thread.
        APCallBackResultReceiver apCallBackResultReceiver = new APCallBackResultReceiver(new Handler(Looper.getMainLooper()));
        apCallBackResultReceiver.setReceiver(receiver);
        intent.putExtra("remoteReceiver", apCallBackResultReceiver);
    }


    public static class APCallBackResultReceiver extends ResultReceiver {
        /**
         * This field is public and can be swapped after attaching; it is read once per result.
         */
        public IAPReceiver receiver;

        public APCallBackResultReceiver(Handler handler) {
            super(handler);
        }

        public void setReceiver(IAPReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            QPLog.d("APPluginUnifiedCallback", "onReceiveResult resultCode = " + resultCode + " receiver:" + receiver);
            // A null bundle is only logged here and is still forwarded below.
            if (resultData == null) {
                QPLog.e("APPluginUnifiedCallback", "onReceiveResult, bundle null");
            } else {
                // -1 is the fallback when the bundle has no int under "resultCode". This value is
                // only logged; the forwarded code is the method's resultCode parameter.
                int rstCode = resultData.getInt("resultCode", -1);
                String rstInnerCode = resultData.getString("resultInnerCode");
                String payMethod = resultData.getString("payChannel");
                String rstMsg = resultData.getString("resultMsg");
                String metaData = resultData.getString("appMetadata");

                QPLog.d("APPluginUnifiedCallback", "onReceiveResult, resultData's " + "resultCode" + " = " + rstCode);
                QPLog.d("APPluginUnifiedCallback", "onReceiveResult, innerCode = " + rstInnerCode);
                QPLog.d("APPluginUnifiedCallback", "onReceiveResult, payMethod = " + payMethod);
                QPLog.d("APPluginUnifiedCallback", "onReceiveResult, resultMsg = " + rstMsg);
                QPLog.d("APPluginUnifiedCallback", "onReceiveResult, appMetadata = " + metaData);
            }

            // Copied to a local so the null check and the call use the same reference.
            IAPReceiver target = this.receiver;
            if (target != null) {
                target.onReceiveResult(resultCode, resultData);
            } else {
                QPLog.e("APPluginUnifiedCallback", "onReceiveResult, receiver null");
            }
        }
    }

    /**
     * Implemented by callers to receive the raw code and bundle on the main thread.
     */
    public interface IAPReceiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
