/*
 * Zero-argument Kotlin lambda that builds a new ShareManager; ShareManager's synchronized lazy
 * calls it once to create the shared instance.
 */
package app.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<ShareManager> implements Function0<ShareManager> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final ShareManager invoke() {
        return new ShareManager((DefaultConstructorMarker) null);
    }
}
