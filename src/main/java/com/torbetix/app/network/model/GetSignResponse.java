/*
 * Models the signing-credentials response. data holds a GetSign whose apiAppKey and apiAppSecret
 * are final and set only through its constructors. The masked constructor follows the Kotlin
 * default-argument pattern. The no-argument constructor passes mask 3, so both values become empty
 * strings, not null.
 */
package com.torbetix.app.network.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@androidx.annotation.Keep
public final class GetSignResponse
        extends com.tencent.wltsdk.base.network.BaseResponse {

    public @Nullable GetSign data;

    @Nullable
    public final GetSign getData() {
        return this.data;
    }

    @Keep
    public static final class GetSign {
        public final String getApiAppKey() {
            return this.apiAppKey;
        }

        @NotNull
        public final String getApiAppSecret() {
            return this.apiAppSecret;
        }
        public GetSign(@org.jetbrains.annotations.NotNull String apiAppKey,
                       @org.jetbrains.annotations.NotNull String apiAppSecret) {
            super();
            this.apiAppKey = apiAppKey;
            this.apiAppSecret = apiAppSecret;
        }

        public GetSign( String apiAppKey,
                        String apiAppSecret, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 1 replaces apiAppKey with "" and bit 2 replaces apiAppSecret with "". For
            // example, mask 2 keeps the given key and blanks the secret.
            this((defaultsMask & 1) != 0 ? "" : apiAppKey,
                    (defaultsMask & 2) != 0 ? "" : apiAppSecret);
        }

        public GetSign() {
            this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
        }


        public final String apiAppKey;
        public final String apiAppSecret;
    }
}
