/*
 * Process-wide entry point for sharing a view as an image. Companion.getInstance reads a
 * synchronized lazy built from InstanceFactory, so a single ShareManager is created on first use
 * and then reused. Each manager lazily builds its BitmapShareImpl through SharerFactory on its
 * first share call. share takes the sharer's saving path, while shareWithoutSaving calls
 * shareBitmap with save false.
 */
package app.share;

import android.content.Context;
import android.view.View;

import app.share.bitmap.callback.ShareCallback;
import app.share.bitmap.impl.BitmapShareImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareManager {
    public static final Lazy instanceLazy;
    public static final Companion Companion = new Companion(null);

    public final Lazy sharer;

    static {
        // SYNCHRONIZED makes concurrent first calls to getInstance share one ShareManager.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
        instanceLazy = lazy;
    }

    public ShareManager() {
        // The single-argument lazy also defaults to synchronized mode, so the sharer is built at
        // most once per manager.
        Lazy lazy = LazyKt.lazy(SharerFactory.INSTANCE);
        this.sharer = lazy;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public final BitmapShareImpl getSharer() {
        // The first call here runs SharerFactory; later calls return the same BitmapShareImpl.
        return (BitmapShareImpl) sharer.getValue();
    }

    public final void share(Context context, View view, ShareCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        getSharer().share(context, view, callback);
    }

    public final void shareWithoutSaving(Context context, View view, ShareCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // With save false, the callback gets a ShareData holding only the bitmap, with no file
        // path.
        getSharer().shareBitmap(context, view, callback, false);
    }

    // Used by the lazy singleton initializer.
    public ShareManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        public Companion() {
        }

        public final ShareManager getInstance() {
            Lazy lazy = ShareManager.getInstanceLazy();
            return (ShareManager) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
