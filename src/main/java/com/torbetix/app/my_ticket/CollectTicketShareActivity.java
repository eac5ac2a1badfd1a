/*
 * A screen that shows a collected-tickets summary, passed in as the "data" extra, and lets the
 * user share it or save it as an image. Starter.start puts the data under "data", dataProperty
 * reads it back through getMData, and retriveIntent fills the summary text and a two-column grid
 * from it. The request hooks are empty, so the screen makes no request. The save button renders
 * share_scroll_view through the shared sharer and shows a toast with the outcome, while the share
 * button starts the ShareClickAction chain. Activity results go on to WeiboShareHelper so that a
 * share started there can complete.
 */
package com.torbetix.app.my_ticket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.my_ticket.model.MyTicketCollectResponse;
import com.torbetix.app.share.widget.ShareCodeView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;

import app.alarm.TipsToast;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.GridSpacingDecoration;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.RecyclerViewExtKt;
import app.extensions.ViewUtilsKt;
import app.share2.WeiboShareHelper;
import app.myticket.adapter.TicketCollectAdapter;
import app.util.CodeUtil;
import app.util.DensityUtils;
import app.util.TextFormatter;
import app.share.ShareManager;
import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.HashMap;

public final class CollectTicketShareActivity extends NetworkTempleteActivity {

    /**
     * Created in retriveIntent only when data is present, so it stays null otherwise.
     */
    public TicketCollectAdapter adapter;
    /**
     * Reads the intent extra under the same "data" key that Starter.start writes.
     */
    public final ExtraProperty dataProperty = ExtraUtils.extra("data");

    /**
     * Holds the mData property reference that getMData passes to dataProperty.getValue.
     */
    public static final KProperty[] properties;

    public static final CollectTicketShareActivity.Starter Companion;

