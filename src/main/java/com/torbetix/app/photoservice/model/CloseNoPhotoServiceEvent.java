/*
 * Holds no fields; an instance carries meaning only through its type.
 */
package com.torbetix.app.photoservice.model;

import androidx.annotation.Keep;

@Keep
public final class CloseNoPhotoServiceEvent {
}
