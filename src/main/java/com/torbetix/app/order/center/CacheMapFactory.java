/*
 * Supplies a new, empty HashMap of string keys to string values each time it is invoked; its
 * single instance is the factory for the lazily created order-center cache map.
 */
package com.torbetix.app.order.center;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class CacheMapFactory extends Lambda<HashMap<String, String>> implements Function0<HashMap<String, String>> {
    public static final CacheMapFactory INSTANCE = new CacheMapFactory();

    public CacheMapFactory() {
        super(0);
    }

    @Override
    public final HashMap<String, String> invoke() {
        return new HashMap<>();
    }
}
