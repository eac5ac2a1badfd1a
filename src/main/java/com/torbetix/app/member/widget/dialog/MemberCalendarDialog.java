package com.torbetix.app.member.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.reservation.model.ReservationCalendar;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import app.member.birthday.MemberCalendarCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

/**
 * Member variant of the calendar sheet. Besides the scheme, dates and tips, it also carries start,
 * end and rules texts, and a MemberCalendarCallback presenter.
 */
public final class MemberCalendarDialog extends BottomSheetDialogFragment implements CalendarView.OnCalendarInterceptListener2 {
    public static final Factory FACTORY;
    public MemberCalendarCallback presenter;
    public HashMap viewCache;
    public final Lazy schemeMap;
    public final Lazy tipsText;
    public final Lazy startText;
    public final Lazy endText;
    public final Lazy rulesText;
    public final Lazy startCalendar;
    public final Lazy endCalendar;

    // The method bodies of this class are native and prepared by the vmppro runtime.
    static {
        vmppro.init(303);
        vmppro.init(302);
        vmppro.init(301);
        vmppro.init(300);
        vmppro.init(299);
        vmppro.init(298);
        vmppro.init(297);
        vmppro.init(296);
        vmppro.init(295);
        vmppro.init(294);
        vmppro.init(293);
        vmppro.init(292);
        vmppro.init(291);
        vmppro.init(290);
        vmppro.init(289);
        vmppro.init(288);
        vmppro.init(287);
        vmppro.init(286);
        vmppro.init(285);
        vmppro.init(284);
        vmppro.init(283);
        vmppro.init(282);
        vmppro.init(281);
        FACTORY = new Factory(null);
    }

    /**
     * Providers are lazy, so nothing is read from the arguments until first access.
     */
    public MemberCalendarDialog() {
        this.schemeMap = LazyKt.lazy(new SchemeProvider());
        this.tipsText = LazyKt.lazy(new TipsProvider());
        this.startText = LazyKt.lazy(new StartTextProvider());
        this.endText = LazyKt.lazy(new EndTextProvider());
        this.rulesText = LazyKt.lazy(new RulesProvider());
        this.startCalendar = LazyKt.lazy(new StartCalendarProvider());
        this.endCalendar = LazyKt.lazy(new EndCalendarProvider());
    }

    public final class SchemeProvider extends Lambda implements Function0 {
        static {
            vmppro.init(6934);
            vmppro.init(6933);
        }

        public SchemeProvider() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native HashMap<String, Calendar> invoke_2();
    }

    public final class TipsProvider extends Lambda implements Function0 {
        static {
            vmppro.init(4040);
            vmppro.init(4039);
        }

        public TipsProvider() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String invoke_2();
    }

    public final class StartTextProvider extends Lambda implements Function0 {
        static {
            vmppro.init(6695);
            vmppro.init(6694);
        }

        public StartTextProvider() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String invoke_2();
    }

    public final class EndTextProvider extends Lambda implements Function0 {
        static {
            vmppro.init(4042);
            vmppro.init(4041);
        }

        public EndTextProvider() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String invoke_2();
    }

    public final class RulesProvider extends Lambda implements Function0 {
        static {
            vmppro.init(2235);
            vmppro.init(2234);
        }

        public RulesProvider() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native String invoke_2();
    }

    public final class StartCalendarProvider extends Lambda implements Function0 {
        static {
            vmppro.init(167);
            vmppro.init(166);
        }

        public StartCalendarProvider() {
            super(0);
        }

        public final native Calendar invoke_2();

        @Override
        public native Object invoke();
    }

    public final class EndCalendarProvider extends Lambda implements Function0 {
        static {
            vmppro.init(3182);
            vmppro.init(3181);
        }

        public EndCalendarProvider() {
            super(0);
        }

        public final native Calendar invoke_2();

        @Override
        public native Object invoke();
    }

    public static final native MemberCalendarCallback a(MemberCalendarDialog dialog);

    public static final native void b(MemberCalendarDialog dialog);

    public static final native void c(MemberCalendarDialog dialog);

    @Override
    public native void _$_clearFindViewByIdCache();

    public native View _$_findCachedViewById(int id);

    @Override
    public native View a(LayoutInflater inflater, ViewGroup container);

    public final native void a(int year, int month);

    public final native void b(int year, int month);

    public final native String k();

    public final native String l();

    public final native String m();

    public final native String n();

    public final native Calendar o();

    @Override
    public native void onAttach(Context context);

    @Override
    public native void onDestroy();

    @Override
    public native void onDestroyView();

    @Override
    @SuppressLint("SimpleDateFormat")
    public native void onMonthChange(int year, int month);

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    public final native HashMap<String, Calendar> p();

    public final native Calendar q();

    @SuppressLint("DefaultLocale")
    public final native void r();

    public final native void s();

    public final native void t();

    /**
     * The overloads accept a scheme map with dates, ticket calendar data or reservation data. The
     * static forms with mask and marker look like default-argument bridges.
     */
    public static final class Factory {
        static {
            vmppro.init(4803);
            vmppro.init(4802);
            vmppro.init(4801);
            vmppro.init(4800);
            vmppro.init(4799);
            vmppro.init(4798);
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static native void a(Factory factory, FragmentManager manager, String title, List list, String tips,
                String rules, int mask, Object marker);

        public static native void a(Factory factory, FragmentManager manager, HashMap scheme, String title,
                long startDate, long endDate, String tips, String rules, String note, int mask, Object marker);

        public final native void a();

        public final native void a(FragmentManager manager, String title,
                List<TicketUseableCalendarResponse.TicketUseableCalendarData> data, String tips, String rules);

        public final native void a(FragmentManager manager, String title, List<ReservationCalendar> data, String tips,
                String rules, String note);

        public final native void a(FragmentManager manager, HashMap<String, Calendar> scheme, String title,
                long startDate, long endDate, String tips, String rules, String note);
    }
}
