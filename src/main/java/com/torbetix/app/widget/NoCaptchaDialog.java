package com.torbetix.app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbetix.app.fragment.SafeDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Dialog whose type is computed lazily by TypeProvider. Instances are created through
 * Companion.a(type).
 */
public class NoCaptchaDialog extends SafeDialogFragment {

    public static final Companion companion;

    public HashMap viewCache;

    public final Lazy typeLazy;

    static {
        vmppro.init(3216);
        vmppro.init(3215);
        vmppro.init(3214);
        vmppro.init(3213);
        companion = new Companion();
    }

    public NoCaptchaDialog() {
        // Supplies the lazily computed dialog type; implemented natively
        final class TypeProvider extends Lambda implements Function0 {
            static {
                vmppro.init(1043);
                vmppro.init(1042);
            }

            public TypeProvider() {
                super(0);
            }

            public final native int invoke_2();

            @Override
            public native Object invoke();
        }
        // The type provider runs only on the first access to typeLazy, not when the dialog is
        // constructed.
        typeLazy = LazyKt.lazy(new TypeProvider());
    }

    @Override
    public native void _$_clearFindViewByIdCache();

    public final native int getType();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    /**
     * Factory holder. a(type) returns a dialog set up for the given type.
     */
    public static final class Companion {
        static {
            vmppro.init(2635);
        }

        public Companion() {
        }

        public final native NoCaptchaDialog a(int type);
    }
}
