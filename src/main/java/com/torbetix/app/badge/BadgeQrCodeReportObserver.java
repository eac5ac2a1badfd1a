/*
 * Observes the admission report started by BadgeHomeActivity.requestData and only passes a success
 * or failure message to Timber.INSTANCE.c, changing no state.
 */
package com.torbetix.app.badge;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.badge.model.BadgeQRCodeDetailResponse;
import com.torbetix.app.utils.Timber;

/**
 * @description：上报 徽章首页 扫码签到 签到成功未签到判断
 */
public final class BadgeQrCodeReportObserver<T> implements Observer<ApiResponse<BadgeQRCodeDetailResponse>> {
    /**
     * Holds no fields, so one shared instance serves every observation.
     */
    public static final BadgeQrCodeReportObserver INSTANCE = new BadgeQrCodeReportObserver<>();

    @Override
    public final void onChanged(ApiResponse<BadgeQRCodeDetailResponse> response) {
        if (response instanceof ApiSuccessResponse) {
            // A success with null data produces no message at all.
            if ((((BadgeQRCodeDetailResponse) ((ApiSuccessResponse) response).getBody()).getData()) != null) {
                Timber.INSTANCE.c("Badge check in report success");
            }
        } else {
            Timber.INSTANCE.c("Badge check in report fail");
        }
    }
}
