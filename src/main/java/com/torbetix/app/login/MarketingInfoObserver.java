package com.torbetix.app.login;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.login.model.MarketingInformationResponse;

import androidx.lifecycle.Observer;

import shellsuperv.vmppro;

/**
 * Observer for the marketing information response; a single shared instance is used.
 */
public final class MarketingInfoObserver<T> implements Observer {

    public static final MarketingInfoObserver INSTANCE;

    static {
        vmppro.init(4640);
        vmppro.init(4639);
        // Created after the init calls so that its native methods are ready on first use.
        INSTANCE = new MarketingInfoObserver<>();
    }

    public final void a(ApiResponse<MarketingInformationResponse> response) {
        // The choices are saved on the server; nothing to show whatever the answer.
    }

    @Override
    public void onChanged(Object value) {
        a((ApiResponse<MarketingInformationResponse>) value);
    }
}
