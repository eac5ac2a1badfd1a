/*
 * Bottom-sheet dialog that lists order types and reports the user's choice through two replaceable
 * Kotlin callbacks. Companion.newInstance stores the list and a step number in the arguments
 * Bundle, and both are read lazily on first use. onViewCreated builds the list, hands row clicks
 * to ItemClickListener and the cancel button to DismissAction. Each of those calls its listener
 * with the step and then dismisses the dialog. Listeners start as no-op singletons and only take
 * effect once set through setOnSelectListener and setOnCancelListener.
 */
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
import com.torbetix.app.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.extensions.ViewUtilsKt;
import java.util.ArrayList;

public final class OrderTypeSelectDialog extends BottomSheetDialogFragment {
    public static final OrderTypeSelectDialog.Companion Companion;
    /**
     * Assigned in onViewCreated; null before the view exists.
     */
    public OrderTypeAdapter adapter;
    /**
     * Maps view id to looked-up view. It is created on the first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Resolved by OrderTypesLazy on the first k() call, not in the constructor, because
     * newInstance calls setArguments only after the constructor has returned.
     */
    public final Lazy orderTypes;
    /**
     * Resolved by SelectedIndexLazy on the first l() call. It is 0 when there are no arguments or
     * no selected_index key.
     */
    public final Lazy selectedIndex;
    /**
     * Receives the chosen model and the step; ItemClickListener calls it through the static
     * accessor a.
     */
    public Function2<? super OrderMenuResponse.OrderTypeModel, ? super Integer, Unit> typeSelectListener;
    /**
     * Receives only the step when the user cancels; DismissAction calls it through the static
     * accessor b.
     */
    public Function1<? super Integer, Unit> indexSelectListener;

    static {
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
            public Object invoke() {
                return invoke_2();
            }

            public final List<OrderMenuResponse.OrderTypeModel> invoke_2() {
                Bundle arguments = getArguments();
                Object types = arguments != null ? arguments.getSerializable("order_types") : null;
                // A missing Bundle, a missing key or a non-List value each give a fresh empty
                // list, so the adapter gets a non-null list. The element type is not checked by
                // the cast.
                return types instanceof List ? (List<OrderMenuResponse.OrderTypeModel>) types : new ArrayList<OrderMenuResponse.OrderTypeModel>();
            }
        }
        orderTypes = LazyKt.lazy(new OrderTypesLazy());
        final class SelectedIndexLazy extends Lambda implements Function0 {
            static {
                vmppro.init(514);
                vmppro.init(513);
            }

            public SelectedIndexLazy() {
                super(0);
            }

            public final int invoke_2() {
                // The step (1 online/offline, 2 order type) this dialog stands for, reported back with each choice.
                Bundle arguments = getArguments();
                return arguments != null ? arguments.getInt("selected_index", 0) : 0;
            }

            @Override
            public Object invoke() {
                return Integer.valueOf(invoke_2());
            }
        }
        selectedIndex = LazyKt.lazy(new SelectedIndexLazy());
        // No-op defaults keep the static accessors from returning null before the caller sets
        // listeners.
        typeSelectListener = NoOpTypeSelectListener.INSTANCE;
        indexSelectListener = NoOpIndexSelectListener.INSTANCE;
    }

    /**
     * Static accessors a, b and c give ItemClickListener and DismissAction, which are separate
     * classes, the two listeners and the step.
     */
    public static final Function2 a(OrderTypeSelectDialog dialog) {
        return dialog.typeSelectListener;
    }

    public static final Function1 b(OrderTypeSelectDialog dialog) {
        return dialog.indexSelectListener;
    }

    public static final int c(OrderTypeSelectDialog dialog) {
        return dialog.l();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks up a view by id within getView(), caching the result. It returns null, caching
     * nothing, while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is cached too, but get then returns null for it again, so the id is
            // simply searched once more on the next call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_order_type_select, container, false);
    }

    /**
     * Despite the cancel name, this fills indexSelectListener, the function DismissAction calls
     * with the step.
     */
    public final void setOnCancelListener(Function1<? super Integer, Unit> listener) {
        this.indexSelectListener = listener;
    }

    public final void setOnSelectListener(Function2<? super OrderMenuResponse.OrderTypeModel, ? super Integer, Unit> listener) {
        this.typeSelectListener = listener;
    }

    public final List<OrderMenuResponse.OrderTypeModel> k() {
        return (List<OrderMenuResponse.OrderTypeModel>) this.orderTypes.getValue();
    }

    public final int l() {
        return ((Number) this.selectedIndex.getValue()).intValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed keeps views of the old hierarchy from
        // being handed out once the dialog's view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the inflated layout holds a RecyclerView with the id recycler_view.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderTypeAdapter orderTypeAdapter = new OrderTypeAdapter(recyclerView);
        this.adapter = orderTypeAdapter;
        recyclerView.setAdapter(orderTypeAdapter);
        // The click listener is attached before the items are filled, so rows route taps to
        // ItemClickListener from the moment they appear.
        orderTypeAdapter.setItemClickListener(new ItemClickListener(this));
        // k() triggers the lazy read of order_types here, the first time the list is needed.
        orderTypeAdapter.updateItems(k());
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.cancel), 1000L, new DismissAction(this));
    }

    public static final class Companion {
        static {
            vmppro.init(3113);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, newInstance(types, 2) yields a dialog whose l() returns 2, and that 2 is
         * what both listeners receive.
         */
        public final OrderTypeSelectDialog newInstance(List<OrderMenuResponse.OrderTypeModel> orderTypes, int selectedIndex) {
            OrderTypeSelectDialog dialog = new OrderTypeSelectDialog();
            Bundle arguments = new Bundle();
            // Wrapped in a new ArrayList because putSerializable needs a Serializable, which the
            // List interface does not promise. The stored list is a new list, so later adds or
            // removals on the caller's list do not reach it.
            arguments.putSerializable("order_types", new ArrayList<OrderMenuResponse.OrderTypeModel>(orderTypes));
            arguments.putInt("selected_index", selectedIndex);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
