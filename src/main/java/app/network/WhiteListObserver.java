/*
 * Receives the whitelist API result for loadWhiteList and, whatever the outcome, dismisses the
 * loading dialog and runs the callback. On success it appends the returned hosts to the list that
 * loadWhiteList already handed to its caller. If asked to, it also serializes the body and stores
 * it as the cached whitelist string. On an error with a non-zero code, or with no network, it
 * stores "-" instead. That value is non-empty, so isUrlAllowed and fetchWhiteList treat the cache
 * as present and try to parse it.
 */
package app.network;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.network.model.WhiteListResponse;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingDialog;

import app.login2.SecureStrings;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class WhiteListObserver<T> implements Observer<ApiResponse<WhiteListResponse>> {
    public final Function0<Unit> $callback;
    public final LoadingDialog $loadingDialog;
    public final boolean $saveToCache;
    /**
     * The same list object that loadWhiteList returned; adding to it here is how the caller sees
     * the result.
     */
    public final List<String> $list;

    public WhiteListObserver(List<String> list, boolean saveToCache, LoadingDialog loadingDialog, Function0<Unit> callback) {
        this.$list = list;
        this.$saveToCache = saveToCache;
        this.$loadingDialog = loadingDialog;
        this.$callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<WhiteListResponse> apiResponse) {
        if (apiResponse instanceof ApiSuccessResponse) {
            ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) apiResponse;
            // A null host list leaves the shared list empty, but the cache is still written and
            // the callback still runs.
            ArrayList<String> data = ((WhiteListResponse) apiSuccessResponse.getBody()).getData();
            if (data != null) {
                this.$list.addAll(data);
            }
            if (this.$saveToCache) {
                // Stores the re-serialized body rather than the raw reply, so the cache holds what
                // WhiteListResponse parses back from.
                String json = SecureStrings.toJson(apiSuccessResponse.getBody());
                Timber.INSTANCE.a("whiteGson --->> " + json);
                TORBETIXApplication.Companion.setAppWhiteListString(json);
            }
            LoadingDialog loadingDialog = this.$loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            this.$callback.invoke();
        } else if (apiResponse instanceof ApiErrorResponse) {
            Timber.INSTANCE.b("errorCode -->> " + ((ApiErrorResponse) apiResponse).getErrorCode());
            // Error code 0 leaves the cached string untouched; any other code overwrites it.
            if (((ApiErrorResponse) apiResponse).getErrorCode() != 0) {
                // "-" marks the whitelist as failed to load
                TORBETIXApplication.Companion.setAppWhiteListString("-");
            }
            LoadingDialog loadingDialog2 = this.$loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
            this.$callback.invoke();
        } else if (apiResponse instanceof ApiNotNetworkResponse) {
            TORBETIXApplication.Companion.setAppWhiteListString("-");
            LoadingDialog loadingDialog3 = this.$loadingDialog;
            if (loadingDialog3 != null) {
                loadingDialog3.dismiss();
            }
            this.$callback.invoke();
        } else {
            LoadingDialog loadingDialog4 = this.$loadingDialog;
            if (loadingDialog4 != null) {
                loadingDialog4.dismiss();
            }
            this.$callback.invoke();
        }
    }
}
