/*
 * Shows a date picker sheet that slides up over a fading backdrop, built around a CalendarView
 * limited to the range from today to the end of 2099. The constructor wires the clicks on the
 * backdrop, close, arrow and confirm views, plus the calendar callbacks. show() fills in the
 * texts, slides the content in and sets the calendar's date. hide() plays the reverse animation,
 * and the view goes GONE and onClose fires only when that animation ends. A day becomes
 * selectedDate when its first scheme, loaded from TicketCalendarManager, holds a TicketAmountData
 * with state 0 or 1; confirm hands that date to the listener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.ticket.model.TicketAmountResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import androidx.core.view.ViewKt;

import f.g.a.g.h.h.h_2;
import app.util.LanguageHelper;
import app.util.AppNative;
import app.util.DateHelper;
import app.alarm.calendar.CalendarUtil;
import app.alarm.ticket.calendar.TicketCalendarManager;
import app.extensions.TextViewExtKt;
import app.extensions.ViewUtilsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.List;

public final class TicketDatePickerMenuView extends RelativeLayout {
    public static final Companion Companion = new Companion();
    /**
     * Plays the slide-down and fade-out together; its end listener hides the view and reports
     * onClose, so hidden state follows the animation rather than the hide() call.
     */
    public final AnimatorSet closeAnimatorSet;
    private ObjectAnimator openSlideAnimator;
    private ObjectAnimator closeSlideAnimator;
    public View contentView;
    /**
     * Today as {year, month, day}, read once at construction; it sets the lower bound of the
     * calendar range and the left-arrow limit.
     */
    public final int[] currentDate;
    public final AnimatorSet openAnimatorSet;
    /**
     * Upper bound of the calendar range and the month at which the right arrow turns light.
     */
    public final int[] maxDate;
    public OnDatePickerListener listener;
    /**
     * Set as soon as an open or close animation starts, not when it ends.
     */
    public boolean opened;
    /**
     * Becomes true only in the intercept callback; confirm reports a date only while it is true.
     */
    public boolean hasSelection;
    /**
     * Lazily created map from view id to looked-up view, used by findCachedView.
     */
    public HashMap viewCache;
    public ObjectAnimator alphaInAnimator;
    public ObjectAnimator alphaOutAnimator;
    /**
     * The day last accepted by the intercept callback, or the date passed to show(), which may be
     * null.
     */
    public int[] selectedDate;

    public interface OnDatePickerListener {
        void onClose();

        void onConfirm(int[] selectedDate);

        void onDateChanged(int[] selectedDate);

        void onOpen();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public TicketDatePickerMenuView(final Context context) {
        this(context, null, 0);
    }

    public TicketDatePickerMenuView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * All listeners and the calendar range are set up here once, so the inflated layout must
     * contain every id used below.
     */
    public TicketDatePickerMenuView(final Context context, final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);
        this.openAnimatorSet = new AnimatorSet();
        this.closeAnimatorSet = new AnimatorSet();
        final int[] currentDate = todayParts();
        this.currentDate = currentDate;
        // Fixed upper limit; together with currentDate it bounds setRange and the arrow icons.
        this.maxDate = new int[] { 2099, 12, 31 };
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_ticket_datepickermenu_layou, this, true);
        // A tap on the backdrop closes the sheet the same way the close button does.
        this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                h_2.a(this, view);
                TicketDatePickerMenuView.this.hide();
            }
        });
        // Fade-in and fade-out for the backdrop; show() and hide() later pair them with the slide
        // animators.
        this.alphaInAnimator = ObjectAnimator.ofFloat(this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView), "alpha", new float[] { 0.0f, 1.0f });
        this.alphaOutAnimator = ObjectAnimator.ofFloat(this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView), "alpha", new float[] { 1.0f, 0.0f });
        this.openAnimatorSet.setDuration(150L);
        this.closeAnimatorSet.setDuration(150L);
        // Visibility is cleared here rather than in hide() so the slide and fade stay visible
        // until they finish.
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                TicketDatePickerMenuView.this.setVisibility(View.GONE);
                final View cachedView = TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
                cachedView.setVisibility(View.GONE);
                final OnDatePickerListener access$getListener$p = TicketDatePickerMenuView.this.listener;
                if (access$getListener$p != null) {
                    access$getListener$p.onClose();
                }
            }
        });
        ViewUtilsKt.onClick2(this.findCachedView(com.torbetix.app.R.id.time_close), 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TicketDatePickerMenuView.this.hide();
                return Unit.INSTANCE;
            }
        });
        ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setOnMonthChangeListener(new CalendarView.OnCalendarInterceptListener2() {
            @Override
            public final void onMonthChange(final int n, final int n2) {
                TicketDatePickerMenuView.this.updateTitle(n, n2);
                // The left arrow turns light when the shown month is today's month, the lower
                // bound; for example, with today at 2024-05-10, showing 2024/5 lights it.
                if (n == TicketDatePickerMenuView.this.currentDate[0] && n2 == TicketDatePickerMenuView.this.currentDate[1]) {
                    ((AppCompatImageView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.time_left)).setImageResource(com.torbetix.app.R.drawable.ic_arrow_circle_menu_left_light);
                }
                else {
                    ((AppCompatImageView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.time_left)).setImageResource(com.torbetix.app.R.drawable.ic_arrow_circle_menu_left);
                }
                // The right arrow turns light at the December 2099 bound.
                if (n == TicketDatePickerMenuView.this.maxDate[0] && n2 == TicketDatePickerMenuView.this.maxDate[1]) {
                    ((AppCompatImageView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.time_right)).setImageResource(com.torbetix.app.R.drawable.ic_arrow_circle_menu_right_light);
                }
                else {
                    ((AppCompatImageView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.time_right)).setImageResource(com.torbetix.app.R.drawable.ic_arrow_circle_menu_right);
                }
                final OnDatePickerListener access$getListener$p = TicketDatePickerMenuView.this.listener;
                if (access$getListener$p != null) {
                    // The listener gets the newly shown month with day fixed at 1, e.g. {2024, 6,
                    // 1}.
                    access$getListener$p.onDateChanged(new int[] { n, n2, 1 });
                }
            }
        });
        ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(final Calendar calendar) {
                // Returns true unless the day carries ticket data with state 0 or 1; days with no
                // schemes or other data also return true.
                boolean b = true;
                final List<Calendar.Scheme> schemes = calendar.getSchemes();
                Calendar.Scheme scheme;
                Object data;
                // Only the first scheme of the day is checked.
                if (schemes != null && (scheme = CollectionsKt.firstOrNull(schemes)) != null) {
                    data = scheme.getData();
                }
                else {
                    data = null;
                }
                final TicketAmountResponse.TicketAmountData ticketAmountData;
                if (data instanceof TicketAmountResponse.TicketAmountData) {
                    ticketAmountData = (TicketAmountResponse.TicketAmountData)data;
                }
                else {
                    ticketAmountData = null;
                }
                if (ticketAmountData != null) {
                    final Integer state = ticketAmountData.getState();
                    // Only state 0 or 1 lets the day through; its date is stored and marked as the
                    // selection, and false is returned.
                    if ((state == null || state != 0) && (state == null || state != 1)) {
                        b = true;
                    }
                    else {
                        TicketDatePickerMenuView.this.selectedDate = new int[] { calendar.getYear(), calendar.getMonth(), calendar.getDay() };
                        TicketDatePickerMenuView.this.hasSelection = true;
                        b = false;
                    }
                }
                return b;
            }

            @Override
            public void onCalendarInterceptClick(final Calendar calendar, final boolean b) {
            }
        });
        ViewUtilsKt.onClick2(this.findCachedView(com.torbetix.app.R.id.time_left), 400L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((CalendarView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.calendar)).scrollToPre(true);
                return Unit.INSTANCE;
            }
        });
        ((AppCompatImageView)this.findCachedView(com.torbetix.app.R.id.time_left)).setImageResource(com.torbetix.app.R.drawable.ic_arrow_circle_menu_left_light);
        ViewUtilsKt.onClick2(this.findCachedView(com.torbetix.app.R.id.time_right), 400L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ((CalendarView)TicketDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.calendar)).scrollToNext(true);
                return Unit.INSTANCE;
            }
        });
        // Confirm reports selectedDate only after a day passed the intercept check; either way it
        // closes the sheet.
        ViewUtilsKt.onClick2(this.findCachedView(com.torbetix.app.R.id.confirmView), 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (hasSelection) {
                    final int[] access$getSelectedDate$p = TicketDatePickerMenuView.this.selectedDate;
                    if (access$getSelectedDate$p != null) {
                        final OnDatePickerListener access$getListener$p = TicketDatePickerMenuView.this.listener;
                        if (access$getListener$p != null) {
                            access$getListener$p.onConfirm(access$getSelectedDate$p);
                        }
                    }
                }
                TicketDatePickerMenuView.this.hide();
                return Unit.INSTANCE;
            }
        });
        ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setRange(this.currentDate[0], this.currentDate[1], this.currentDate[2], this.maxDate[0], this.maxDate[1], this.maxDate[2]);
        // On a freshly built view selectedDate is still unset, so this clears the calendar's
        // single selection.
        final int[] selectedDate = this.selectedDate;
        if (selectedDate != null) {
            ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).scrollToCalendar(selectedDate[0], selectedDate[1], selectedDate[2]);
        }
        else {
            ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).clearSingleSelect();
        }
    }

    /**
     * The null check lets layouts without the not-applicable row use this call harmlessly.
     */
    public final void setNotApplicableVisible(final boolean visible) {
        final LinearLayout layout = (LinearLayout)this.findCachedView(com.torbetix.app.R.id.ll_not_applicable);
        if (layout != null) {
            ViewKt.setVisible(layout, visible);
        }
    }

    public final void setOnConfirmClickListener(final OnDatePickerListener listener) {
        this.listener = listener;
    }

    // Bits in the mask select default values for the omitted trailing arguments.
    public static void show$default(final TicketDatePickerMenuView ticketDatePickerMenuView, final int[] array, boolean b, boolean b2, String s, String s2, final int n, final Object o) {
        // Each set bit replaces one argument; e.g. a mask of 0x1E calls show(array, false, true,
        // null, null). Bit 0x1 is not checked, so the array is always passed through.
        if ((n & 0x2) != 0x0) {
            b = false;
        }
        if ((n & 0x4) != 0x0) {
            b2 = true;
        }
        if ((n & 0x8) != 0x0) {
            s = null;
        }
        if ((n & 0x10) != 0x0) {
            s2 = null;
        }
        ticketDatePickerMenuView.show(array, b, b2, s, s2);
    }

    /**
     * In Chinese the title comes from a format string with year and month. Otherwise it is
     * DateHelper.instance.a of the month minus one, a space and the year; for example, 2024 and 3
     * give a(2) + " 2024".
     */
    public final void updateTitle(final int n, final int n2) {
        ((AppTextView)this.findCachedView(com.torbetix.app.R.id.time_title)).setText(LanguageHelper.isChinese() ? this.getContext().getString(com.torbetix.app.R.string.date_month_String, new Object[] { String.valueOf(n), String.valueOf(n2) }) : (DateHelper.instance.a(n2 - 1) + " " + n));
    }

    /**
     * Looks up a view once and reuses it. A null result is stored too, but a null entry reads the
     * same as a miss, so a missing id is looked up again each time.
     */
    public View findCachedView(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById;
        final View view = (View)this.viewCache.get(n);
        if ((viewById = view) == null) {
            viewById = this.findViewById(n);
            this.viewCache.put(n, viewById);
        }
        return viewById;
    }

    public final boolean isOpened() {
        return this.opened;
    }

    /**
     * Reloads the scheme data the intercept callback reads, so the selectable days change after
     * new data arrives.
     */
    public final void refreshSchemeDate() {
        ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setSchemeDate(TicketCalendarManager.getInstance().getSchemeDates());
    }

    /**
     * b switches to the gold colour scheme with title and s as description; b2 false hides the
     * description. The texts change even when the guards below stop the opening.
     */
    @SuppressLint({ "ObjectAnimatorBinding" })
    public final void show(final int[] selectedDate, final boolean b, final boolean b2, final String s, final String text) {
        ((ConstraintLayout)this.findCachedView(com.torbetix.app.R.id.layout)).bringToFront();
        final ConstraintLayout constraintLayout = (ConstraintLayout)this.findCachedView(com.torbetix.app.R.id.layout);
        constraintLayout.setVisibility(View.VISIBLE);
        this.contentView = this.findCachedView(com.torbetix.app.R.id.layout);
        final AppTextView appTextView = (AppTextView)this.findCachedView(com.torbetix.app.R.id.des_tv);
        // A null text falls back to the default choose-date tip.
        TextViewExtKt.setTextWithGone(appTextView, (text == null) ? this.getContext().getString(com.torbetix.app.R.string.ticket_choose_date_tip) : text);
        if (b) {
            final AppTextView appTextView2 = (AppTextView)this.findCachedView(com.torbetix.app.R.id.title_tv);
            appTextView2.setText(this.getContext().getString(com.torbetix.app.R.string.vip_detail_choose_date_title));
            final AppTextView appTextView3 = (AppTextView)this.findCachedView(com.torbetix.app.R.id.des_tv);
            appTextView3.setTextColor(AppNative.getColor(com.torbetix.app.R.color.color_bf9a47));
            appTextView3.setText(s);
            final int color = ContextCompat.getColor(this.getContext(), com.torbetix.app.R.color.color_bf9a47);
            ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setOtherMonthLunarTextColor(color);
            ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setSelectedColor(ContextCompat.getColor(this.getContext(), com.torbetix.app.R.color.foreground_color_D2AC55_alpha_20), color, color);
        }
        // Runs after the text is set, so b2 false hides the description whatever text was given.
        if (!b2) {
            ((AppTextView)this.findCachedView(com.torbetix.app.R.id.des_tv)).setVisibility(View.GONE);
        }
        try {
            // A second call while opening does nothing, and neither does a call while the view is
            // already VISIBLE.
            if (this.openAnimatorSet.isRunning()) {
                return;
            }
            if (this.contentView == null || this.getVisibility() == View.VISIBLE) {
                return;
            }
            // Both the root and the backdrop must be VISIBLE before the animation, because the
            // close listener set them GONE.
            this.setVisibility(View.VISIBLE);
            final View cachedView = this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
            cachedView.setVisibility(View.VISIBLE);
            // The start offset is the content height, so the sheet enters from fully below its
            // resting place. If the content has not been measured yet, the height is 0 and it
            // appears without sliding.
            // The slide is added to the set once and given the current height on each open.
            if (this.openSlideAnimator == null) {
                this.openSlideAnimator = ObjectAnimator.ofFloat(this.contentView, "translationY", new float[] { (float)this.contentView.getHeight(), 0.0f });
                this.openSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.openAnimatorSet.playTogether(this.openSlideAnimator, this.alphaInAnimator);
            } else {
                this.openSlideAnimator.setFloatValues(new float[] { (float)this.contentView.getHeight(), 0.0f });
            }
            this.openAnimatorSet.start();
            // Marked open at animation start; isOpened() reports true during the slide.
            this.opened = true;
            ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setSchemeDate(TicketCalendarManager.getInstance().getSchemeDates());
            // With a date, the title and selection move to it, e.g. {2024, 7, 15} shows July 2024
            // with the 15th selected.
            if (selectedDate != null) {
                this.updateTitle(selectedDate[0], selectedDate[1]);
                ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setSelectedCalendar(selectedDate[0], selectedDate[1], selectedDate[2]);
            }
            else {
                // Without a date the calendar moves to today, then clears the selection so no day
                // appears chosen.
                final int[] currentDate = todayParts();
                if (currentDate != null) {
                    this.updateTitle(currentDate[0], currentDate[1]);
                    ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).setSelectedCalendar(currentDate[0], currentDate[1], currentDate[2]);
                }
                ((CalendarView)this.findCachedView(com.torbetix.app.R.id.calendar)).clearSingleSelect();
            }
            // Stores the argument even when null, so a confirm before any tap reports only if the
            // intercept check had already set a date.
            this.selectedDate = selectedDate;
            final OnDatePickerListener listener = this.listener;
            if (listener != null) {
                listener.onOpen();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors show(): a close already running or content not yet set makes the call return, and
     * errors are swallowed.
     */
    @SuppressLint({ "ObjectAnimatorBinding" })
    public final void hide() {
        try {
            if (this.closeAnimatorSet.isRunning()) {
                return;
            }
            if (this.contentView == null) {
                return;
            }
            // Slides from the resting place down by the content height, measured again on every
            // close.
            if (this.closeSlideAnimator == null) {
                this.closeSlideAnimator = ObjectAnimator.ofFloat(this.contentView, "translationY", new float[] { 0.0f, (float)this.contentView.getHeight() });
                this.closeSlideAnimator.setInterpolator(new DecelerateInterpolator());
                this.closeAnimatorSet.playTogether(this.closeSlideAnimator, this.alphaOutAnimator);
            } else {
                this.closeSlideAnimator.setFloatValues(new float[] { 0.0f, (float)this.contentView.getHeight() });
            }
            this.closeAnimatorSet.start();
            // Cleared at animation start; the view stays visible until the close listener runs.
            this.opened = false;
        }
        catch (Exception ex) {}
    }

    /** Today as {year, month, day} (month from 1), as the calendar widgets count. */
    private static int[] todayParts() {
        com.torbetix.app.widget.calendarview2.Calendar today = CalendarUtil.getCurrentDate();
        // Returns null when CalendarUtil gives no current date.
        return today == null ? null : new int[]{today.getYear(), today.getMonth(), today.getDay()};
    }
}
