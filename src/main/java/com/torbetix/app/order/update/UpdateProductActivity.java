/*
 * Screen that lists an order's guests for an upgrade and lets the user tick one before moving on.
 * Intent extras written by Navigator.launch are read lazily through five delegates, each paired
 * with an entry of propertyRefs. initView builds a two-column grid and the adapter, and
 * initListener relies on that adapter to wire the choose listener and the next and previous
 * buttons. requestData sends two requests. Both responses land in setupView and replace the
 * adapter's items, so the later one wins. The ticked guest lives in chooseProduct, which
 * SubmitAction reads, and a FinishUpdateChange event closes the screen.
 */
package com.torbetix.app.order.update;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.pay.commen.FinishUpdateChange;
import com.torbetix.app.order.update.model.OrderUpgradeGuestDataResponse;
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;
import com.torbetix.app.ticket.model.BookNotice;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.cart.list.UpgradeGuestChooseAdapter;
import app.network.ApiClient;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：升级产品信息
 */
public final class UpdateProductActivity extends NetworkTempleteActivity {

    /**
     * Property references for the five extra delegates, filled in the static block: index 0 is
     * mId, 1 mOrderId, 2 mOrderType, 3 mBookNotice and 4 mType, matching the getters below.
     */
    public static final KProperty[] propertyRefs;
    /**
     * Navigator that starts this screen with the extras the delegates read.
     */
    public static final UpdateProductActivity.Navigator Companion;

    /**
     * Each key must match what Navigator.launch writes. "id" and "data" fall back to an empty
     * string, "orderType" and "type" fall back to 1, and "notice" has no default.
     */
    public final ExtraProperty mId$delegate = ExtraUtils.extraOfDefault("id", "");
    public final ExtraProperty mOrderId$delegate = ExtraUtils.extraOfDefault("data", "");
    public final ExtraProperty mOrderType$delegate = ExtraUtils.extraOfDefault("orderType", (Object) 1);
    public final ExtraProperty mBookNotice$delegate = ExtraUtils.extraOf("notice");
    public final ExtraProperty mType$delegate = ExtraUtils.extraOfDefault("type", (Object) 1);

    /**
     * View lookups keyed by resource id, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Created in initView and null before that; initListener and setupView skip it while it is
     * null.
     */
    public UpgradeGuestChooseAdapter mAdapter;
    /**
     * Holds whichever guest list setupView received last. It is never null after a response,
     * because null lists are swapped for empty ones.
     */
    public ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> mNetData = new ArrayList<>();
    /**
     * Set only by the request-1 response, and never null once set.
     */
    public OrderUpgradeGuestDataResponse.OrderUpgradeGuestContentResponse guestContent;
    /**
     * Null until ProductSelectListener fires, then a list of zero or one guest. SubmitAction reads
     * it.
     */
    public ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> chooseProduct;

