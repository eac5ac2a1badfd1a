/*
 * Callback for an init result: service type, code and description strings, and a Bundle.
 */
package com.meltevik.control;

import android.os.Bundle;

public interface IAPInitCallBack {
    void result(int serviceType, String resultCode, String resultDesc, Bundle bundle);
}
