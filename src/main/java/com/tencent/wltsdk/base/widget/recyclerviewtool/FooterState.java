package com.tencent.wltsdk.base.widget.recyclerviewtool;

/**
 * FooterState.
 *
 */
public enum FooterState {
    // 初始状态
    INIT,
    // 正在加载
    LOADING,
    // 加载失败
    RETRY,
    // 加载完毕
    FINISH;
}
