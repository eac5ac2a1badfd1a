/*
 * Stateless marker type: an instance holds no data, only its class.
 */
package com.torbetix.app.trip;

import androidx.annotation.Keep;

@Keep
public final class RefreshTripDataEvent {
}