    /**
     * Memoizes findViewById by id; a null result is stored but reads as a miss, so it is looked up
     * again.
     */
    public View _$_findCachedViewById(int id2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id2);
        if (view == null) {
            view = this.findViewById(id2);
            this.viewCache.put(id2, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_my_ticket_collect_share;
    }

    public void initView() {
        this.setWhiteImmersionBar((TitleBar) this._$_findCachedViewById(R.id.titleBar));
        ((TitleBar) this._$_findCachedViewById(R.id.titleBar)).getBackIv().setImageResource(R.drawable.ic_top_back_black);
        ShareCodeView shareCodeView = (ShareCodeView) this._$_findCachedViewById(R.id.view_share_code);
        TextView appNameTv = (TextView) shareCodeView.findCachedView(R.id.app_name_tv);
        appNameTv.setTextColor(CodeUtil.getColor(R.color.color_text_333333));
        shareCodeView = (ShareCodeView) this._$_findCachedViewById(R.id.view_share_code);
        AppTextView appDesTv = (AppTextView) shareCodeView.findCachedView(R.id.app_des_tv);
        appDesTv.setTextColor(CodeUtil.getColor(R.color.color_text_333333));
    }

    public void initListener() {
        AppTextView button = (AppTextView) this._$_findCachedViewById(R.id.share);
        // Share goes through ShareClickAction to the dialog; save goes straight to
        // SaveClickAction.
        ViewUtilsKt.onClick2(button, 1000L, new ShareClickAction(this));
        button = (AppTextView) this._$_findCachedViewById(R.id.save);
        ViewUtilsKt.onClick2(button, 1000L, new CollectTicketShareActivity.SaveClickAction(this));
    }

    /**
     * Both request hooks are empty; all content on this screen comes from the intent.
     */
    public void reSubmitData() {
    }

    public void requestData(boolean retry) {
    }

    public void retriveIntent() {
        MyTicketCollectResponse.MyTicketCollectData it;
        // Without the extra nothing is filled in: the text keeps its layout default and no adapter
        // is set.
        if ((it = this.getMData()) != null) {
            Integer countTicketFace = it.getCount_ticket_face();
            // A null count is shown as 0.
            int count = countTicketFace != null ? countTicketFace.intValue() : 0;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = CodeUtil.getString(R.string.my_tickets_collected_going_share);
            Object[] formatArgs = new Object[]{count};
            // The count is the only format argument; with a count of 5 the formatted text carries
            // 5 in place of the template's placeholder.
            String desc = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            TextView collectedTv = (AppTextView) this._$_findCachedViewById(R.id.collected);
            TextFormatter formatter = TextFormatter.INSTANCE;
            String guestName = it.getGuest_name();
            // A null guest name becomes an empty string before it reaches formatNameContent.
            if (guestName == null) {
                guestName = "";
            }

            collectedTv.setText(formatter.formatNameContent(this, guestName, desc));
            RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
            this.adapter = new TicketCollectAdapter(recyclerView, 0, 2, null);
            recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
            TicketCollectAdapter collectAdapter = this.adapter;

            // The two columns here match the span count of 2 given to GridSpacingDecoration below.
            RecyclerViewExtKt.setupRecyclerView$default(recyclerView, collectAdapter, new GridLayoutManager(this, 2), false, 4, null);
            recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
            // Horizontal spacing uses 20 and vertical spacing uses 15, each passed through
            // DensityUtils.a.
            int spacingHor = DensityUtils.a(20);
            int spacingVer = DensityUtils.a(15);
            recyclerView.addItemDecoration(new GridSpacingDecoration(0, 0, spacingHor, spacingVer, 2));
            BaseRecyclerAdapter baseAdapter = this.adapter;

            // Items are bound only after the layout manager and decoration are in place.
            baseAdapter.setData(it.getList());
        }

    }

    public void setupView(int reqId, boolean success, BaseResponse res) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first, then the result is forwarded so that a Weibo share started from this
        // screen can finish.
        WeiboShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    public final MyTicketCollectResponse.MyTicketCollectData getMData() {
        // properties[0] is the mData reference built in the static initializer.
        return (MyTicketCollectResponse.MyTicketCollectData) this.dataProperty.getValue(this, properties[0]);
    }

    public HashMap viewCache;

    static {
        // Metadata of the delegated mData property.
        KProperty[] propertyArray = new KProperty[1];
        // The name and getter signature identify the property to Kotlin reflection and must match
        // getMData.
        PropertyReference1Impl mDataReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CollectTicketShareActivity.class),
            "mData", "getMData()Lcom/torbetix/app/my_ticket/model/MyTicketCollectResponse$MyTicketCollectData;");
        Reflection.property1(mDataReference);
        propertyArray[0] = mDataReference;
        properties = propertyArray;
        CollectTicketShareActivity.Starter starter = new CollectTicketShareActivity.Starter(null);
        Companion = starter;
    }

    /**
     * Save action: renders the scroll view once and reports the result with a toast, without
     * opening the share dialog.
     */
    public static final class SaveClickAction extends Lambda implements Function0 {
        final CollectTicketShareActivity activity;

        public Object invoke() {
            this.invoke_saveClick();
            return Unit.INSTANCE;
        }

        public final void invoke_saveClick() {
            // The loading dialog shown here is dismissed only in the main-thread runnable below,
            // on success or failure.
            this.activity.showLoadingDialog();
            ShareManager.Companion.getInstance().getSharer().share(this.activity, (NestedScrollView) this.activity._$_findCachedViewById(R.id.share_scroll_view), (ShareCallback) (new ShareCallback() {
                @Override
                public void onShared(ShareData shareData) {
                    // The result is posted to the main thread before the dialog and toast are
                    // touched.
                    AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                        @Override
                        public final void run() {
                            activity.dismissLoadingDialog();
                            // A null shareData is treated as a failed save.
                            if (shareData != null) {
                                TipsToast.INSTANCE.showSaveSuccess();
                            } else {
                                TipsToast.INSTANCE.showSaveError();
                            }

                        }
                    });
                }
            }));
        }

        SaveClickAction(CollectTicketShareActivity activity) {
            super(0);
            this.activity = activity;
        }
    }

    public final static class Starter {
        public Starter() {
        }

        public final void start(Context context, MyTicketCollectResponse.MyTicketCollectData data) {
            // A null context starts nothing.
            if (context != null) {
                // The data goes under "data", the key that dataProperty reads.
                ActivityLauncher.launch(context, CollectTicketShareActivity.class, new Pair[]{TuplesKt.to("data", data)}, 0);
            }
        }

        public Starter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
