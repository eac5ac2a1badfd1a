/*
 * Holds one text size, computed by PacketDimensLoader on the first getTextSize call and cached by
 * the lazy afterwards.
 */
package app.packet.adapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PacketDimens {
    public static final PacketDimens INSTANCE = new PacketDimens();
    public static final Lazy textSizeLazy = LazyKt.lazy(PacketDimensLoader.INSTANCE);

    public final float getTextSize() {
        return ((Number) textSizeLazy.getValue()).floatValue();
    }
}
