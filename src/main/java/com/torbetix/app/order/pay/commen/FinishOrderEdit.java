/*
 * Empty final marker type with no state; @Keep stops shrinkers removing it.
 */
package com.torbetix.app.order.pay.commen;

import androidx.annotation.Keep;

@Keep
public final class FinishOrderEdit {}
