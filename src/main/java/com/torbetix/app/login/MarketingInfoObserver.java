/*
 * Observes the market introduction response that LoginActivity requests in initView. When the
 * response succeeds with data, it stores that data as JSON in native prefs. onChanged only casts
 * the value and hands it to a.
 */
package com.torbetix.app.login;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.login.model.MarketingInformationResponse;

import androidx.lifecycle.Observer;

import app.nativestore.NativePrefs;

import shellsuperv.vmppro;

public final class MarketingInfoObserver<T> implements Observer {

    public static final MarketingInfoObserver INSTANCE;

    static {
        vmppro.init(4640);
        vmppro.init(4639);
        INSTANCE = new MarketingInfoObserver<>();
    }

    public final void a(ApiResponse<MarketingInformationResponse> response) {
        // Keeps the consent texts for MarketingInformationActivity, which reads them from the prefs.
        if (response instanceof ApiSuccessResponse) {
            Object body = ((ApiSuccessResponse) response).getBody();
            // Failures, other body types and a null data field leave whatever was stored before
            // untouched.
            if (body instanceof MarketingInformationResponse && ((MarketingInformationResponse) body).getData() != null) {
                // Stored under the sp_common_system store and the login_marketing_information_new
                // key, serialised with a new Gson instance.
                NativePrefs.b("sp_common_system", "login_marketing_information_new", new Gson().toJson(((MarketingInformationResponse) body).getData()));
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        a((ApiResponse<MarketingInformationResponse>) value);
    }
}
