/*
 * Builds a panel for confirming an account order: it inflates a fixed layout, shows the chosen
 * order number, and manages two lists, one of certifiable tourists whose rows toggle a checked
 * flag and one of certified tourists with no click handler set here. Tapping the order row fires
 * requestOrderListListener, while showAvailableDialog opens a chooser whose selection writes the
 * order number into the panel and then forwards the item to memberAvailableCallback. Child views
 * are reached through findCachedView, which memoises lookups by id. Each list section is shown
 * only when given a non-empty list, and resetAccountOrder returns the panel to its placeholder
 * text with both sections hidden.
 */
package com.torbetix.app.member.pass.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.member.widget.MemberAvailableOrderDialog;
import com.torbetix.app.orderfood.widget.DishesListView;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.member.adapter.CertifiableAdapter;
import app.member.adapter.CertifiableTouristData;
import app.member.adapter.CertifiedTouristAdapter;
import app.member.adapter.CertifiedTouristData;
import app.member.privilege.adapter.FilterItem;
import app.util.CodeUtil;
import app.util.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 续期确认开户单 */
public final class RenewalAccountOrderView extends LinearLayout {

    /**
     * Last dialog built by showAvailableDialog, kept so resetAccountOrder can reset its selection.
     */
    public MemberAvailableOrderDialog availableDialog;
    /**
     * Created in initRecyclerViews only when the matching RecyclerView is found, so it can stay
     * null; every use in this class checks for null first.
     */
    public CertifiedTouristAdapter certifiedAdapter;
    /**
     * Same null rule as certifiedAdapter; set only when the certifiable RecyclerView is found.
     */
    public CertifiableAdapter certifiableAdapter;
    /**
     * Stored and returned for callers through the getter and setter; nothing in this view reads
     * it.
     */
    public boolean memberStatus;
    public Function0<Unit> requestOrderListListener;
    public Function1<? super FilterItem, Unit> memberAvailableCallback;
    /**
     * Lazily created map from view id to the result of findViewById; see findCachedView.
     */
    public HashMap viewCache;

    public RenewalAccountOrderView(Context context) {
        // Mask 6 sets bits 2 and 4, so the delegating constructor passes a null AttributeSet and
        // defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public RenewalAccountOrderView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attributes.
        this(context, attributeSet, 0, 4, null);
    }

