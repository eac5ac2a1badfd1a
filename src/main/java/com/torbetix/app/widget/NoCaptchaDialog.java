/*
 * Dialog fragment that builds a small layout in code, a title text above a centered button, and
 * carries an integer type in its arguments bundle. Companion.a writes the type into fresh
 * arguments, and getType reads it back through a lazy value that is computed on first access and
 * then kept for the fragment's lifetime.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;

import com.torbetix.app.fragment.SafeDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import app.util.DensityUtils;

import shellsuperv.vmppro;

/**
 * Help dialog for a verification code that does not arrive; its type (argument "type", the kind
 * of sign-in) is read lazily by TypeProvider. Instances are created through Companion.a(type).
 */
public class NoCaptchaDialog extends SafeDialogFragment {

    public static final Companion companion;

    public HashMap viewCache;

    /**
     * Holds the type after the first getType call; arguments replaced later are not seen.
     */
    public final Lazy typeLazy;

    static {
        vmppro.init(3216);
        vmppro.init(3215);
        vmppro.init(3214);
        vmppro.init(3213);
        companion = new Companion();
    }

    public NoCaptchaDialog() {
        // Supplies the lazily computed dialog type
        final class TypeProvider extends Lambda implements Function0 {
            static {
                vmppro.init(1043);
                vmppro.init(1042);
            }

            public TypeProvider() {
                super(0);
            }

            public final int invoke_2() {
                Bundle arguments = getArguments();
                // Missing arguments give 0, and Bundle.getInt also returns 0 when the key is
                // absent.
                return arguments == null ? 0 : arguments.getInt("type");
            }

            @Override
            public Object invoke() {
                // Boxing is needed because Function0.invoke returns an object; getType casts it
                // back through Number.
                return Integer.valueOf(invoke_2());
            }
        }
        typeLazy = LazyKt.lazy(new TypeProvider());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Null-checked because the map may never have been created.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final int getType() {
        return ((Number) this.typeLazy.getValue()).intValue();
    }

    /**
     * A title and a button that closes the dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The single value from DensityUtils.a(20) serves as padding on all four sides of the root
        // and as the gap above the button.
        int padding = DensityUtils.a(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.login_home_no_captcha);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        TextView button = new TextView(context);
        button.setText(R.string.know);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding, 0, 0);
        button.setOnClickListener(new DialogClickListener(this));
        root.addView(button);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing on view destruction drops any references to views of the hierarchy just torn
        // down.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        static {
            vmppro.init(2635);
        }

        public Companion() {
        }

        public final NoCaptchaDialog a(int type) {
            NoCaptchaDialog dialog = new NoCaptchaDialog();
            Bundle arguments = new Bundle();
            // Keeping the type in arguments rather than a field lets it survive the fragment being
            // recreated by the system, since arguments are restored with the fragment.
            arguments.putInt("type", type);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
