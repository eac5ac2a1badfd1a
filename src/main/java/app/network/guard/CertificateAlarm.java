/*
 * Sends a certificate alarm request to the cert API at most once per process. report delegates to
 * upload, which is synchronized so that concurrent callers check and set the static uploaded flag
 * as one step. After the first call every later call returns at once, even if the request failed.
 * The flag is set before enqueueing, and both callbacks ignore the outcome.
 */
package app.network.guard;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.network.BaseResponse;

import app.network.ApiService2;
import app.network.CertManager;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CertificateAlarm {
    // Set once the alarm has been sent, so it is uploaded only once
    public static boolean uploaded;

    public static final void report() {
        upload();
    }

    public static final synchronized void upload() {
        if (uploaded) {
            return;
        }
        BuglyLog.e("certificateAlarm", "certificateAlarm -> upload");
        uploaded = true;
        ApiService2.ApiServiceDefaults.certificateAlarmDefault(CertManager.INSTANCE.getCertApi(), null, null, 3, null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
            }
        });
    }
}
