/*
 * Shows a member's chosen order number and three tourist lists, each in a RecyclerView inside a
 * LinearLayout container whose visibility follows its data. The constructor inflates
 * widget_account_order_view into this layout, wires the recyclers and adapters, then binds the
 * order row, whose click calls requestOrderListListener. showMemberAvailableDialog opens the order
 * picker; a choice writes its number into account_order_tv and forwards the item to
 * memberAvailableCallBack. The certifiable list keeps a single checked row and a shared oneself
 * flag, read back through getMemberCertifiableList. resetOrderView returns everything to the empty
 * prompt state.
 */
package com.torbetix.app.member.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.member.adapter.CertifiableTouristAdapter;
import app.member.adapter.CertifiableTouristData;
import app.member.adapter.CertifiedTouristAdapter;
import app.member.adapter.CertifiedTouristData;
import app.member.privilege.adapter.FilterItem;
import app.util.AppNative;
import app.util.DensityUtils;

import com.torbetix.app.R;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.orderfood.widget.DishesListView;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AccountOrderView extends LinearLayout {
    
    /**
     * Created in initRecyclerViews and left null when the matching recycler id is absent from the
     * inflated layout, so the methods here null-check each adapter before use.
     */
    public CertifiableTouristAdapter certifiableAdapter;
    /**
     * listIsBuyAdapter and certifiedAdapter share the CertifiedTouristAdapter type but drive
     * separate recyclers and containers.
     */
    public CertifiedTouristAdapter listIsBuyAdapter;
    public CertifiedTouristAdapter certifiedAdapter;
    
    /**
     * Holds the dialog built by the latest showMemberAvailableDialog call so resetOrderView can
     * reset it; null until the first call.
     */
    public MemberAvailableOrderDialog memberAvailableDialog;


    /**
     * Plain flag exposed through getMemberStatus and setMemberStatus; no other code in this class
     * reads it.
     */
    public boolean memberStatus = false;

    
    /**
     * Invoked with no arguments when the order row is clicked; starts as the no-op
     * DefaultRequestOrderCallback.
     */
    public Function0<Unit> requestOrderListListener;
    public final void setRequestOrderListListener(@NotNull Function0<Unit> requestOrderListListener) {
        this.requestOrderListListener = requestOrderListListener;
    }
    
    /**
     * Receives the item chosen in the order dialog after its number has been displayed; starts as
     * the no-op DefaultMemberAvailableCallback.
     */
    public Function1<? super FilterItem, Unit> memberAvailableCallBack;
    public final void setMemberAvailableCallBack(@NotNull Function1<? super FilterItem, Unit> memberAvailableCallBack) {
        this.memberAvailableCallBack = memberAvailableCallBack;
    }
    
    /**
     * Inflation must come first because initRecyclerViews and bindOrderIdClick find the inflated
     * children through findCachedView. Assigning the default listeners after the click binding
     * works because the click handler reads the field only when a click happens, so a later setter
     * call also takes effect.
     */
    public AccountOrderView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_account_order_view, this, true);
        initRecyclerViews();
        bindOrderIdClick();
        requestOrderListListener = DefaultRequestOrderCallback.INSTANCE;
        memberAvailableCallBack = DefaultMemberAvailableCallback.INSTANCE;
    }
    

    /**
     * Attaches the handler to account_order_id_ll through ViewUtilsKt.onClick2 with a 1000L
     * argument; the handler dereferences requestOrderListListener at click time rather than
     * capturing its current value.
     */
    public final void bindOrderIdClick() {
        LinearLayout account_order_id_ll = (LinearLayout)this.findCachedView(R.id.account_order_id_ll);
        ViewUtilsKt.onClick2(account_order_id_ll, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeVoid();
                return Unit.INSTANCE;
            }

            public final void invokeVoid() {
                requestOrderListListener.invoke();
            }

        });
    }

    /**
     * Gives the certifiable, is-buy and certified recyclers the same vertical LinearLayoutManager
     * and divider styling: a 0.5dp line in color_line_EFEFEF, 20dp item insets and 20dp horizontal
     * padding. A recycler missing from the layout is skipped and its adapter field stays null.
     */
    public final void initRecyclerViews() {
        RecyclerView certifiable_recycler = (RecyclerView)this.findCachedView(R.id.member_certifiable_recycler);
        if (certifiable_recycler != null) {
            certifiable_recycler.setLayoutManager(new LinearLayoutManager(certifiable_recycler.getContext()));
            this.certifiableAdapter = new CertifiableTouristAdapter(certifiable_recycler);
            certifiable_recycler.setAdapter(this.certifiableAdapter);
            DishesListView.DividerDecoration decoration = new DishesListView.DividerDecoration((int)DensityUtils.dpToPx(0.5F), ContextCompat.getColor(certifiable_recycler.getContext(), R.color.color_line_EFEFEF), false);
            int interval = DensityUtils.dpToPxInt(20);
            decoration.setItemInsets(interval, interval);
            decoration.setHorizontalPadding(interval, interval);
            // The edge-skip range ends at the adapter's item count as read here during
            // construction, before any data has been passed in through this view.
            decoration.setEdgeSkip(0, this.certifiableAdapter != null ? this.certifiableAdapter.getItemCount() : 0);
            certifiable_recycler.addItemDecoration(decoration);
        }

        // Same setup as above for the is-buy list, whose adapter is later filled by showListIsBuy.
        RecyclerView list_is_buy_recycler = (RecyclerView)this.findCachedView(R.id.member_list_is_buy_recycler);
        if (list_is_buy_recycler != null) {
            list_is_buy_recycler.setLayoutManager(new LinearLayoutManager(list_is_buy_recycler.getContext()));
            this.listIsBuyAdapter = new CertifiedTouristAdapter(list_is_buy_recycler);
            list_is_buy_recycler.setAdapter(this.listIsBuyAdapter);
            DishesListView.DividerDecoration decoration = new DishesListView.DividerDecoration((int)DensityUtils.dpToPx(0.5F), ContextCompat.getColor(list_is_buy_recycler.getContext(), R.color.color_line_EFEFEF), false);
            int interval = DensityUtils.dpToPxInt(20);
            decoration.setItemInsets(interval, interval);
            decoration.setHorizontalPadding(interval, interval);
            decoration.setEdgeSkip(0, this.listIsBuyAdapter != null ? this.listIsBuyAdapter.getItemCount() : 0);
            list_is_buy_recycler.addItemDecoration(decoration);
        }

        // Same setup again for the certified list, filled later by showCertifiedList.
        RecyclerView certified_recycler = (RecyclerView)this.findCachedView(R.id.member_certified_recycler);
        if (certified_recycler != null) {
            certified_recycler.setLayoutManager(new LinearLayoutManager(certified_recycler.getContext()));
            this.certifiedAdapter = new CertifiedTouristAdapter(certified_recycler);
            certified_recycler.setAdapter(this.certifiedAdapter);
            DishesListView.DividerDecoration decoration = new DishesListView.DividerDecoration((int)DensityUtils.dpToPx(0.5F), ContextCompat.getColor(certified_recycler.getContext(), R.color.color_line_EFEFEF), false);
            int interval = DensityUtils.dpToPxInt(20);
            decoration.setItemInsets(interval, interval);
            decoration.setHorizontalPadding(interval, interval);
            decoration.setEdgeSkip(0, this.certifiedAdapter != null ? this.certifiedAdapter.getItemCount() : 0);
            certified_recycler.addItemDecoration(decoration);
        }

    }

    /**
     * A non-empty list shows the container and binds the data; an empty list goes through
     * hideCertifiableList; a null list only hides the container without clearing the adapter. The
     * click and oneself callbacks are rebound on each call, replacing the earlier ones.
     */
    public final void showCertifiableList(@Nullable List<? extends CertifiableTouristData> data) {
        if (data != null) {
            if (!data.isEmpty()) {
                LinearLayout member_certifiable_ll = (LinearLayout)this.findCachedView(R.id.member_certifiable_ll);
                member_certifiable_ll.setVisibility(View.VISIBLE);
                final CertifiableTouristAdapter adapter = this.certifiableAdapter;
                if (adapter != null) {
                    // Both callbacks walk this list, taken from getItems() before setData runs
                    // below, and change its entries in place.
                    final List<CertifiableTouristData> currentList = adapter.getItems();
                    // single choice: uncheck every checked item, then check the clicked one
                    adapter.setItemClickCallback(new Function1() {
                        @Override
                        public Unit invoke(Object o) {
                            invoke((CertifiableTouristData) o);
                            return Unit.INSTANCE;
                        }

                        // Rows whose isChecked is null or false are left untouched; if currentList
                        // is null the clearing is skipped, but the tapped row is still checked and
                        // the adapter refreshed.
                        public final void invoke(@NotNull CertifiableTouristData item) {
                            Iterable<CertifiableTouristData> iterable = currentList;
                            Iterator<CertifiableTouristData> iterator;
                            if (iterable != null) {
                                iterator = iterable.iterator();
                                while (iterator.hasNext()) {
                                    CertifiableTouristData t = iterator.next();
                                    if (Intrinsics.areEqual(t.isChecked(), true)) {
                                        t.setChecked(false);
                                    }
                                }
                            }
                            item.setChecked(true);
                            // A full refresh redraws both the newly checked row and any rows just
                            // unchecked.
                            if (certifiableAdapter != null) {
                                certifiableAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // Rows are grouped by getTouristIdHashNumber, so every row sharing the tapped
                    // row's hash flips together and the oneself flag ends up on at most one hash
                    // group.
                    adapter.setOneSelfCallback(new Function1() {
                        @Override
                        public Object invoke(Object item) {
                            this.invoke((CertifiableTouristData)item);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(@NotNull CertifiableTouristData item) {
                            Iterator matchedIterator;
                            // A null isOneself is not equal to false, so it takes the else branch
                            // and is cleared like true. Example: rows A and C share hash h1 and B
                            // has h2; tapping unset B marks B and clears A and C, and tapping B
                            // again clears B only.
                            if (Intrinsics.areEqual(item.isOneself(), false)) {
                                Iterable source;
                                if (currentList != null) {
                                    source = currentList;
                                    Collection matched = new ArrayList();
                                    Iterator sourceIterator = source.iterator();
                                    while(sourceIterator.hasNext()) {
                                        Object element = sourceIterator.next();
                                        CertifiableTouristData it = (CertifiableTouristData)element;
                                        if (Intrinsics.areEqual(item.getTouristIdHashNumber(), it.getTouristIdHashNumber())) {
                                            matched.add(element);
                                        }
                                    }

                                    matchedIterator = ((List)matched).iterator();
                                    while(matchedIterator.hasNext()) {
                                        Object matchedItem = matchedIterator.next();
                                        ((CertifiableTouristData)matchedItem).setOneself(true);
                                    }
                                }

                                // Second pass clears the flag on every row whose hash differs from
                                // the tapped row's.
                                if (currentList != null) {
                                    source = currentList;
                                    Collection matched = new ArrayList();
                                    Iterator sourceIterator = source.iterator();

                                    while(sourceIterator.hasNext()) {
                                        Object element = sourceIterator.next();
                                        CertifiableTouristData it = (CertifiableTouristData)element;
                                        if (!Intrinsics.areEqual(item.getTouristIdHashNumber(), it.getTouristIdHashNumber())) {
                                            matched.add(element);
                                        }
                                    }

                                    matchedIterator = ((List)matched).iterator();

                                    while(matchedIterator.hasNext()) {
                                        Object matchedItem = matchedIterator.next();
                                        ((CertifiableTouristData)matchedItem).setOneself(false);
                                    }
                                }
                            } else {
                                // Tapping an already marked row clears the flag on all rows with
                                // its hash and leaves the other rows as they were.
                                Iterable source;
                                if (currentList != null) {
                                    source = currentList;
                                    Collection matched = new ArrayList();
                                    Iterator sourceIterator = source.iterator();
                                    while(sourceIterator.hasNext()) {
                                        Object element = sourceIterator.next();
                                        CertifiableTouristData it = (CertifiableTouristData)element;
                                        if (Intrinsics.areEqual(item.getTouristIdHashNumber(), it.getTouristIdHashNumber())) {
                                            matched.add(element);
                                        }
                                    }

                                    matchedIterator = ((List)matched).iterator();
                                    while(matchedIterator.hasNext()) {
                                        Object matchedItem = matchedIterator.next();
                                        ((CertifiableTouristData)matchedItem).setOneself(false);
                                    }
                                }

                            }

                            // A full refresh is needed because one tap can change rows other than
                            // the tapped one.
                            adapter.notifyDataSetChanged();
                        }
                    });

                    // setData is followed by an explicit notifyDataSetChanged so the recycler
                    // redraws with the new rows.
                    adapter.setData((List) data);
                    adapter.notifyDataSetChanged();
                    return;
                }
            } else {
                this.hideCertifiableList();
                return;
            }
        }

        // Reached for a null list, or for a non-empty list when the adapter is null, in which case
        // the container just made visible is hidden again.
        LinearLayout member_certifiable_ll = (LinearLayout)this.findCachedView(R.id.member_certifiable_ll);
        member_certifiable_ll.setVisibility(View.GONE);
    }

    /**
     * Clears the adapter's items, refreshes it, then hides the container; used by resetOrderView
     * and by showCertifiableList on an empty list.
     */
    public final void hideCertifiableList() {
        BaseRecyclerAdapter adapter = this.certifiableAdapter;
        if (adapter != null) {
            adapter.clearItems();
        }

        RecyclerView.Adapter recyclerAdapter = this.certifiableAdapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }

        LinearLayout member_certifiable_ll = (LinearLayout)this.findCachedView(R.id.member_certifiable_ll);
        member_certifiable_ll.setVisibility(View.GONE);
    }

    /**
     * Same visibility rules as showCertifiableList, but the data goes to the adapter's
     * replaceItems and no callbacks are bound.
     */
    public final void showListIsBuy(@Nullable List<? extends CertifiedTouristData> data) {
        if (data != null) {
            if (!data.isEmpty()) {
                LinearLayout member_list_is_buy_ll = (LinearLayout)this.findCachedView(R.id.member_list_is_buy_ll);
                member_list_is_buy_ll.setVisibility(View.VISIBLE);
                CertifiedTouristAdapter adapter = this.listIsBuyAdapter;
                if (adapter != null) {
                    adapter.replaceItems((List) data);
                    return;
                }
            } else {
                this.hideListIsBuy();
                return;
            }
        }

        LinearLayout member_list_is_buy_ll = (LinearLayout)this.findCachedView(R.id.member_list_is_buy_ll);
        member_list_is_buy_ll.setVisibility(View.GONE);
    }

    /**
     * Clears and hides the is-buy list in the same order as hideCertifiableList.
     */
    public final void hideListIsBuy() {
        BaseRecyclerAdapter adapter = this.listIsBuyAdapter;
        if (adapter != null) {
            adapter.clearItems();
        }

        RecyclerView.Adapter recyclerAdapter = this.listIsBuyAdapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }

        LinearLayout member_list_is_buy_ll = (LinearLayout)this.findCachedView(R.id.member_list_is_buy_ll);
        member_list_is_buy_ll.setVisibility(View.GONE);
    }

    /**
     * Mirrors showListIsBuy for the certified container and adapter.
     */
    public final void showCertifiedList(@Nullable List<? extends CertifiedTouristData> data) {
        if (data != null) {
            if (!data.isEmpty()) {
                LinearLayout member_certified_ll = (LinearLayout)this.findCachedView(R.id.member_certified_ll);
                member_certified_ll.setVisibility(View.VISIBLE);
                CertifiedTouristAdapter adapter = this.certifiedAdapter;
                if (adapter != null) {
                    adapter.replaceItems((List) data);
                    return;
                }
            } else {
                this.hideCertifiedList();
                return;
            }
        }

        LinearLayout member_certified_ll = (LinearLayout)this.findCachedView(R.id.member_certified_ll);
        member_certified_ll.setVisibility(View.GONE);
    }

    public final void hideCertifiedList() {
        BaseRecyclerAdapter adapter = this.certifiedAdapter;
        if (adapter != null) {
            adapter.clearItems();
        }

        RecyclerView.Adapter recyclerAdapter = this.certifiedAdapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }

        LinearLayout member_certified_ll = (LinearLayout)this.findCachedView(R.id.member_certified_ll);
        member_certified_ll.setVisibility(View.GONE);
    }

    public final boolean getMemberStatus() {
        return this.memberStatus;
    }

    public final void setMemberStatus(boolean memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Builds a new dialog on each call from the order list, preselected model, enabled flag and
     * label, stores it for resetOrderView, and shows it through the current activity's support
     * FragmentManager.
     */
    public final void showMemberAvailableDialog(@Nullable List<MemberAvailableModel> list, @Nullable MemberAvailableModel model, boolean enabled, @Nullable String label) {
        MemberAvailableOrderDialog dialog = MemberAvailableOrderDialog.Companion.create$default(MemberAvailableOrderDialog.Companion, list, model, enabled, label, null, null, 48, null);
        this.memberAvailableDialog = dialog;
        dialog.setOnSelectedListener(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.invoke((FilterItem)item);
                return Unit.INSTANCE;
            }
                
            // The item is cast to MemberAvailableModel, so the dialog must emit that type; the
            // label is updated before the host callback runs.
            public final void invoke(@Nullable FilterItem item) {
                if (item != null) {
                    // 选中预约单号
                    setDefaultMemberAvailable((MemberAvailableModel) item);
                    // 回调
                    memberAvailableCallBack.invoke(item);
                }
            }
        });
        // Only an AppCompatActivity offers getSupportFragmentManager; any other activity, or none,
        // leaves the dialog built and stored but not shown.
        Activity currentActivity = TORBETIXApplication.Companion.getCurrentActivity();
        if (!(currentActivity instanceof AppCompatActivity)) {
            currentActivity = null;
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity)currentActivity;
        if (appCompatActivity != null) {
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            dialog.show(fragmentManager);
        }
    }

    /**
     * A null model leaves text and colour unchanged; otherwise the order number replaces the
     * prompt and the colour moves from the color_text_757575 shade set by resetOrderView to
     * color_text_333333.
     */
    public final void setDefaultMemberAvailable(@Nullable MemberAvailableModel model) {
        
        if (model != null) {
            AppTextView orderTextView = (AppTextView)this.findCachedView(R.id.account_order_tv);
           
            orderTextView.setText(model.getMemberOrderNumber());
            orderTextView.setTextColor(AppNative.getColor(R.color.color_text_333333));
        }
    }

    /**
     * Passes the oneself visibility flag to the certifiable adapter; does nothing when that
     * recycler was not in the layout.
     */
    public final void setIsEditSelfView(boolean isEditSelf) {
        CertifiableTouristAdapter adapter = this.certifiableAdapter;
        if (adapter != null) {
            adapter.setOneSelfVisible(isEditSelf);
        }
    }
    
    /**
     * Restores the starting look: prompt text in the lighter colour, all three lists cleared and
     * hidden, and the last dialog reset if one was ever built.
     */
    public final void resetOrderView() {
        AppTextView orderTextView = (AppTextView)this.findCachedView(R.id.account_order_tv);
        orderTextView.setText(AppNative.getString(R.string.member_order_choose));
        orderTextView.setTextColor(AppNative.getColor(R.color.color_text_757575));
        this.hideCertifiableList();
        this.hideListIsBuy();
        this.hideCertifiedList();
        MemberAvailableOrderDialog dialog = this.memberAvailableDialog;
        if (dialog != null) {
            dialog.reset();
        }
    }
    
    /**
     * Returns whatever account_order_tv shows, so before any selection or after resetOrderView it
     * is the member_order_choose prompt text.
     */
    @NotNull
    public final String getMemberOrderId() {
        AppCompatTextView orderTextView = (AppTextView)this.findCachedView(R.id.account_order_tv);
        return orderTextView.getText().toString();
    }

    /**
     * Returns the first row whose isChecked is true, or null when there is no adapter, no item
     * list or no checked row; each tap in the click callback unchecks the other rows.
     */
    @Nullable
    public final CertifiableTouristData getMemberCertifiableList() {
        CertifiableTouristAdapter adapter = this.certifiableAdapter;
        CertifiableTouristData result;
        if (adapter != null) {
            Iterable<CertifiableTouristData> items = adapter.getItems();
            Iterator iterator;
            Object found;
            if (items != null) {
                iterator = items.iterator();

                // The loop ends either at a checked row or, with found set to null, when the
                // iterator runs out.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                } while(!Intrinsics.areEqual(((CertifiableTouristData)found).isChecked(), true));

            } else {
                found = null;
            }
            
            result = (CertifiableTouristData)found;
        } else {
            result = null;
        }

        return result;
    }



    /**
     * Finds a child once and caches it by id in a lazily created HashMap. A null result is stored
     * too, but since get then returns null the search repeats on the next call. Callers cast and
     * dereference the container results without null checks, so those ids must exist in the
     * inflated layout.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }


    public HashMap viewCache = null;
    public AccountOrderView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AccountOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. Example: the
     * one-argument constructor passes 6, so both fall back; the two-argument one passes 4, keeping
     * attrs and using 0.
     */
    public AccountOrderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessors that return the given view's field as it is, without a null check.
     */
    public static final Function1 getMemberAvailableCallBack(AccountOrderView view) {
        return view.memberAvailableCallBack;
    }

    public static final CertifiableTouristAdapter getCertifiableAdapter(AccountOrderView view) {
        return view.certifiableAdapter;
    }
    @NotNull
    public static final Function0 getRequestOrderListListener(AccountOrderView view) {
        return view.requestOrderListListener;
    }
    
}
