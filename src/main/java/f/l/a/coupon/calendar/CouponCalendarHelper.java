/*
 * Opens a calendar dialog that marks the dates from a list of usable-date records, with a
 * selectable window running from now to about one hundred years ahead. Both show methods turn the
 * list into a map of calendar schemes through CalendarSchemeMapper and take the lower and upper
 * bounds from the two time methods. They replace a null product name with an empty string and hand
 * everything to the dialog factory on the activity's support FragmentManager. They differ only in
 * that showCalendarDialog returns early when the list is null or empty.
 */
package f.l.a.coupon.calendar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.member.widget.dialog.CouponCalendarDialog;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse.TicketUseableCalendarData;
import com.torbetix.app.widget.calendarview2.Calendar;

import androidx.fragment.app.FragmentManager;

import app.member.birthday.CalendarSchemeMapper;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券相关的日历对话框辅助。
 * 提供常用的时间边界计算与对话框展示能力。
 */
public final class CouponCalendarHelper {
 
    // ============ 时间工具 ============

    /**
     * 允许选择的最大时间：当前时间起往后 100 年（按每年 365 天计）。
     */
    public static long getMaxSelectableTime() {
        // The offset is 100 × 365 × 86,400 × 1,000 = 3,153,600,000,000 ms, kept as a long literal
        // so the sum cannot overflow int arithmetic.
        return System.currentTimeMillis() + 3153600000000L;
    }

    /**
     * 当前时间戳（毫秒）。
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
 
    // ============ 日历对话框 ============
 
    /**
     * 根据可用日期列表展示日历对话框。
     */
    public static void showCalendarDialog(
            @Nullable FragmentActivity activity,
            @Nullable List<TicketUseableCalendarData> usableList,
            @Nullable String productName
    ) {
        FragmentActivity act = activity;
        // With no activity there is no FragmentManager to show the dialog on, so nothing happens.
        if (act == null) return;
        // A null or empty list shows no dialog at all, instead of a calendar with no marked dates.
        boolean isEmpty = (usableList == null) || usableList.isEmpty();
        if (isEmpty) return;
 
        HashMap<String, Calendar> schemeMap = CalendarSchemeMapper.ticketCalendarSchemes(usableList);
        // The lower bound is read from the clock separately from the upper bound, so the two calls
        // may see slightly different instants.
        long minTime = getCurrentTimeMillis();
        long maxTime = getMaxSelectableTime();
        String nameText = productName == null ? "" : productName;
 
        FragmentManager fm = act.getSupportFragmentManager();
        CouponCalendarDialog.FACTORY.show(fm, schemeMap, minTime, maxTime, nameText);
    }
 
    /**
     * （不做校验）直接使用给定集合展示对话框。
     */
    public static void showCalendarDialogUnchecked(
            @Nullable FragmentActivity activity,
            @Nullable List<TicketUseableCalendarData> usableList,
            @Nullable String productName
    ) {
        FragmentActivity act = activity;
        if (act == null) return;
        // The list goes straight to the mapper, without the null or empty check that
        // showCalendarDialog makes.
        HashMap<String, Calendar> schemeMap = CalendarSchemeMapper.ticketCalendarSchemes(usableList);
        long minTime = getCurrentTimeMillis();
        long maxTime = getMaxSelectableTime();
        String nameText = productName == null ? "" : productName;
 
        FragmentManager fm = act.getSupportFragmentManager();
        CouponCalendarDialog.FACTORY.show(fm, schemeMap, minTime, maxTime, nameText);
    }
}
