/*
 * Supplies the lazy initializer for PacketDimens: invoke boxes the float that loadTextSize gets
 * from DensityUtils.a, called with the application context and 14.
 */
package app.packet.adapter;

import com.torbetix.app.system.TORBETIXApplication;

import app.util.DensityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PacketDimensLoader extends Lambda<Float> implements Function0<Float> {
    public static final PacketDimensLoader INSTANCE = new PacketDimensLoader();

    public PacketDimensLoader() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Float invoke() {
        return Float.valueOf(loadTextSize());
    }

    // 14dp converted to pixels.
    public final float loadTextSize() {
        // Uses the application-wide context, so it can run without any view or activity at hand.
        return DensityUtils.a(TORBETIXApplication.Companion.getContext(), 14.0f);
    }
}
