package com.torbetix.app.operation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import f.l.a.calendar.detail.EventCalendarAdapter;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.operation.widget.ShowFavouriteBean;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

/**
 * 营运时间
 */
@SuppressLint("SetTextI18n")
public final class OperationTimeActivity extends NetworkTempleteActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Holds one entry, built in the static block, describing the "mIsActivity" property that
     * mIsActivityDelegate backs.
     */
    public static final KProperty[] delegatedProperties;
    public static final OperationTimeActivity.Companion Companion;
    public String calendarDateCache;
    public EventCalendarResponse.EventCalendarData eventData;
    public EventCalendarAdapter adapter;
    public boolean isLoaded;
    public HashMap _$_findViewCache;
    /**
     * Reads the "data" extra and falls back to false when the launching intent does not carry it.
     */
    public final ExtraProperty mIsActivityDelegate = ExtraUtils.extra("data", Boolean.valueOf(false));
    /**
     * Both start as empty strings rather than null, so comparisons against them need no null
     * check.
     */
    public String selectedDate = "";
    public String lastDate = "";
    /**
     * Keyed by date string, so each date holds at most one Calendar marker and putting the same
     * date again replaces the earlier one.
     */
    public HashMap<String, Calendar> schemeCalendars = new HashMap<>();

    static {
        // These calls run once, when the class is first loaded, before the property metadata and
        // Companion below are set up.
        vmppro.init(6976);
        vmppro.init(6975);
        vmppro.init(6974);
        vmppro.init(6973);
        vmppro.init(6972);
        vmppro.init(6971);
        vmppro.init(6970);
        vmppro.init(6969);
        vmppro.init(6968);
        vmppro.init(6967);
        vmppro.init(6966);
        vmppro.init(6965);
        vmppro.init(6964);
        vmppro.init(6963);
        vmppro.init(6962);
        vmppro.init(6961);
        vmppro.init(6960);
        vmppro.init(6959);
        vmppro.init(6958);
        vmppro.init(6957);
        // Reflection metadata for the delegated "mIsActivity" property
        KProperty[] properties = new KProperty[1];
        // The name and the signature "getMIsActivity()Z" must match the delegated property
        // exactly; the trailing Z means the getter returns a boolean.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OperationTimeActivity.class), "mIsActivity", "getMIsActivity()Z");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        // The null argument only picks the marker constructor and carries no data.
        Companion = new OperationTimeActivity.Companion(null);
    }

    public static final native String _access$getCalendarDateCache$p(OperationTimeActivity activity);

    public static final native void _access$setCalendarDateCache$p(OperationTimeActivity activity, String value);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    public final native Calendar a(String dateStr, String text);

    public final native String a(int year, int month);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native boolean m();

    public final native void n();

    @Override
    public native boolean onCalendarIntercept(Calendar calendar);

    @Override
    public native void onCalendarInterceptClick(Calendar calendar, boolean isClick);

    @Override
    public native void onCalendarOutOfRange(Calendar calendar);

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public native void onCalendarSelect(Calendar calendar, boolean isClick);

    @Override
    public native void onMonthChange(int year, int month);

    /**
     * EventBus calls this for each posted ShowFavouriteBean, but only while this activity is
     * registered with the bus.
     */
    @Subscribe
    public final native void onShowDetailClickFavourite(ShowFavouriteBean showFavouriteBean);

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean isRefresh);

    @Override
    public native void setupView(int requestCode, boolean success, BaseResponse baseResponse);

    public static final class Companion {
        static {
            vmppro.init(5561);
            vmppro.init(5560);
        }

        public Companion() {}

        /**
         * The marker is ignored; this constructor just delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static native void a(OperationTimeActivity.Companion companion, Context context, boolean isActivity, int mask, Object marker);

        public final native void a(Context context, boolean isActivity);
    }
}
