package com.torbetix.app.order.pay.commen;

import androidx.annotation.Keep;

/**
 * @Explain: 刷新订单详情
 */
@Keep
public final class RefreshOrderDetail {}
