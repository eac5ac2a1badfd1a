/*
 * Shows a bottom sheet listing reservation orders passed in as an argument, lets the user tick one
 * eligible order and hands the chosen order, or null, to a caller-supplied callback.
 * Factory.create stores the list in the arguments and getData reads it back, then onViewCreated
 * builds the list and marks the first already-checked order as the starting choice. Item clicks
 * update selectedPosition and restorePosition together and keep at most one item checked. Confirm
 * reports the item at selectedPosition, the close and bind buttons report null, and onDismiss
 * re-applies the check at restorePosition unless close has cleared it.
 */
package com.torbetix.app.reservation.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.reservation.adapter.ReservationOrderAdapter;
import app.reservation.util.TrackingHelper;
import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.util.AppNative;
import app.util.DensityUtils;

import com.torbetix.app.R;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HomeOrderNewDialog extends BottomSheetDialogFragment {
    /**
     * Shared instance whose create method is the way to build a dialog with its order list already
     * in the arguments.
     */
    public static final Factory factory;
    /**
     * Holds one property reference for "data", built in the static block and passed to
     * dataArgument on each getData call.
     */
    public static final KProperty[] propertyRefs;
    
    /**
     * Built with the key "RESERVATION_LIST", the same key that Factory.create writes into the
     * Bundle.
     */
    public final ExtraProperty dataArgument;
    
    /**
     * Starts as the no-op DefaultCallback, so invoking it before setCallBack does nothing instead
     * of failing on null.
     */
    public Function1<? super ReservationOrderResp, Unit> callback;
    
    public ReservationOrderAdapter adapter;
    
    /**
     * Index of the order that confirm reports; null means no explicit pick, and confirm then falls
     * back to index 0.
     */
    public Integer selectedPosition;
    
    /**
     * Nothing shown here sets this to true, so the close button delivers its null result only if
     * other code turns it on.
     */
    public boolean callbackEnabled;
    
    /**
     * Index to re-check on dismiss; kept equal to selectedPosition by item clicks and the initial
     * scan, and cleared only by the close button.
     */
    public Integer restorePosition;
    
    /**
     * Maps view ids to looked-up views and is created lazily on the first lookup.
     */
    public HashMap viewCache;
    
    static {
        final KProperty[] refs = new KProperty[1];
        // Describes the "data" property through its getter getData(), which returns a List.
        final PropertyReference1Impl dataRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeOrderNewDialog.class), "data", "getData()Ljava/util/List;");
        Reflection.property1(dataRef);
        refs[0] = dataRef;
        propertyRefs = refs;
        factory = new Factory();
    }
    
    public HomeOrderNewDialog() {
        super();
        this.dataArgument = ExtraUtils.extraOf("RESERVATION_LIST");
        this.callback = (Function1)HomeOrderNewDialog.DefaultCallback.INSTANCE;
    }
    
    /**
     * Static accessors like this one let the anonymous handlers below read and write the dialog's
     * fields and call its methods.
     */
    public static final Function1 getCallback$p(final HomeOrderNewDialog homeOrderNewDialog) {
        return homeOrderNewDialog.callback;
    }
    
    public static final ReservationOrderAdapter getAdapter$p(final HomeOrderNewDialog homeOrderNewDialog) {
        return homeOrderNewDialog.adapter;
    }
    
    public static final Integer getSelectedPosition$p(final HomeOrderNewDialog homeOrderNewDialog) {
        return homeOrderNewDialog.selectedPosition;
    }
    
    public static final void setRestorePosition$p(final HomeOrderNewDialog homeOrderNewDialog, final Integer restorePosition) {
        homeOrderNewDialog.restorePosition = restorePosition;
    }
    
    public static final void setSelectedPosition$p(final HomeOrderNewDialog homeOrderNewDialog, final Integer selectedPosition) {
        homeOrderNewDialog.selectedPosition = selectedPosition;
    }
    
    public static final boolean isCallbackEnabled$p(final HomeOrderNewDialog homeOrderNewDialog) {
        return homeOrderNewDialog.callbackEnabled;
    }
    
    public static final void runActionOn$p(final HomeOrderNewDialog homeOrderNewDialog, final Function0 function0) {
        homeOrderNewDialog.runAction(function0);
    }
    
    public static final void clearCheckedFrom$p(final HomeOrderNewDialog homeOrderNewDialog) {
        homeOrderNewDialog.clearCheckedItems();
    }
    
    /**
     * Gathers every checked item first and unchecks them in a second pass. It changes only the
     * models and never refreshes the list, so callers must notify the adapter themselves. It does
     * nothing when there is no adapter or no items.
     */
    public final void clearCheckedItems() {
        final BaseRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            final Iterable<Object> iterable = (Iterable<Object>)adapter.getItems();
            if (iterable != null) {
                final ArrayList list = new ArrayList<Object>();
                for (final Object next : iterable) {
                    if (((ReservationOrderResp)next).isChecked()) {
                        list.add(next);
                    }
                }
                final Iterator<Object> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ((ReservationOrderResp)iterator2.next()).setChecked(false);
                }
            }
        }
    }
    
    public final List<ReservationOrderResp> getData() {
        // Returns null when the arguments hold no list, for example when Factory.create received a
        // list that is not Serializable.
        return (List)this.dataArgument.getFragmentValue((androidx.fragment.app.Fragment)this, HomeOrderNewDialog.propertyRefs[0]);
    }
    
    @Override
    public View onCreateContentView(final LayoutInflater inflater, final ViewGroup container) {
        // Inflates from this dialog's own context with attachToRoot false, so the caller attaches
        // the returned view.
        final View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_reservation_order_layout, container, false);
        return view;
    }
    
    public final void runAction(final Function0<Unit> action) {
        // Runs the action at once on the calling thread; the item-click path sends its selection
        // update through here.
        action.invoke();
    }
    
    public final void setCallBack(final Function1<? super ReservationOrderResp, Unit> callBack) {
        this.callback = callBack;
    }
    
    public void _$_clearFindViewByIdCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    /**
     * A null result is cached too, so a later call with that id does get(n) again, misses, and
     * repeats findViewById. It returns null while the fragment has no view.
     */
    public View _$_findCachedViewById(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView;
        if ((cachedView = (View)this.viewCache.get(n)) == null) {
            final View view = this.getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(n);
            this.viewCache.put(n, cachedView);
        }
        return cachedView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps a later view from getting views that belong to the
        // destroyed layout.
        this._$_clearFindViewByIdCache();
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Re-applies the last chosen check after any dismissal. With restorePosition 2, every item
        // is unchecked and item 2 is checked again. The close button sets restorePosition to null
        // before dismissing, so this block then leaves the checks as they are.
        final Integer restorePosition = this.restorePosition;
        if (restorePosition != null) {
            final int intValue = restorePosition.intValue();
            this.clearCheckedItems();
            final BaseRecyclerAdapter adapter = this.adapter;
            ReservationOrderResp reservationOrderResp = null;
            if (adapter != null) {
                final List items = adapter.getItems();
                if (items != null) {
                    reservationOrderResp = (ReservationOrderResp)items.get(intValue);
                }
            }
            if (reservationOrderResp != null) {
                reservationOrderResp.setChecked(true);
            }
        }
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final AppCompatImageView appCompatImageView = (AppCompatImageView)this._$_findCachedViewById(R.id.close);
        ViewUtilsKt.onClick((View)appCompatImageView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Both positions are cleared before dismiss so that onDismiss skips its restore
                // step.
                HomeOrderNewDialog.setSelectedPosition$p(HomeOrderNewDialog.this, null);
                HomeOrderNewDialog.setRestorePosition$p(HomeOrderNewDialog.this, (Integer)null);
                HomeOrderNewDialog.this.dismiss();
                if (HomeOrderNewDialog.isCallbackEnabled$p(HomeOrderNewDialog.this)) {
                    HomeOrderNewDialog.getCallback$p(HomeOrderNewDialog.this).invoke(null);
                }
                return Unit.INSTANCE;
            }
        });
        final TextView textView = (TextView)this._$_findCachedViewById(R.id.confirmView);
        ViewUtilsKt.onClick((View)textView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                final BaseRecyclerAdapter currentAdapter = HomeOrderNewDialog.getAdapter$p(HomeOrderNewDialog.this);
                // Starts true and is set false only when the list is empty or the loop finds no
                // checked item; the labeled break leaves it true.
                boolean anyChecked = true;
                if (currentAdapter != null) {
                    final List items = currentAdapter.getItems();
                    if (items != null) {
                        findChecked: {
                            // For items [A unchecked, B checked], the loop breaks at B and
                            // anyChecked stays true.
                            if (items instanceof Collection && items.isEmpty()) {
                                anyChecked = false;
                            }
                            else {
                                final Iterator iterator = items.iterator();
                                while (iterator.hasNext()) {
                                    if (((ReservationOrderResp)iterator.next()).isChecked()) {
                                        break findChecked;
                                    }
                                }
                                anyChecked = false;
                            }
                        }
                        if (anyChecked) {
                            final BaseRecyclerAdapter currentAdapter2 = HomeOrderNewDialog.getAdapter$p(HomeOrderNewDialog.this);
                            ReservationOrderResp reservationOrderResp;
                            if (currentAdapter2 != null) {
                                final List items2 = currentAdapter2.getItems();
                                final Integer position = HomeOrderNewDialog.getSelectedPosition$p(HomeOrderNewDialog.this);
                                if (items2 != null) {
                                    // Reports the item at selectedPosition, not the checked item
                                    // found above; with no recorded pick this falls back to the
                                    // first item.
                                    reservationOrderResp = (ReservationOrderResp)items2.get((position != null) ? position : 0);
                                }
                                else {
                                    reservationOrderResp = null;
                                }
                            }
                            else {
                                reservationOrderResp = null;
                            }
                            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_confirm");
                            // The dialog is dismissed before the callback runs, so the callback
                            // sees a dismissed dialog.
                            HomeOrderNewDialog.this.dismiss();
                            HomeOrderNewDialog.getCallback$p(HomeOrderNewDialog.this).invoke(reservationOrderResp);
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Reached when there is no adapter, no items, or no checked item.
                ToastUtils.INSTANCE.show(AppNative.getString(R.string.park_please_choose_available_product));
                return Unit.INSTANCE;
            }
        });
        final AppTextView appTextView = (AppTextView)this._$_findCachedViewById(R.id.bind);
        ViewUtilsKt.onClick((View)appTextView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_bindlink");
                // Opens the order center with "ALL" and ends the dialog with a null result; the
                // bindThirdOrder button below does the same.
                OrderCenterActivity.Companion.start(HomeOrderNewDialog.this.getContext(), "ALL");
                HomeOrderNewDialog.this.dismiss();
                HomeOrderNewDialog.getCallback$p(HomeOrderNewDialog.this).invoke(null);
                return Unit.INSTANCE;
            }
        });
        final TextView textView2 = (TextView)this._$_findCachedViewById(R.id.bindThirdOrder);
        ViewUtilsKt.onClick((View)textView2, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_bindlink");
                OrderCenterActivity.Companion.start(HomeOrderNewDialog.this.getContext(), "ALL");
                HomeOrderNewDialog.this.dismiss();
                HomeOrderNewDialog.getCallback$p(HomeOrderNewDialog.this).invoke(null);
                return Unit.INSTANCE;
            }
        });
        final Collection data = (Collection)this.getData();
        // A null or empty list shows the empty layout and skips setting up the RecyclerView, so
        // adapter stays null and confirm always shows the toast.
        if (data == null || data.isEmpty()) {
            final View emptyView = this._$_findCachedViewById(R.id.emptyLayout);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            final List list = this.getData();
            if (list != null) {
                final View emptyView2 = this._$_findCachedViewById(R.id.emptyLayout);
                emptyView2.setVisibility(View.GONE);
                if (!list.isEmpty()) {
                    // Records the index of the first order already checked. For [unchecked,
                    // checked, checked] both positions become 1 and later checked items are
                    // ignored.
                    final Iterator iterator = list.iterator();
                    int n = 0;
                    while (iterator.hasNext()) {
                        if (((ReservationOrderResp)iterator.next()).isChecked()) {
                            this.selectedPosition = n;
                            this.restorePosition = n;
                            break;
                        }
                        ++n;
                    }
                }
            }
            final RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rv_order);
            if (recyclerView != null) {
                final RecyclerView recyclerView2 = (RecyclerView)this._$_findCachedViewById(R.id.rv_order);
                final ReservationOrderAdapter adapter = new ReservationOrderAdapter(recyclerView2);
                adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReservationOrderResp>() {
                    @Override
                    public void onItemClick(final View view, final ReservationOrderResp reservationOrderResp, final int n, final int n2) {
                        // Only orders with isAlreadyReservation true and not yet checked react, so
                        // tapping the checked item cannot uncheck it and other orders cannot be
                        // picked.
                        if (reservationOrderResp.isAlreadyReservation() && !reservationOrderResp.isChecked()) {
                            HomeOrderNewDialog.runActionOn$p(HomeOrderNewDialog.this, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    HomeOrderNewDialog.setSelectedPosition$p(HomeOrderNewDialog.this, n);
                                    HomeOrderNewDialog.setRestorePosition$p(HomeOrderNewDialog.this, n);
                                    // Every check is cleared before the tapped item is toggled, so
                                    // exactly one item stays checked. Since the item was
                                    // unchecked, the toggle always sets it to checked.
                                    HomeOrderNewDialog.clearCheckedFrom$p(HomeOrderNewDialog.this);
                                    reservationOrderResp.setChecked(!reservationOrderResp.isChecked());
                                    final RecyclerView.Adapter currentAdapter = HomeOrderNewDialog.getAdapter$p(HomeOrderNewDialog.this);
                                    if (currentAdapter != null) {
                                        // Refreshes every row because clearCheckedItems may have
                                        // unchecked an item at any position.
                                        currentAdapter.notifyDataSetChanged();
                                    }
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    }
                });
                this.adapter = adapter;
                final BaseRecyclerAdapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    // The adapter gets the same list object that getData returns, so setChecked
                    // calls on adapter items change the argument data too, as far as setData keeps
                    // the reference.
                    adapter2.setData(this.getData());
                }
                final Context context = recyclerView.getContext();
                // false keeps normal item order.
                recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
                // Adds the bottom spacing defined by SpacingDecoration under each row.
                recyclerView.addItemDecoration((RecyclerView.ItemDecoration)new SpacingDecoration());
            }
        }
    }
    
    public static final class Factory
    {
        public Factory() {
        }
        
        public final HomeOrderNewDialog create(final List<ReservationOrderResp> list) {
            final HomeOrderNewDialog homeOrderNewDialog = new HomeOrderNewDialog();
            final Bundle bundle = new Bundle();
            // A list that is not Serializable is stored as null, and the dialog then shows its
            // empty layout.
            bundle.putSerializable("RESERVATION_LIST", (Serializable)((list instanceof Serializable) ? list : null));
            homeOrderNewDialog.setArguments(bundle);
            return homeOrderNewDialog;
        }
    }
    
    /**
     * Used as the default callback: it accepts the chosen order or null and ignores it.
     */
    public static final class DefaultCallback extends Lambda implements Function1
    {
        public static final DefaultCallback INSTANCE = new DefaultCallback();
        
        public DefaultCallback() {
            super(1);
        }
        
        @Override
        public Object invoke(final Object o) {
            this.onResult((ReservationOrderResp)o);
            return Unit.INSTANCE;
        }
        
        public final void onResult(final ReservationOrderResp reservationOrderResp) {
        }
    }
    
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
            // Sets only the bottom offset, to DensityUtils.a(10), so rows get space below them and
            // no offset on the other sides.
            rect.bottom = DensityUtils.a(10);
        }
    }
}
