/*
 * Callbacks through which AppFrontBack reports the app moving to the foreground or background.
 */
package com.tencent.wltsdk.base.util;

/**
 * 结果回调
 *
 */
public interface AppFrontBackListener {

    void onFront();

    void onBack();
}
