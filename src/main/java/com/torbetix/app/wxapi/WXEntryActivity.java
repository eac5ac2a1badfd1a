/*
 * Receives WeChat callbacks, turns them into app signals, then closes. onCreate and onNewIntent
 * pass the intent to an IWXAPI built for the channel's app id, which calls onReq or onResp back;
 * onReq only finishes, while onResp turns a login result into a package-scoped success or failure
 * broadcast and a share result into a toast.
 */
package com.torbetix.app.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.utils.Timber;

import app.alarm.TipsToast;
import app.util.AppNative;

import java.util.HashMap;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public HashMap _$_findViewCache;
    public IWXAPI wxApi;

    /**
     * setPackage limits the broadcast to receivers in this app's own package; the code travels
     * under the "error_code" extra.
     */
    public final void broadcastAuthFailure(int errorCode) {
        Intent intent = new Intent();
        intent.putExtra("error_code", errorCode);
        intent.setAction("login_wx_auth_fail_action");
        intent.setPackage(getPackageName());
        BaseApplication.Companion.getInstance().sendBroadcast(intent);
    }

    /**
     * Only the login code is forwarded; the response's state and other fields are not.
     */
    public final void broadcastAuthSuccess(SendAuth.Resp resp) {
        Intent intent = new Intent();
        intent.putExtra("wx_code", resp.code);
        intent.setAction("login_wx_auth_success_action");
        intent.setPackage(getPackageName());
        BaseApplication.Companion.getInstance().sendBroadcast(intent);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is created lazily; a lookup that finds no view stores null, which reads back as a
     * miss, so that id is searched again next time.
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

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
        Context applicationContext = getApplicationContext();
        Context companion = BaseApplication.Companion.getInstance();
        // The "release" channel is registered under its own WeChat app id.
        String appId = "YOUR_WECHAT_APP_ID";
        if ("release".equals(AppNative.getChannel(companion))) {
            appId = "YOUR_WECHAT_RELEASE_APP_ID";
        }
        this.wxApi = WXAPIFactory.createWXAPI(applicationContext, appId);
        IWXAPI iwxapi = this.wxApi;
        if (iwxapi != null) {
            // handleIntent parses the launching intent and calls back onReq or onResp on this
            // activity.
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            setIntent(intent);
            IWXAPI iwxapi = this.wxApi;
            if (iwxapi != null) {
                iwxapi.handleIntent(intent, this);
            }
        } catch (Exception e) {
            Timber timber = Timber.INSTANCE;
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }
            timber.b(message);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            int errCode = baseResp.errCode;
            // A success broadcast goes out only when the code is non-empty and the state is
            // "only_get_oauth"; any other success sends nothing, though the activity still
            // finishes below.
            if (errCode == 0) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                CharSequence charSequence = resp.code;
                if (charSequence != null) {
                    if (charSequence.length() > 0) {
                        String state = resp.state;
                        if (state != null && "only_get_oauth".equals(state)) {
                            broadcastAuthSuccess(resp);
                        }
                    }
                }
            } else {
                // -2 is forwarded unchanged and every other nonzero code becomes 0, so receivers
                // can only tell -2 from other failures.
                if (errCode == -2) {
                    broadcastAuthFailure(-2);
                } else {
                    broadcastAuthFailure(0);
                }
            }
        } else if ((baseResp instanceof SendMessageToWX.Resp) && baseResp.transaction != null) {
            if (baseResp.errCode == 0) {
                TipsToast.INSTANCE.showShareSuccess();
            } else {
                TipsToast.INSTANCE.showShareFailure();
            }
        }
        // Finishing after every response, handled or not, keeps this activity off the back stack.
        finish();
    }
}
