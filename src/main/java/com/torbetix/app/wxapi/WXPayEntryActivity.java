/*
 * Shows a pay-result layout while passing WeChat callback intents to an IWXAPI, and rebroadcasts
 * payment results to the app. onCreate and onNewIntent both hand the current intent to
 * handleIntent, which calls onResp; payment responses go out as a package-scoped broadcast with
 * the error code, and the activity finishes after any response.
 */
package com.torbetix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.R;

import analytics.AutoTrackHelper;

import java.util.HashMap;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public HashMap _$_findViewCache;
    public IWXAPI wxApi;

    /**
     * Requests are ignored and, unlike the login entry, do not finish the activity.
     */
    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Lazy cache; a missing view is stored as null and looked up again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this._$_findViewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        AutoTrackHelper.trackMenuItem(this, menuItem);
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pay_result);
        // The API object gets a null app id; in this class it is used only to parse incoming
        // intents.
        this.wxApi = WXAPIFactory.createWXAPI(this, null);
        IWXAPI iwxapi = this.wxApi;
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        AutoTrackHelper.trackNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        IWXAPI iwxapi = this.wxApi;
        iwxapi.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        // Type 5 is a payment response.
        if (baseResp.getType() == 5) {
            Intent intent = new Intent();
            // The raw error code is sent unmapped under "errCode".
            intent.putExtra("errCode", baseResp.errCode);
            intent.setAction("com.torbetix.app.WX_PAY");
            intent.setPackage(getPackageName());
            BaseApplication.Companion.getInstance().sendBroadcast(intent);
        }
        finish();
    }
}
