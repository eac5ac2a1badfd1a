package com.torbetix.app.order.center.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbetix.app.order.center.model.OrderMenuResponse;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import app.order.menu.adapter.OrderTypeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

public final class OrderTypeSelectDialog extends BottomSheetDialogFragment {
    public static final OrderTypeSelectDialog.Companion Companion;
    public OrderTypeAdapter adapter;
    public HashMap viewCache;
    /**
     * Built on first access rather than in the constructor, so the list is only read once the
     * dialog actually asks for it.
     */
    public final Lazy orderTypes;
    /**
     * Also lazy, so the starting position is only computed on first use and then reused.
     */
    public final Lazy selectedIndex;
    public Function2<? super OrderMenuResponse.OrderTypeModel, ? super Integer, Unit> typeSelectListener;
    public Function1<? super Integer, Unit> indexSelectListener;

    static {
        // Each vmppro.init call runs before any other static member is set, so the native methods
        // of this class are bound before Companion exists or any instance is built.
        vmppro.init(5522);
        vmppro.init(5521);
        vmppro.init(5520);
        vmppro.init(5519);
        vmppro.init(5518);
        vmppro.init(5517);
        vmppro.init(5516);
        vmppro.init(5515);
        vmppro.init(5514);
        vmppro.init(5513);
        vmppro.init(5512);
        vmppro.init(5511);
        Companion = new OrderTypeSelectDialog.Companion(null);
    }

    public OrderTypeSelectDialog() {
        final class OrderTypesLazy extends Lambda implements Function0 {
            static {
                vmppro.init(2254);
                vmppro.init(2253);
            }

            public OrderTypesLazy() {
                super(0);
            }

            @Override
            public native Object invoke();

            public final native List<OrderMenuResponse.OrderTypeModel> invoke_2();
        }
        // The lazy must exist before onViewCreated runs, since that is the earliest point the view
        // can read the order types.
        orderTypes = LazyKt.lazy(new OrderTypesLazy());
        final class SelectedIndexLazy extends Lambda implements Function0 {
            static {
                vmppro.init(514);
                vmppro.init(513);
            }

            public SelectedIndexLazy() {
                super(0);
            }

            public final native int invoke_2();

            @Override
            public native Object invoke();
        }
        selectedIndex = LazyKt.lazy(new SelectedIndexLazy());
        // Starting with shared no-op listeners keeps both listener fields non-null, so callers
        // that never register a callback need no null check before invoking.
        typeSelectListener = NoOpTypeSelectListener.INSTANCE;
        indexSelectListener = NoOpIndexSelectListener.INSTANCE;
    }

    public static final native Function2 a(OrderTypeSelectDialog dialog);

    public static final native Function1 b(OrderTypeSelectDialog dialog);

    public static final native int c(OrderTypeSelectDialog dialog);

    @Override
    public native void _$_clearFindViewByIdCache();

    public native View _$_findCachedViewById(int id);

    @Override
    public native View a(LayoutInflater inflater, ViewGroup container);

    /**
     * Replaces the index callback; the overload is picked by the listener's arity, one argument
     * here and two in the next.
     */
    public final native void a(Function1<? super Integer, Unit> listener);

    public final native void a(Function2<? super OrderMenuResponse.OrderTypeModel, ? super Integer, Unit> listener);

    public final native List<OrderMenuResponse.OrderTypeModel> k();

    public final native int l();

    @Override
    public native void onDestroyView();

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    public static final class Companion {
        static {
            vmppro.init(3113);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Factory taking the order types and the starting index; the two lazies in the constructor
         * read these values back rather than taking them as parameters.
         */
        public final native OrderTypeSelectDialog a(List<OrderMenuResponse.OrderTypeModel> orderTypes, int selectedIndex);
    }
}
