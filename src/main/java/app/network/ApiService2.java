/*
 * Declares three Retrofit GET endpoints by relative path: fetching a signature, fetching a
 * certificate list, and reporting a certificate alarm with version and OS headers. A nested helper
 * fills in default header values before delegating to certificateAlarm.
 */
package app.network;

import app.util.AppNative;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.network.CertificateData;
import com.torbetix.app.network.model.GetSignResponse;
import com.torbetix.app.system.TORBETIXApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface ApiService2 {

    @retrofit2.http.GET("get/sign")
    retrofit2.Call<GetSignResponse> getSign();

    @retrofit2.http.GET("certificate/alarm")
    retrofit2.Call<BaseResponse> certificateAlarm(
            @retrofit2.http.Header("APPVERSION") String appversion,
            @retrofit2.http.Header("OS") String os
    );

    @retrofit2.http.GET("get/certificate")
    retrofit2.Call<BaseResponse2<List<CertificateData>>> getCertificate();

    /**
     * Default arguments for certificateAlarm: app version name and "android".
     */
    final class ApiServiceDefaults {
        /**
         * defaultMask selects which arguments get defaults: bit 1 replaces appversion, bit 2
         * replaces os. For example, a mask of 3 ignores both passed values and sends the app
         * version name with "android".
         */
        public static retrofit2.Call certificateAlarmDefault(ApiService2 apiService2, String appversion, String os, int defaultMask, Object handler) {
            String versionName;
            // A non-null handler means a super call was requested, which this helper rejects
            // before any request is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: certificateAlarm");
            }
            if ((defaultMask & 1) != 0) {
                TORBETIXApplication companion = TORBETIXApplication.Companion.getInstance();
                versionName = AppNative.getVersionName(companion);
                // The version name must be non-null here, or this check throws instead of sending
                // a null header.
                Intrinsics.checkNotNullExpressionValue(versionName, "CodeUtil.getVersionName(\u2026pplication.getInstance())");
            } else {
                versionName = appversion;
            }
            if ((defaultMask & 2) != 0) {
                os = "android";
            }
            return apiService2.certificateAlarm(versionName, os);
        }
    }
}
