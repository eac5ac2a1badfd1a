package com.torbetix.app.coupon;

import androidx.annotation.Keep;

/**
 * Coupon data changed (given, exchanged, refunded): open coupon lists and details reload. EventBus
 * event, kept from shrinking.
 */
@Keep
public final class RefreshDataEvent {}
