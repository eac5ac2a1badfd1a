/*
 * Integer type codes; TYPE_FLOWER equals the 1006 matched in AiScanModel.dealFlowerTypeInfo.
 */
package com.torbetix.app.ai.model;

public final class AiModelKt {
    public static final int TYPE_FLOWER = 1006;

    public static final int TYPE_FRUIT = 1082;
}
