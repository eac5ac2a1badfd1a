/*
 * Empty marker class with no fields. An instance carries no data, so only its type can be matched.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

@Keep
public final class TripBoxClear {
}