    /**
     * Delivered only while the activity is registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishUpdateChange(FinishUpdateChange event) {
        // Runs on the main thread when FinishUpdateChange is posted, so this screen closes along
        // with the change flow.
        finish();
    }

    /**
     * isRefresh is not read: every call sends both requests, each with the current mId and mType.
     */
    @Override
    public void requestData(boolean isRefresh) {
        // The order's guests (4097) and their content with the tip (1); fetchData keeps only its last request.
        fetchData(4097, true, ApiClient.INSTANCE.getApi().getOrderUpgradeGuest(getMId(), getMType()), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
        // Both error callbacks only return Unit.
        submitData(1, ApiClient.INSTANCE.getApi().getOrderUpgradeGuestData(getMId(), getMType()), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    /**
     * Needs mAdapter from initView. If it is still null, no choose listener is set, chooseProduct
     * stays null and the next button does nothing.
     */
    @Override
    public void initListener() {
        UpgradeGuestChooseAdapter mAdapter = this.mAdapter;
        if (mAdapter != null) {
            mAdapter.setChooseListener(new ProductSelectListener(this));
        }

        View guo_mqb_next = this._$_findCachedViewById(R.id.guo_mqb_next);
        if (guo_mqb_next != null) {
            // A new SubmitAction is built on each click, so it reads chooseProduct as it is at
            // click time.
            guo_mqb_next.setOnClickListener(view -> new com.torbetix.app.order.update.SubmitAction(this).invoke());
        }

        View guo_mqb_pre = this._$_findCachedViewById(R.id.guo_mqb_pre);
        if (guo_mqb_pre != null) {
            // The previous button only closes the screen.
            guo_mqb_pre.setOnClickListener(view -> new CancelAction(this).invoke());
        }

    }

    /**
     * Both requests end here, and each one replaces the adapter's items, so the response that
     * arrives second decides the list. For example, 3 guests from 4097 followed by 2 from request
     * 1 leave 2 shown. isSuccess is not read: only the instanceof checks pick a branch, and any
     * other response type is ignored.
     */
    @Override
    public void setupView(int requestId, boolean isSuccess, BaseResponse rspData) {
        OrderUpgradeGuestDataResponse.OrderUpgradeGuestContentResponse content;
        if (requestId == 4097) {
            if (rspData instanceof OrderUpgradeGuestResponse) {
                ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> guests = ((OrderUpgradeGuestResponse) rspData).getData();
                if (guests == null) {
                    // A missing list becomes empty, so mNetData and the adapter never hold null.
                    guests = new ArrayList<>();
                }

                this.mNetData = guests;
                UpgradeGuestChooseAdapter adapter = this.mAdapter;
                if (adapter != null) {
                    adapter.replaceItems(this.mNetData);
                }

            }
        } else if (requestId == 1 && rspData instanceof OrderUpgradeGuestDataResponse) {
            content = ((OrderUpgradeGuestDataResponse) rspData).getData();
            if (content == null) {
                // An empty content object stands in when data is missing, so guestContent is never
                // null after this branch.
                content = new OrderUpgradeGuestDataResponse.OrderUpgradeGuestContentResponse();
            }

            if (content.getGuest_info() == null) {
                // The empty list is written back into content, so guestContent.getGuest_info() and
                // mNetData are the same list.
                content.setGuest_info(new ArrayList<>());
            }

            this.guestContent = content;
            this.mNetData = content.getGuest_info();
            UpgradeGuestChooseAdapter mAdapter = this.mAdapter;
            if (mAdapter != null) {
                mAdapter.replaceItems(content.getGuest_info());
            }

            TextView guo_tv_tip = (TextView) this._$_findCachedViewById(R.id.guo_tv_tip);
            if (guo_tv_tip != null) {
                String tip = content.getConfig_txt();
                if (tip == null) {
                    tip = "";
                }

                // Html.fromHtml turns tags in config_txt into styled text, and a null tip shows as
                // blank.
                guo_tv_tip.setText(Html.fromHtml(tip));
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_product;
    }

    /**
     * Creates mAdapter, which initListener and setupView both use after a null check.
     */
    @Override
    public void initView() {
        // Two columns, vertical.
        GridLayoutManager lm = new GridLayoutManager((Context) this, 2);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        // The adapter gets the RecyclerView here and is attached to it below. Both lookups of
        // guo_rv go through the view cache, so findViewById runs once when the view exists.
        this.mAdapter = new UpgradeGuestChooseAdapter((RecyclerView) this._$_findCachedViewById(R.id.guo_rv));
        RecyclerView guo_rv = (RecyclerView) this._$_findCachedViewById(R.id.guo_rv);
        if (guo_rv != null) {
            guo_rv.setLayoutManager((RecyclerView.LayoutManager) lm);
        }

        RecyclerView guo_rv2 = (RecyclerView) this._$_findCachedViewById(R.id.guo_rv);
        if (guo_rv2 != null) {
            guo_rv2.setAdapter(mAdapter);
        }

        ArrayList<BookNotice> bookNotice = this.getMBookNotice();
        View guo_mqb_pre = this._$_findCachedViewById(R.id.guo_mqb_pre);
        if (guo_mqb_pre != null) {
            // The previous button is always made visible here, whatever the layout sets.
            guo_mqb_pre.setVisibility(View.VISIBLE);
        }
        // The notice area shows only for a non-empty notice list; a null or empty list hides it.
        if (bookNotice != null && bookNotice.size() > 0) {
            View noticeAreaView = this._$_findCachedViewById(R.id.noticeAreaView);
            if (noticeAreaView != null) {
                noticeAreaView.setVisibility(View.VISIBLE);
            }
        } else {
            View noticeAreaView = this._$_findCachedViewById(R.id.noticeAreaView);
            if (noticeAreaView != null) {
                noticeAreaView.setVisibility(View.GONE);
            }
        }

        this.toCDP();
    }

    public final void toCDP() {
    }

    /**
     * Empties the cache so later lookups call findViewById again, and does nothing if the cache
     * was never created.
     */
    @Override
    public void _$_clearFindViewByIdCache() {

        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Creates the cache lazily, then returns the cached view or looks it up and stores it. A null
     * result is stored too, but get returns null for it, so the next call tries findViewById
     * again. The int id is boxed to an Integer key.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the base activity's unregister in onDestroy, so finish events
        // also arrive while the screen is in the background; the base activity has already
        // registered it on its first start.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the guard is needed each
            // time onResume runs again after a pause.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads the "id" extra through its delegate with propertyRefs[0]. The other getters follow the
     * same pattern, each with its own index.
     */
    public final String getMId() {
        return (String) this.mId$delegate.getValue(this, propertyRefs[0]);
    }

    public final String getMOrderId() {
        return (String) this.mOrderId$delegate.getValue(this, propertyRefs[1]);
    }

    public final Integer getMOrderType() {
        return (Integer) this.mOrderType$delegate.getValue(this, propertyRefs[2]);
    }

    public final ArrayList<BookNotice> getMBookNotice() {
        return (ArrayList<BookNotice>) this.mBookNotice$delegate.getValue(this, propertyRefs[3]);
    }

    /**
     * Unboxes the delegate's value through Number.intValue.
     */
    public final int getMType() {
        return ((Number) this.mType$delegate.getValue(this, propertyRefs[4])).intValue();
    }

    @Override
    public void reSubmitData() {
    }

    static {
        // Each entry pairs a property name with its JVM getter signature, such as "getMType()I"
        // for the int getter. The result of Reflection.property1 is not kept. Keep this order in
        // step with the getters' indices.
        KProperty[] refs = new KProperty[5];
        PropertyReference1Impl mIdRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProductActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(mIdRef);
        refs[0] = mIdRef;
        PropertyReference1Impl mOrderIdRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProductActivity.class), "mOrderId", "getMOrderId()Ljava/lang/String;");
        Reflection.property1(mOrderIdRef);
        refs[1] = mOrderIdRef;
        PropertyReference1Impl mOrderTypeRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProductActivity.class), "mOrderType", "getMOrderType()Ljava/lang/Integer;");
        Reflection.property1(mOrderTypeRef);
        refs[2] = mOrderTypeRef;
        PropertyReference1Impl mBookNoticeRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProductActivity.class), "mBookNotice", "getMBookNotice()Ljava/util/ArrayList;");
        Reflection.property1(mBookNoticeRef);
        refs[3] = mBookNoticeRef;
        PropertyReference1Impl mTypeRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateProductActivity.class), "mType", "getMType()I");
        Reflection.property1(mTypeRef);
        refs[4] = mTypeRef;
        propertyRefs = refs;
        // Companion is created after propertyRefs, as the last step of class initialisation.
        Companion = new UpdateProductActivity.Navigator((DefaultConstructorMarker) null);
    }

    public static final class Navigator {
        /**
         * Writes the extras under the keys the delegates read, then starts the activity from the
         * given context. orderType and notice go through putExtra's Serializable overload, which
         * Java picks for an Integer and an ArrayList, so a null orderType is stored as null.
         */
        public final void launch(Context context, String id, String data, int type, Integer orderType, ArrayList<BookNotice> notice) {
            Intent intent = new Intent(context, UpdateProductActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("data", data);
            intent.putExtra("type", type);
            intent.putExtra("orderType", orderType);
            intent.putExtra("notice", notice);
            context.startActivity(intent);
        }

        public Navigator() {
        }

        // $FF: synthetic method
        public Navigator(DefaultConstructorMarker $constructor_marker) {
            // The marker overload only forwards to the no-argument constructor.
            this();
        }
    }

}
