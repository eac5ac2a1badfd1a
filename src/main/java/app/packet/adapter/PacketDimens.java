package app.packet.adapter;

import i.Lazy;
import i.LazyKt;

public final class PacketDimens {
    public static final PacketDimens INSTANCE = new PacketDimens();
    /**
     * Computed on first access, after which the same value is returned.
     */
    public static final Lazy textSizeLazy = LazyKt.lazy(PacketDimensLoader.INSTANCE);

    public final float getTextSize() {
        return ((Number) textSizeLazy.getValue()).floatValue();
    }
}
