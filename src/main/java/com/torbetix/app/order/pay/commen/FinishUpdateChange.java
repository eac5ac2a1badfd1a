package com.torbetix.app.order.pay.commen;

import androidx.annotation.Keep;

/**
 * @Explain: 结束当前，通知上一栈
 */
@Keep
public final class FinishUpdateChange {}
