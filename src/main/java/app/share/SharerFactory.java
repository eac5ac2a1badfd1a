/*
 * Zero-argument Kotlin lambda that ShareManager's sharer lazy calls to build a BitmapShareImpl,
 * with a new BitmapConverter as its view-to-bitmap step.
 */
package app.share;

import app.share.bitmap.impl.BitmapConverter;
import app.share.bitmap.impl.BitmapShareImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharerFactory extends Lambda<BitmapShareImpl> implements Function0<BitmapShareImpl> {
    public static final SharerFactory INSTANCE = new SharerFactory();

    public SharerFactory() {
        super(0);
    }

    @Override
    public final BitmapShareImpl invoke() {
        return new BitmapShareImpl(new BitmapConverter());
    }
}
