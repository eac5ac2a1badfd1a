package com.torbetix.app.order.pay.commen;

import androidx.annotation.Keep;

/**
 * @Explain: 通知上一栈刷新详情
 */
@Keep
public final class RefreshUpdateChangeDetail {}
