/*
 * Connects fetchSkin's network result to the caller's SkinCallback. It receives the activity and
 * callback from SkinRepository and calls into SkinRepository's shared state and SkinDownloader's
 * running flag.
 */
package app.skin.repo;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.skin.callback.SkinCallback;
import app.skin.download.SkinDownloader;
import app.skin.model.SkinContentResponse;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;

/**
 * Converts each fetch result into either saving and handling the content (SkinCallback success
 * once nothing is left to fetch), or a SkinCallback failure.
 */
public final class SkinResponseObserver<T> implements Observer<ApiResponse<SkinContentResponse>> {
    public final Activity activity;
    public final SkinCallback callback;

    @Override
    public final void onChanged(ApiResponse<SkinContentResponse> apiResponse) {
        if (apiResponse instanceof ApiSuccessResponse) {
            SkinRepository instance = SkinRepository.INSTANCE;
            Object successBody = ((ApiSuccessResponse) apiResponse).getBody();
            // A body of any other type is serialized as null.
            String json = new Gson().toJson(successBody instanceof SkinContentResponse ? (SkinContentResponse) successBody : null);
            // Content is saved before the downloader check, so it is stored even when the steps
            // below end without a callback.
            instance.saveSkinContent(json);
            SkinRepository skinRepository = SkinRepository.INSTANCE;
            Object body = ((ApiSuccessResponse) apiResponse).getBody();
            if (!(body instanceof SkinContentResponse)) {
                body = null;
            }
            SkinContentResponse skinContentResponse = (SkinContentResponse) body;
            if (skinContentResponse != null) {
                SkinContentResponse.SkinContent data = skinContentResponse.getData();
                if (data != null) {
                    SkinDownloader downloader = SkinDownloader.getInstance();
                    // While the downloader reports running, or when the body or its data is null,
                    // the method returns without calling the callback.
                    if (!downloader.isRunning()) {
                        skinRepository.handleSkinContent(data);
                        // onSuccess fires only when handleSkinContent left no pending images; with
                        // images pending, no callback comes from this path.
                        if (SkinRepository.pendingItems.isEmpty()) {
                            this.callback.onSuccess();
                        }
                        return;
                    }
                }
            }
        } else if (apiResponse instanceof ApiErrorResponse) {
            // Only this error code passes the server's code and message on. Any other error, and
            // any response that is neither success nor error, reports code 0 and an empty message.
            if (((ApiErrorResponse) apiResponse).getErrorCode() == 12043020) {
                this.callback.onFailed(((ApiErrorResponse) apiResponse).getErrorCode(), ((ApiErrorResponse) apiResponse).getErrorMessage());
            } else {
                this.callback.onFailed(0, "");
            }
        } else {
            this.callback.onFailed(0, "");
        }
    }

    public SkinResponseObserver(Activity activity, SkinCallback skinCallback) {
        this.activity = activity;
        this.callback = skinCallback;
    }
}
