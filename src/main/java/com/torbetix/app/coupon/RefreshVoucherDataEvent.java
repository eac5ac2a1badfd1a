package com.torbetix.app.coupon;

import androidx.annotation.Keep;

/**
 * 兑换券刷新数据事件，eventBus事件，不让混淆
 */
@Keep
public final class RefreshVoucherDataEvent {}
