/*
 * Shows a slide-up panel of service time slots in a two-column grid, lets the user check one slot
 * whose status allows it, and reports the confirmed slot to a listener when the panel closes. open
 * prepares the panel and posts a slide-in together with a fade-in of a backdrop. close posts the
 * reverse, and when the close animation ends the view and backdrop are hidden again. Tapping the
 * backdrop or the close icon only closes the panel. The confirm button first goes through a login
 * check, then stores the last checked slot in pendingData and closes. Selection lives in the
 * checked flags of the adapter's items, and selectedData mirrors it.
 */
package com.torbetix.app.ticket.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.VIPServiceTimeResponse.ServiceTimeData;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.ticket.adapter3.ItemSpacingDecoration;
import app.ticket.adapter3.ServiceTimeAdapter;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class VipServerTimeView extends RelativeLayout {

    /**
     * Within this class it is changed only inside the posted open and close runnables, so it flips
     * a frame later, not when open or close returns.
     */
    public boolean opened;
    /**
     * Stays null until the first open, so close does nothing before then because of its null
     * check.
     */
    public View panelView;
    public OnStateChangeListener stateListener;
    public ServiceTimeData selectedData;
    /**
     * The value handed to onClosed. Within this class only the confirm action and setTimeListData
     * write it. Closing by backdrop or close icon therefore reports whatever it held before, which
     * is null right after setTimeListData.
     */
    public ServiceTimeData pendingData;
    public HashMap viewCache;
    /**
     * Both sets are reused on every open and close, and their isRunning state keeps a second
     * animation from starting over one that is already running.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    public ObjectAnimator alphaShowAnimator;
    public ObjectAnimator alphaHideAnimator;
    public ServiceTimeAdapter adapter;

    static {
        new Companion(null);
    }

    /**
     * Switches the text color along with the enabled state, so a disabled confirm button also
     * looks greyed.
     */
    public final void setConfirmEnabled(boolean bl) {
        TextView textView = (TextView) this.findCachedViewById(R.id.confirmView);
        textView.setEnabled(bl);
        ((TextView) this.findCachedViewById(R.id.confirmView)).setTextColor(AppNative.getColor(bl ? R.color.color_text_333333 : R.color.color_text_c2c2c2));
    }

    @SuppressLint(value = {"ObjectAnimatorBinding"})
    public final void open(ServiceTimeData serviceTimeData) {
        // Runs before selectedData is assigned, so the button follows the adapter's checked flags,
        // not the argument.
        this.refreshConfirmState();
        this.selectedData = serviceTimeData;
        ((ConstraintLayout) this.findCachedViewById(R.id.layout)).bringToFront();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedViewById(R.id.layout);
        constraintLayout.setVisibility(View.VISIBLE);
        // Must be non-null for the guard below and for any later close.
        this.panelView = (ConstraintLayout) this.findCachedViewById(R.id.layout);
        if (!this.openAnimatorSet.isRunning() && this.panelView != null) {
            // Posted so the panel has been laid out and getHeight returns its real size. The slide
            // runs translationY from that height, for example 400 px, down to 0, so the panel
            // rises from below.
            this.post(new Runnable() {

                @Override
                public final void run() {
                    // Acts only when the whole view is not visible, as after a close animation has
                    // ended. An open while the panel is already shown skips the animation, the
                    // listener and the redraw.
                    if (VipServerTimeView.this.getVisibility() != View.VISIBLE) {
                        VipServerTimeView.this.setVisibility(View.VISIBLE);
                        View view = VipServerTimeView.this.findCachedViewById(R.id.dropDownMenuTransparentBgView);
                        view.setVisibility(View.VISIBLE);
                        View view2 = VipServerTimeView.getPanelView(VipServerTimeView.this);
                        float[] fArray = new float[]{VipServerTimeView.getPanelView(VipServerTimeView.this).getHeight(), 0.0f};
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view2, "translationY", fArray);
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        VipServerTimeView.getOpenAnimatorSet(VipServerTimeView.this).playTogether(new Animator[]{objectAnimator, VipServerTimeView.getAlphaShowAnimator(VipServerTimeView.this)});
                        VipServerTimeView.getOpenAnimatorSet(VipServerTimeView.this).start();
                        VipServerTimeView.setOpened(VipServerTimeView.this, true);
                        OnStateChangeListener onStateChangeListener = VipServerTimeView.getStateListener(VipServerTimeView.this);
                        if (onStateChangeListener != null) {
                            onStateChangeListener.onOpen();
                        }
                        // Rebinds the rows so their checked state is drawn fresh as the panel
                        // appears.
                        RecyclerView.Adapter recyclerAdapter = VipServerTimeView.getAdapter(VipServerTimeView.this);
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Static pass-throughs like this one let the anonymous runnables, listeners and callbacks in
     * this class reach its fields and methods.
     */
    public static final void access$setConfirmEnabled(VipServerTimeView vipServerTimeView, boolean bl) {
        vipServerTimeView.setConfirmEnabled(bl);
    }

    public static final ServiceTimeAdapter getAdapter(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.adapter;
    }

    public static final ServiceTimeData getSelectedData(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.selectedData;
    }

    public static final void setPendingData(VipServerTimeView vipServerTimeView, ServiceTimeData serviceTimeData) {
        vipServerTimeView.pendingData = serviceTimeData;
    }

    public static final AnimatorSet getOpenAnimatorSet(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.openAnimatorSet;
    }

    public static final View getPanelView(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.panelView;
    }

    /**
     * Enables the confirm button when any time slot is checked.
     */
    public final void refreshConfirmState() {
        // Starts disabled, and any one checked item turns it on. A missing adapter or list, or an
        // empty list, leaves it off.
        boolean bl = false;
        ServiceTimeAdapter serviceTimeAdapter = this.adapter;
        if (serviceTimeAdapter != null) {
            Iterable iterable = serviceTimeAdapter.getData();
            if (iterable != null) {
                for (Object item : iterable) {
                    ServiceTimeData serviceTimeData = (ServiceTimeData) item;
                    if (serviceTimeData != null && serviceTimeData.isChecked()) {
                        bl = true;
                    }
                }
            }
        }
        this.setConfirmEnabled(bl);
    }

    public VipServerTimeView(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        // Same default rule as the other views: bit 2 in n2 drops attributeSet to null and bit 4
        // sets n to 0.
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    public final void setTimeListData(ArrayList<ServiceTimeData> timeList) {
        ServiceTimeAdapter serviceTimeAdapter = this.adapter;
        if (serviceTimeAdapter != null) {
            // A new list invalidates the earlier confirmed slot, so pendingData is dropped. The
            // adapter is always set by the constructor, so this branch runs.
            this.pendingData = null;
            serviceTimeAdapter.setData(timeList);
        }
    }

    public static final ObjectAnimator getAlphaHideAnimator(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.alphaHideAnimator;
    }

    public View findCachedViewById(int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is cached but read back as null, so a missing id is looked up again next
        // time.
        View view = (View) this.viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    public static final ServiceTimeData getPendingData(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.pendingData;
    }

    public static final void setSelectedData(VipServerTimeView vipServerTimeView, ServiceTimeData serviceTimeData) {
        vipServerTimeView.selectedData = serviceTimeData;
    }

    /**
     * Clears selectedData and every checked flag, then redraws. The confirm action calls it when
     * the user is not logged in.
     */
    public final void resetSelection() {
        this.selectedData = null;
        ServiceTimeAdapter serviceTimeAdapter = this.adapter;
        if (serviceTimeAdapter != null) {
            Iterable iterable = serviceTimeAdapter.getData();
            if (iterable != null) {
                for (Object item : iterable) {
                    ((ServiceTimeData) item).setChecked(false);
                }
            }
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        this.setConfirmEnabled(true);
    }

    public VipServerTimeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public static final void setOpened(VipServerTimeView vipServerTimeView, boolean bl) {
        vipServerTimeView.opened = bl;
    }

    @SuppressLint(value = {"ObjectAnimatorBinding"})
    public final void close() {
        // Ignores the call while a close animation is running, or before open has set panelView.
        if (!this.closeAnimatorSet.isRunning() && this.panelView != null) {
            this.post(new Runnable() {

                @Override
                public final void run() {
                    View view = VipServerTimeView.getPanelView(VipServerTimeView.this);
                    // The reverse of open: the panel slides from 0 down by its own height while
                    // the backdrop fades out.
                    float[] fArray = new float[]{0.0f, VipServerTimeView.getPanelView(VipServerTimeView.this).getHeight()};
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", fArray);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    VipServerTimeView.getCloseAnimatorSet(VipServerTimeView.this).playTogether(new Animator[]{objectAnimator, VipServerTimeView.getAlphaHideAnimator(VipServerTimeView.this)});
                    VipServerTimeView.getCloseAnimatorSet(VipServerTimeView.this).start();
                    // The flag and onClosed are handled when the animation starts, not when it
                    // ends. Only the end listener in the constructor hides the view.
                    VipServerTimeView.setOpened(VipServerTimeView.this, false);
                    OnStateChangeListener onStateChangeListener = VipServerTimeView.getStateListener(VipServerTimeView.this);
                    if (onStateChangeListener != null) {
                        onStateChangeListener.onClosed(VipServerTimeView.getPendingData(VipServerTimeView.this));
                    }
                }
            });
        }
    }

    public static final AnimatorSet getCloseAnimatorSet(VipServerTimeView vipServerTimeView) {
        return vipServerTimeView.closeAnimatorSet;
    }

    public VipServerTimeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public static final void access$resetSelection(VipServerTimeView vipServerTimeView) {
        vipServerTimeView.resetSelection();
    }

    public final boolean isOpen() {
        return this.opened;
    }

    public final void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateListener = onStateChangeListener;
    }

    public static final OnStateChangeListener getStateListener(VipServerTimeView $this) {
        return $this.stateListener;
    }

    public VipServerTimeView(final Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        // The layout is inflated first, because every findCachedViewById call below depends on it.
        LayoutInflater.from(context).inflate(R.layout.view_vip_server_time_layou, this, true);
        View view = this.findCachedViewById(R.id.dropDownMenuTransparentBgView);
        // Tapping the dimmed backdrop closes the panel without touching pendingData.
        ViewUtilsKt.onClick2(view, 1000L, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                VipServerTimeView.this.close();
            }
        });
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.findCachedViewById(R.id.time_close);
        ViewUtilsKt.onClick2(appCompatImageView, 1000L, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                VipServerTimeView.this.close();
            }
        });
        TextView textView = (TextView) this.findCachedViewById(R.id.confirmView);
        ViewUtilsKt.onClick2(textView, 1000L, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                this.invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // When the user is logged out, the selection is cleared before requireLogin runs,
                // so a slot picked before login is not carried into the confirm.
                if (!LoginGuardKt.isLoggedIn()) {
                    VipServerTimeView.access$resetSelection(VipServerTimeView.this);
                }
                // Only the callback below reads the checked slot and closes the panel; whether and
                // when it runs is decided by requireLogin.
                LoginGuardKt.requireLogin(context, new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        this.invokeAction();
                        return Unit.INSTANCE;
                    }

                    // Takes the last checked slot as the result and closes the panel.
                    public final void invokeAction() {
                        ServiceTimeData checkedData = null;
                        ServiceTimeAdapter serviceTimeAdapter = VipServerTimeView.getAdapter(VipServerTimeView.this);
                        if (serviceTimeAdapter != null) {
                            List list = serviceTimeAdapter.getData();
                            if (list != null) {
                                // Walks backward from the end, so if several items are checked the
                                // last one in list order wins. If none is checked, checkedData
                                // stays null and that null is what gets stored.
                                ListIterator iterator = list.listIterator(list.size());
                                while (iterator.hasPrevious()) {
                                    ServiceTimeData serviceTimeData = (ServiceTimeData) iterator.previous();
                                    boolean bl = serviceTimeData != null && serviceTimeData.isChecked();
                                    if (!bl) continue;
                                    checkedData = serviceTimeData;
                                    break;
                                }
                            }
                        }
                        // Stored before close so that the onClosed call posted by close reports
                        // this slot.
                        VipServerTimeView.setPendingData(VipServerTimeView.this, checkedData);
                        VipServerTimeView.this.close();
                    }
                });
            }
        });
        // Both animators fade the same backdrop, and they are reused in every open and close set.
        this.alphaShowAnimator = ObjectAnimator.ofFloat(this.findCachedViewById(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{0.0f, 1.0f});
        this.alphaHideAnimator = ObjectAnimator.ofFloat(this.findCachedViewById(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{1.0f, 0.0f});
        // An AnimatorSet's duration applies to each of its children, so the slide and the fade
        // both take 300 ms.
        this.openAnimatorSet.setDuration(300L);
        this.closeAnimatorSet.setDuration(300L);
        // Hiding the view here is what lets the next open pass its visibility check.
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                VipServerTimeView.this.setVisibility(View.GONE);
                View view = VipServerTimeView.this.findCachedViewById(R.id.dropDownMenuTransparentBgView);
                view.setVisibility(View.GONE);
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        this.adapter = new ServiceTimeAdapter(recyclerView);
        ServiceTimeAdapter serviceTimeAdapter = this.adapter;
        if (serviceTimeAdapter != null) {
            serviceTimeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ServiceTimeData>() {

                @Override
                public final void onItemClick(View view, ServiceTimeData serviceTimeData, int n, int n2) {
                    // Only slots whose status equals the string "1" can be selected. Taps on any
                    // other slot, or on a null item, change nothing.
                    if (Objects.equals(serviceTimeData != null ? serviceTimeData.getStatus() : null, "1")) {
                        VipServerTimeView.setSelectedData(VipServerTimeView.this, serviceTimeData);
                        ServiceTimeAdapter serviceTimeAdapter = VipServerTimeView.getAdapter(VipServerTimeView.this);
                        if (serviceTimeAdapter != null) {
                            Iterable iterable = serviceTimeAdapter.getData();
                            if (iterable != null) {
                                // Clearing every flag and then checking the tapped item keeps a
                                // single selection. For example, tapping the third slot after the
                                // first leaves only the third checked.
                                for (Object item : iterable) {
                                    ServiceTimeData serviceTimeData2 = (ServiceTimeData) item;
                                    serviceTimeData2.setChecked(false);
                                }
                            }
                        }
                        ServiceTimeData selected = VipServerTimeView.getSelectedData(VipServerTimeView.this);
                        if (selected != null) {
                            selected.setChecked(true);
                        }
                        RecyclerView.Adapter recyclerAdapter = VipServerTimeView.getAdapter(VipServerTimeView.this);
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                        // A selectable slot is now checked, so confirm is enabled directly instead
                        // of rescanning the list.
                        VipServerTimeView.access$setConfirmEnabled(VipServerTimeView.this, true);
                    }
                }
            });
        }
        RecyclerView listView = (RecyclerView) this.findCachedViewById(R.id.recycler_view);
        if (listView != null) {
            // A grid with two cells per row, with ItemSpacingDecoration added to it.
            listView.setLayoutManager(new GridLayoutManager(context, 2));
            listView.setAdapter(this.adapter);
            listView.addItemDecoration(new ItemSpacingDecoration());
        }
    }

    public static final ObjectAnimator getAlphaShowAnimator(VipServerTimeView $this) {
        return $this.alphaShowAnimator;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called from the posted runnables: onOpen as the slide-in starts, and onClosed with
     * pendingData as the slide-out starts.
     */
    public interface OnStateChangeListener {

        void onClosed(ServiceTimeData data);

        void onOpen();
    }

}
