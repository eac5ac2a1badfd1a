package com.torbetix.app.order.pay.commen;

import androidx.annotation.Keep;

/**
 * @Explain: 退款结束
 */
@Keep
public final class FinishReasonForReturn {}