    public RenewalAccountOrderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaches the inflated layout to this view, so the lookups in the two init methods below
        // can find its children; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.widget_account_order_view, this, true);
        initRecyclerViews();
        initClickListeners();
        // Default no-op callbacks give the click and selection handlers something to invoke before
        // a caller sets its own; both are read when an event fires, so assigning them after the
        // init calls still takes effect.
        this.requestOrderListListener = NoOpAction.INSTANCE;
        this.memberAvailableCallback = NoOpItemCallback.INSTANCE;
    }

    public RenewalAccountOrderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
        // the marker argument only keeps this signature apart from the others.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A missing adapter skips the clear and refresh steps, but the section is still hidden.
     */
    public final void clearCertifiableList() {
        BaseRecyclerAdapter certifiableAdapter2 = this.certifiableAdapter;
        if (certifiableAdapter2 != null) {
            certifiableAdapter2.clearItems();
        }
        RecyclerView.Adapter certifiableAdapter3 = this.certifiableAdapter;
        if (certifiableAdapter3 != null) {
            certifiableAdapter3.notifyDataSetChanged();
        }
        // The layout must hold this id; a null lookup would throw at the visibility call below.
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.member_certifiable_ll);
        // Hidden with GONE, so the empty section takes no space in the layout.
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Same steps as clearCertifiableList, applied to the certified adapter and its section.
     */
    public final void clearCertifiedList() {
        BaseRecyclerAdapter certifiedAdapter2 = this.certifiedAdapter;
        if (certifiedAdapter2 != null) {
            certifiedAdapter2.clearItems();
        }
        RecyclerView.Adapter certifiedAdapter3 = this.certifiedAdapter;
        if (certifiedAdapter3 != null) {
            certifiedAdapter3.notifyDataSetChanged();
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.member_certified_ll);
        linearLayout.setVisibility(View.GONE);
    }

    public final void initClickListeners() {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.account_order_id_ll);
        // The lambda reads requestOrderListListener on each tap instead of capturing it here,
        // which is why the constructor can assign the default after this method runs.
        ViewUtilsKt.onClick(linearLayout, 1000L, () -> {
            requestOrderListListener.invoke();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sets both section titles, then gives each RecyclerView a vertical LinearLayoutManager, a new
     * adapter bound to it and a divider decoration with 20dp item insets and horizontal padding; a
     * RecyclerView missing from the layout leaves its adapter field null.
     */
    public final void initRecyclerViews() {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.renewal_certifiable_title);
        appTextView.setText(CodeUtil.getString(R.string.renewal_certified_can_bind));
        AppTextView appTextView2 = (AppTextView) findCachedView(R.id.renewal_certified_title);
        appTextView2.setText(CodeUtil.getString(R.string.renewal_certified_is_bind));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.member_certifiable_recycler);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            this.certifiableAdapter = new CertifiableAdapter(recyclerView);
            recyclerView.setAdapter(this.certifiableAdapter);
            DishesListView.DividerDecoration dividerDecoration = new DishesListView.DividerDecoration((int) DensityUtils.dp(0.5f), ContextCompat.getColor(recyclerView.getContext(), R.color.color_line_EFEFEF), false);
            int padding = DensityUtils.dp(20);
            dividerDecoration.setItemInsets(padding, padding);
            dividerDecoration.setHorizontalPadding(padding, padding);
            BaseRecyclerAdapter certifiableAdapter2 = this.certifiableAdapter;
            // The item count is read once, just after the adapter is created, and no later setData
            // call in this class updates this edge skip.
            dividerDecoration.setEdgeSkip(0, certifiableAdapter2 != null ? certifiableAdapter2.getItemCount() : 0);
            recyclerView.addItemDecoration(dividerDecoration);
        }
        // Mirrors the certifiable setup above for the certified list.
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.member_certified_recycler);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
            this.certifiedAdapter = new CertifiedTouristAdapter(recyclerView2);
            recyclerView2.setAdapter(this.certifiedAdapter);
            DishesListView.DividerDecoration dividerDecoration2 = new DishesListView.DividerDecoration((int) DensityUtils.dp(0.5f), ContextCompat.getColor(recyclerView2.getContext(), R.color.color_line_EFEFEF), false);
            int padding2 = DensityUtils.dp(20);
            dividerDecoration2.setItemInsets(padding2, padding2);
            dividerDecoration2.setHorizontalPadding(padding2, padding2);
            BaseRecyclerAdapter certifiedAdapter2 = this.certifiedAdapter;
            dividerDecoration2.setEdgeSkip(0, certifiedAdapter2 != null ? certifiedAdapter2.getItemCount() : 0);
            recyclerView2.addItemDecoration(dividerDecoration2);
        }
    }

    /**
     * Builds a fresh dialog from the given list, preselected model, enabled flag and tag plus this
     * panel's title and empty-state strings, and stores it in availableDialog before trying to
     * show it.
     */
    public final void showAvailableDialog(List<MemberAvailableModel> list, MemberAvailableModel memberAvailableModel, boolean enabled, String tag) {
        MemberAvailableOrderDialog.Companion companion = MemberAvailableOrderDialog.Companion;
        String title = CodeUtil.getString(R.string.my_renewal_available_title);
        String emptyText = CodeUtil.getString(R.string.my_renewal_available_empty);
        MemberAvailableOrderDialog dialog = companion.newInstance(list, memberAvailableModel, enabled, tag, title, emptyText);
        this.availableDialog = dialog;
        // A null selection is ignored; otherwise the item is cast to MemberAvailableModel, so it
        // must be one, and the panel text is updated before memberAvailableCallback runs.
        dialog.setOnSelectedListener(item -> {
            if (item != null) {
                setDefaultMemberAvailable((MemberAvailableModel) item);
                memberAvailableCallback.invoke(item);
            }
            return Unit.INSTANCE;
        });
        // The dialog is shown only when the current activity is an AppCompatActivity; otherwise it
        // is built and stored but never displayed.
        Activity activity = TORBETIXApplication.Companion.getCurrentActivity();
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity != null) {
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            dialog.show(supportFragmentManager);
        }
    }

    /** Looks up a child view by id and caches the result. */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss caches null as well, and because get then returns null again, findViewById is
        // retried on the next call for that id.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Keeps only rows whose isChecked equals Boolean.TRUE, so a null flag counts as unchecked:
     * rows flagged true, null, false yield just the first. Returns null when the adapter or its
     * data is null, and an empty list when nothing is checked.
     */
    public final List<CertifiableTouristData> getMemberCertifiableList() {
        CertifiableAdapter certifiableAdapter2 = this.certifiableAdapter;
        if (certifiableAdapter2 != null) {
            Iterable data = certifiableAdapter2.getData();
            if (data != null) {
                ArrayList<CertifiableTouristData> checked = new ArrayList<>();
                for (Object next : data) {
                    if (Boolean.TRUE.equals(((CertifiableTouristData) next).isChecked())) {
                        checked.add((CertifiableTouristData) next);
                    }
                }
                return checked;
            }
        }
        return null;
    }

    /**
     * Returns whatever the order row displays, so after resetAccountOrder it yields the
     * placeholder text rather than an order number.
     */
    public final String getMemberOrderId() {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.account_order_tv);
        return appTextView.getText().toString();
    }

    public final boolean getMemberStatus() {
        return this.memberStatus;
    }

    /**
     * Restores the placeholder text and colour, empties and hides both lists, and resets the
     * stored dialog; if no dialog was ever built that step is skipped.
     */
    public final void resetAccountOrder() {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.account_order_tv);
        appTextView.setText(CodeUtil.getText(R.string.member_order_choose));
        appTextView.setTextColor(CodeUtil.getColor(R.color.color_text_757575));
        clearCertifiableList();
        clearCertifiedList();
        MemberAvailableOrderDialog dialog = this.availableDialog;
        if (dialog != null) {
            dialog.reset();
        }
    }

    /**
     * Outcomes by input: null hides the section; an empty list clears the adapter and hides it
     * through clearCertifiableList; a non-empty list shows the section and loads the rows; a
     * missing adapter falls through and hides the section even for a non-empty list.
     */
    public final void setCertifiableList(List<? extends CertifiableTouristData> list) {
        Object result;
        if (list != null) {
            if (list == null || list.isEmpty()) {
                clearCertifiableList();
                result = Unit.INSTANCE;
            } else {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.member_certifiable_ll);
                linearLayout.setVisibility(View.VISIBLE);
                CertifiableAdapter certifiableAdapter2 = this.certifiableAdapter;
                if (certifiableAdapter2 != null) {
                    certifiableAdapter2.getData();
                    // Clicking an item toggles its checked state
                    certifiableAdapter2.setOnItemClick(item -> {
                        // A null flag counts as unchecked, so the first tap on such a row sets it
                        // to true.
                        item.setChecked(!Boolean.TRUE.equals(item.isChecked()));
                        RecyclerView.Adapter adapter = this.certifiableAdapter;
                        if (adapter != null) {
                            // Refreshes the whole list so the toggled row redraws.
                            adapter.notifyDataSetChanged();
                        }
                        return Unit.INSTANCE;
                    });
                    // The click handler is set before the rows, and set again on every call with a
                    // non-empty list.
                    certifiableAdapter2.setData((List<CertifiableTouristData>) list);
                    certifiableAdapter2.notifyDataSetChanged();
                    result = certifiableAdapter2;
                } else {
                    result = null;
                }
            }
            // A non-null result means the section was handled above; null drops through to hide
            // it.
            if (result != null) {
                return;
            }
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.member_certifiable_ll);
        linearLayout2.setVisibility(View.GONE);
        Unit unit = Unit.INSTANCE;
    }

    /**
     * Same outcomes as setCertifiableList for the certified section, except that no item click
     * handler is set.
     */
    public final void setCertifiedList(List<? extends CertifiedTouristData> list) {
        Object result;
        if (list != null) {
            if (list == null || list.isEmpty()) {
                clearCertifiedList();
                result = Unit.INSTANCE;
            } else {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.member_certified_ll);
                linearLayout.setVisibility(View.VISIBLE);
                CertifiedTouristAdapter certifiedAdapter2 = this.certifiedAdapter;
                if (certifiedAdapter2 != null) {
                    certifiedAdapter2.setData((List<CertifiedTouristData>) list);
                    certifiedAdapter2.notifyDataSetChanged();
                    result = certifiedAdapter2;
                } else {
                    result = null;
                }
            }
            if (result != null) {
                return;
            }
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.member_certified_ll);
        linearLayout2.setVisibility(View.GONE);
        Unit unit = Unit.INSTANCE;
    }

    public final void setDefaultMemberAvailable(MemberAvailableModel memberAvailableModel) {
        // A null model leaves the current text unchanged; otherwise the order number replaces the
        // placeholder and the text colour switches away from the one resetAccountOrder uses.
        if (memberAvailableModel != null) {
            AppTextView appTextView = (AppTextView) findCachedView(R.id.account_order_tv);
            appTextView.setText(memberAvailableModel.getMemberOrderNumber());
            appTextView.setTextColor(CodeUtil.getColor(R.color.color_text_333333));
        }
    }

    public final void setIsEditSelfView(boolean isEditSelf) {
        // Only the certifiable adapter receives the flag; the certified list is untouched.
        CertifiableAdapter certifiableAdapter2 = this.certifiableAdapter;
        if (certifiableAdapter2 != null) {
            certifiableAdapter2.setSelectionEnabled(isEditSelf);
        }
    }

    public final void setMemberAvailableCallBack(Function1<? super FilterItem, Unit> memberAvailableCallBack) {
        // Replaces the callback run after a dialog selection; the dialog listener reads this field
        // at selection time, so the new one applies from the next selection on.
        this.memberAvailableCallback = memberAvailableCallBack;
    }

    public final void setMemberStatus(boolean memberStatus) {
        this.memberStatus = memberStatus;
    }

    public final void setRequestOrderListListener(Function0<Unit> requestOrderListListener) {
        // Replaces the handler run on an order-row tap; the click lambda reads this field on each
        // tap.
        this.requestOrderListListener = requestOrderListListener;
    }
}
