/*
 * Shows a slide-up panel with a multi-select calendar, a month title with previous and next
 * arrows, a heading and a confirm button, and reports what happens to an OnConfirmListener. The
 * constructor inflates the layout, builds the fade animators on the transparent background, limits
 * the calendar to today onward, and wires the calendar and button callbacks. openMenu must run
 * before closeMenu can do anything, because openMenu is what stores the panel in menuLayout. Both
 * methods post their work so the panel height is read after layout. setTimeData gives dates their
 * schemes and sets toastType, which gates both the toast and the date-list callback.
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
import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.packet.model.PackageSelectTimeResponse;
import com.torbetix.app.widget.calendarview.QuickMultMonthView;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;
import com.torbetix.app.widget.calendarview2.MonthViewPager;

import androidx.viewpager.widget.PagerAdapter;

import app.alarm.ToastUtils;
import app.alarm.calendar.CalendarUtil;
import app.alarm.locale.MonthNames;
import app.extensions.ViewUtilsKt;
import app.util.DateHelper;
import app.util.LocaleUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/***
 * 多选日期弹出菜单view
 */
@SuppressLint("SetTextI18n")
public final class TicketMultDatePickerMenuView extends RelativeLayout {


    static {
        // Creates one Companion when the class loads and keeps no reference to it; Companion has
        // nothing beyond its two constructors.
        new com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.Companion(null);
    }

    /**
     * 菜单布局
     */
    public View menuLayout;
    /**
     * 判断是否是展开状态
     */
    public boolean menuOpen;

    /**
     * Starts at 0 and is replaced by the type passed to setTimeData. Only the value 0 lets
     * onNormal show its toast and onListCalendar pass dates on. Any other value also turns the
     * calendar's scheme check off.
     */
    public Integer toastType = 0;//提示类型

    /**
     * Both fades drive the alpha of the transparent background. They are built here but only run
     * once openMenu or closeMenu adds them to its set on its first posted run.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;

    /**
     * These two sets are kept for the life of the view. openMenu and closeMenu add their slide
     * animator to them once and give it the current height each time before start.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    /**
     * Null until the first posted open. It uses an AccelerateDecelerateInterpolator and moves
     * translationY from the panel height to 0, so the panel starts pushed down by its full height
     * and rises into place.
     */
    private ObjectAnimator openSlideAnimator;
    /**
     * Null until the first posted close. It decelerates translationY from 0 to the panel height,
     * pushing the panel down by its own height.
     */
    private ObjectAnimator closeSlideAnimator;
    /**
     * Set only through setOnConfirmClickListener. Each of the four call sites checks it for null,
     * so with no listener the events are simply dropped.
     */
    public com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener confirmListener;
    /**
     * Maps boxed view ids to views under this layout; findCachedView creates and fills it lazily.
     */
    public HashMap viewCache;

    /**
     * Replaces the month view class that the constructor sets, QuickMultMonthView, on the same
     * calendar.
     */
    public final void setMonthView(@NotNull Class<?> monthView) {
        Intrinsics.checkNotNullParameter(monthView, "monthView");
        ((CalendarView) findCachedView(com.torbetix.app.R.id.mCalendarView))
                .setMonthView(monthView);

    }

    public final void setOnConfirmClickListener(@NotNull OnConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.confirmListener = listener;
    }

    /**
     * Turns the confirm text view on or off. ConfirmClick itself checks only that at least one
     * date is selected and that a listener is set.
     */
    public final void setOnConfirmenable(boolean value) {
        TextView confirmView = (TextView) findCachedView(com.torbetix.app.R.id.confirmView);
        Intrinsics.checkNotNullExpressionValue(confirmView, "confirmView");
        confirmView.setEnabled(value);
    }

    /**
     * Inflation has to come first, because every findCachedView call below looks up a child of the
     * inflated layout. Before inflation, findViewById would find nothing.
     */
    public TicketMultDatePickerMenuView(@NotNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_ticket_multi_datepickermenu_layout, this, true);


        // The fades are two separate animators on the same property: 0 to 1 for opening and 1 to 0
        // for closing.
        this.fadeInAnimator =
                ObjectAnimator.ofFloat(findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView),
                        "alpha", new float[]{0.0F, 1.0F});
        this.fadeOutAnimator = ObjectAnimator.ofFloat(findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView),
                "alpha", new float[]{1.0F, 0.0F});
        // AnimatorSet.setDuration applies 150 ms to every child animator, so the slide and the
        // fade in each set finish together.
        this.openAnimatorSet.setDuration(150L);
        this.closeAnimatorSet.setDuration(150L);
        // Hiding waits for the end of the close animation so the slide stays visible while it
        // runs. Setting this view to GONE here is also what lets the next openMenu pass its
        // visibility check.
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.setVisibility(View.GONE);
                View bgView = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
                Intrinsics.checkNotNullExpressionValue(bgView, "dropDownMenuTransparentBgView");
                bgView.setVisibility(View.GONE);
                com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener listener = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.confirmListener;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // Titles the header with today's month before the calendar reports any month change.
        this.showCurrentMonth();
        CalendarView calendarView = (CalendarView) findCachedView(com.torbetix.app.R.id.mCalendarView);
        if (calendarView != null) {
            calendarView.setMonthView(QuickMultMonthView.class);
            // Three dates by default; setTimeData replaces this with its maxSelectSize argument.
            calendarView.setMaxMultiSelectSize(3);
            com.torbetix.app.widget.calendarview2.Calendar calendar = CalendarUtil.getCurrentDate();
            Intrinsics.checkNotNullExpressionValue(calendar, "CalendarUtil.getCurrentDate()");
            int year = calendar.getYear();
            com.torbetix.app.widget.calendarview2.Calendar monthCalendar = CalendarUtil.getCurrentDate();
            Intrinsics.checkNotNullExpressionValue(monthCalendar, "CalendarUtil.getCurrentDate()");
            int month = monthCalendar.getMonth();
            com.torbetix.app.widget.calendarview2.Calendar dayCalendar = CalendarUtil.getCurrentDate();
            Intrinsics.checkNotNullExpressionValue(dayCalendar, "CalendarUtil.getCurrentDate()");
            // The selectable range starts at today's year, month and day and ends at year 3000,
            // month 12, day 30. today's date is read three times, once for each field.
            calendarView.setRange(year, month, dayCalendar.getDay(), 3000, 12, 30);
            // Every month the calendar moves to rewrites the header title through onMonthChange2.
            calendarView.setOnMonthChangeListener(new CalendarView.OnCalendarInterceptListener2() {
                @Override
                public final void onMonthChange(int year, int month) {
                    com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.onMonthChange2(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this, year, month);
                }
            });
            calendarView.setOnNormalListener(new CalendarView.OnNormalListener() {
                @Override
                public final void onNormal(@Nullable List<com.torbetix.app.widget.calendarview2.Calendar> list) {
                        // The passed list is not used. With toastType 0 the hotel_all_date_normal
                        // text is shown. With any other type the text stays empty and the length
                        // check skips the toast.
                        Integer type = toastType;
                        String toastText = "";
                        if (type != null && type == 0) {
                            toastText = context.getString(com.torbetix.app.R.string.hotel_all_date_normal);

                        }
                        Intrinsics.checkNotNullExpressionValue((Object)toastText,"if (mToastType == 0){//\u6709\u2026     \"\"\n                }");
                        if (toastText.length() > 0) {
                            ToastUtils.INSTANCE.show(toastText);
                        }

                }

            });
            calendarView.setOnListCalendarListener(new CalendarView.OnListCalendarListener() {
                @Override
                public final void onListCalendar(@Nullable List<com.torbetix.app.widget.calendarview2.Calendar> list) {
                    // Forwards dates only when toastType is 0, the list is non-empty and a
                    // listener is set. A null list fails the not-null check before the empty check
                    // is reached.
                    Integer toastType = TicketMultDatePickerMenuView.this.toastType;
                    if (toastType != null && toastType == 0) {
                        Intrinsics.checkNotNullExpressionValue(list, "dates");
                        if (!list.isEmpty()) {
                            OnConfirmListener confirmListener = TicketMultDatePickerMenuView.this.confirmListener;
                            if(confirmListener != null){
                                confirmListener.onDatesSelected(list);
                            }
                        }
                    }
                }
            });
        }
        this.setupClickListeners();
    }

    /**
     * Fills defaults by bit: bit 2 replaces attr with null and bit 4 replaces defStyleAttr with 0.
     * So mask 6 yields (context, null, 0), and mask 4 keeps attr and yields 0.
     */
    public TicketMultDatePickerMenuView(@NotNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TicketMultDatePickerMenuView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public TicketMultDatePickerMenuView(@NotNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    /**
     * Static setter used from the posted runnables. openMenu sets true and closeMenu sets false
     * when their animations start, not when they end.
     */
    public static final void setMenuOpen(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView view, boolean menuOpen) {
        view.menuOpen = menuOpen;
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void closeMenu() {
        // A call while the close set is still running is dropped. Without menuLayout, which only
        // openMenu assigns, there is no panel to slide.
        if (!this.closeAnimatorSet.isRunning()) {
            if (this.menuLayout != null) {
                // Posted so the panel height is read after any pending layout. For example, a 600
                // px panel slides from translationY 0 to 600.
                this.post((Runnable) (new Runnable() {
                    public final void run() {
                        ObjectAnimator animator = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeSlideAnimator;
                        if (animator == null) {
                            animator = ObjectAnimator.ofFloat(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout, "translationY",
                                    new float[]{0.0F, (float) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout.getHeight()});
                            animator.setInterpolator(new DecelerateInterpolator());
                            com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeSlideAnimator = animator;
                            // The slide joins the set only here, on first use. Later calls just
                            // reset its values, so the set never holds two slides.
                            com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeAnimatorSet.playTogether(new Animator[]{(Animator) animator, (Animator) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.fadeOutAnimator});
                        } else {
                            animator.setFloatValues(new float[]{0.0F, (float) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout.getHeight()});
                        }
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeAnimatorSet.start();
                        // menuOpen goes false as soon as the animation starts; the visibility
                        // changes wait for the end listener in the constructor.
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.setMenuOpen(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this, false);
                    }
                }));
            }
        }
    }

    /**
     * Wires the background, close, arrow and confirm clicks. Both close targets and confirm pass
     * 1000 as the second argument of onClickView, and the two month arrows pass 400.
     */
    public final void setupClickListeners() {
        View dropDownMenuTransparentBgView = this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
        // Only the background lookup is null-checked. The other four views must exist, or their
        // not-null checks below throw.
        if (dropDownMenuTransparentBgView != null) {
            final class BackgroundClick extends Lambda implements Function1 {
                public BackgroundClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object view) {
                    this.onClick((View) view);
                    return Unit.INSTANCE;
                }

                public final void onClick(@NotNull View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Tapping the dimmed background closes the panel the same way as the close
                    // icon.
                    com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeMenu();
                }

            }
            ViewUtilsKt.onClickView(dropDownMenuTransparentBgView, 1000L, new BackgroundClick());
        }

        AppCompatImageView closeView = (AppCompatImageView) this.findCachedView(com.torbetix.app.R.id.time_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "time_close");
        final class CloseClick extends Lambda implements Function1 {
            public CloseClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.closeMenu();
            }
        }
        ViewUtilsKt.onClickView(closeView, 1000L, new CloseClick());
        AppCompatImageView leftView = (AppCompatImageView) this.findCachedView(com.torbetix.app.R.id.time_left);
        Intrinsics.checkNotNullExpressionValue(leftView, "time_left");
        final class PreviousMonthClick extends Lambda implements Function1 {
            public PreviousMonthClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CalendarView calendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                Intrinsics.checkNotNullExpressionValue(calendarView, "mCalendarView");
                ViewPager monthViewPager = calendarView.getMonthViewPager();
                Intrinsics.checkNotNullExpressionValue(monthViewPager, "mCalendarView.monthViewPager");
                // Item 0 is the first month of the range, so the left arrow does nothing there.
                // Otherwise it moves one page back, for example from item 5 to item 4.
                if (monthViewPager.getCurrentItem() != 0) {
                    CalendarView targetCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                    Intrinsics.checkNotNullExpressionValue(targetCalendarView, "mCalendarView");
                    MonthViewPager targetPager = targetCalendarView.getMonthViewPager();
                    Intrinsics.checkNotNullExpressionValue(targetPager, "mCalendarView.monthViewPager");
                    CalendarView currentCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                    Intrinsics.checkNotNullExpressionValue(currentCalendarView, "mCalendarView");
                    ViewPager monthViewPager2 = currentCalendarView.getMonthViewPager();
                    Intrinsics.checkNotNullExpressionValue(monthViewPager2, "mCalendarView.monthViewPager");
                    targetPager.setCurrentItem(monthViewPager2.getCurrentItem() - 1);
                }

            }
        }
        ViewUtilsKt.onClickView(leftView, 400L, new PreviousMonthClick());
        AppCompatImageView rightView = (AppCompatImageView) this.findCachedView(com.torbetix.app.R.id.time_right);
        Intrinsics.checkNotNullExpressionValue(rightView, "time_right");
        final class NextMonthClick extends Lambda implements Function1 {
            public NextMonthClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CalendarView calendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                Intrinsics.checkNotNullExpressionValue(calendarView, "mCalendarView");
                ViewPager currentPager = calendarView.getMonthViewPager();
                Intrinsics.checkNotNullExpressionValue(currentPager, "mCalendarView.monthViewPager");
                int i = currentPager.getCurrentItem();
                CalendarView adapterCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                Intrinsics.checkNotNullExpressionValue(adapterCalendarView, "mCalendarView");
                ViewPager adapterPager = adapterCalendarView.getMonthViewPager();
                Intrinsics.checkNotNullExpressionValue(adapterPager, "mCalendarView.monthViewPager");
                PagerAdapter adapter = adapterPager.getAdapter();
                // A pager without an adapter throws here. With an adapter, the last index is
                // getCount() - 1.
                if (adapter == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkNotNullExpressionValue(adapter, "mCalendarView.monthViewPager.adapter!!");
                // Moves forward only while below the last page. With 10 pages, item 8 goes to 9
                // and item 9 stays put.
                if (i < adapter.getCount() - 1) {
                    CalendarView targetCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                    Intrinsics.checkNotNullExpressionValue(targetCalendarView, "mCalendarView");
                    MonthViewPager monthViewPager = targetCalendarView.getMonthViewPager();
                    Intrinsics.checkNotNullExpressionValue(monthViewPager, "mCalendarView.monthViewPager");
                    CalendarView currentCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                    Intrinsics.checkNotNullExpressionValue(currentCalendarView, "mCalendarView");
                    ViewPager pager = currentCalendarView.getMonthViewPager();
                    Intrinsics.checkNotNullExpressionValue(pager, "mCalendarView.monthViewPager");
                    monthViewPager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        }
        ViewUtilsKt.onClickView(rightView, 400L, new NextMonthClick());
        TextView confirmView = (TextView) this.findCachedView(com.torbetix.app.R.id.confirmView);
        Intrinsics.checkNotNullExpressionValue(confirmView, "confirmView");
        final class ConfirmClick extends Lambda implements Function1 {
            public ConfirmClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CalendarView calendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                Intrinsics.checkNotNullExpressionValue(calendarView, "mCalendarView");
                Collection selected = calendarView.getMultiSelectCalendars();
                Intrinsics.checkNotNullExpressionValue(selected, "mCalendarView.multiSelectCalendars");
                // Nothing is sent while no date is selected. The dates are read again for the
                // call, and the panel stays open, because this click does not call closeMenu.
                if (!selected.isEmpty() && confirmListener != null) {
                    com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener listener = confirmListener;
                    CalendarView selectedCalendarView = (CalendarView) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.mCalendarView);
                    Intrinsics.checkNotNullExpressionValue(selectedCalendarView, "mCalendarView");
                    List<com.torbetix.app.widget.calendarview2.Calendar> selectedDates = selectedCalendarView.getMultiSelectCalendars();
                    Intrinsics.checkNotNullExpressionValue(selectedDates, "mCalendarView.multiSelectCalendars");
                    listener.onConfirm(selectedDates);
                }

            }
        }
        ViewUtilsKt.onClickView(confirmView, 1000L, new ConfirmClick());
    }

    /**
     * Reads today's date once for the year and once for the month, and hands both to updateTitle.
     */
    public final void showCurrentMonth() {
        com.torbetix.app.widget.calendarview2.Calendar yearCalendar = CalendarUtil.getCurrentDate();
        Intrinsics.checkNotNullExpressionValue(yearCalendar, "CalendarUtil.getCurrentDate()");
        int year = yearCalendar.getYear();
        com.torbetix.app.widget.calendarview2.Calendar monthCalendar = CalendarUtil.getCurrentDate();
        Intrinsics.checkNotNullExpressionValue(monthCalendar, "CalendarUtil.getCurrentDate()");
        this.updateTitle(year, monthCalendar.getMonth());
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void openMenu() {
        // The panel is raised and made visible before the animation check. menuLayout is
        // reassigned on every call so that closeMenu can find it.
        ConstraintLayout layout = (ConstraintLayout) this.findCachedView(com.torbetix.app.R.id.layout);
        layout.bringToFront();
        ConstraintLayout layout1 = (ConstraintLayout) this.findCachedView(com.torbetix.app.R.id.layout);
        Intrinsics.checkNotNullExpressionValue(layout1, "layout");
        layout1.setVisibility(View.VISIBLE);
        this.menuLayout = (View) ((ConstraintLayout) this.findCachedView(com.torbetix.app.R.id.layout));
        // A call while the open set is still running is dropped.
        if (!this.openAnimatorSet.isRunning() && this.menuLayout != null) {
            this.post((Runnable) (new Runnable() {
                public final void run() {
                    // Only acts when this view is not already visible, so repeated opens with no
                    // finished close in between do nothing. The close listener's switch to GONE is
                    // what re-arms this.
                    if (com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.getVisibility() != View.VISIBLE) {
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.setVisibility(View.VISIBLE);
                        View bgView = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.findCachedView(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
                        Intrinsics.checkNotNullExpressionValue(bgView, "dropDownMenuTransparentBgView");
                        bgView.setVisibility(View.VISIBLE);
                        ObjectAnimator openAnimator = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.openSlideAnimator;
                        if (openAnimator == null) {
                            // Built once from the current height. A 600 px panel starts at
                            // translationY 600 and rises to 0 while the background fades in.
                            openAnimator = ObjectAnimator.ofFloat(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout, "translationY",
                                    new float[]{(float) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout.getHeight(), 0.0F});
                            openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.openSlideAnimator = openAnimator;
                            com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.openAnimatorSet.playTogether(new Animator[]{(Animator) openAnimator, (Animator) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.fadeInAnimator});
                        } else {
                            openAnimator.setFloatValues(new float[]{(float) com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.menuLayout.getHeight(), 0.0F});
                        }
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.openAnimatorSet.start();
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.setMenuOpen(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this, true);
                        // onOpen fires as the open animation starts, not when it ends.
                        com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener listener = com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.this.confirmListener;
                        if (listener != null) {
                            listener.onOpen();
                        }
                    }

                }
            }));
        }
    }

    /**
     * Static bridge that the month-change listener uses to reach updateTitle on this view.
     */
    public static final void onMonthChange2(com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView view, int yearString, int monthString) {
        view.updateTitle(yearString, monthString);
    }

    /**
     * Expects a 1-based month. In Chinese locales the title is the year, the trip_year text, the
     * month number and the trip_month text. Otherwise month 3 takes MonthNames.MONTHS[2], followed
     * by two spaces and the year.
     */
    public final void updateTitle(int yearString, int monthString) {
        TextView titleView = (TextView) this.findCachedView(com.torbetix.app.R.id.time_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "time_title");
        String text = ((LocaleUtils.isChinese()) ? (yearString + this.getContext().getString(com.torbetix.app.R.string.trip_year) + String.valueOf(monthString) +
                this.getContext().getString(com.torbetix.app.R.string.trip_month)) : (MonthNames.MONTHS[monthString - 1] + "  " + yearString));
        titleView.setText(text);
    }


    /**
     * 设置日期状态、标题和提示类型
     */

    public final void setTimeData(@NotNull List<PackageSelectTimeResponse.TimeModel> listDate, int maxSelectSize, @NotNull String title, int type) {
        Intrinsics.checkNotNullParameter(listDate, "listDate");
        Intrinsics.checkNotNullParameter(title, "title");
        Iterator iterator;
        // An empty list adds no scheme dates, but the type, heading and maximum below are still
        // applied.
        if (!listDate.isEmpty()) {
            for (iterator = listDate.iterator(); iterator.hasNext(); ) {
                Object element = iterator.next();
                PackageSelectTimeResponse.TimeModel it = (PackageSelectTimeResponse.TimeModel) element;
                // Each date string is passed with the pattern yyyy-MM-dd to DateHelper.instance.b,
                // and the result is turned into a calendar date by CalendarUtil.toCalendar.
                com.torbetix.app.widget.calendarview2.Calendar date = CalendarUtil.toCalendar(DateHelper.instance.b(it.getDate(), "yyyy-MM-dd"));
                String scheme;
                Integer status;
                // Status 0 gives the date the ticket_soldout text and status 2 the ticket_close
                // text. A null or any other status gets the scheme "0".
                if ((status=it.getStatus()) != null && status == 0) {
                    Intrinsics.checkNotNullExpressionValue(date, "date");
                    scheme = this.getContext().getString(com.torbetix.app.R.string.ticket_soldout);
                    date.setScheme(scheme);
                } else if ((status=it.getStatus()) != null && status == 2) {
                    Intrinsics.checkNotNullExpressionValue(date, "date");
                    scheme = this.getContext().getString(com.torbetix.app.R.string.ticket_close);
                    date.setScheme(scheme);
                } else {
                    Intrinsics.checkNotNullExpressionValue(date, "date");
                    date.setScheme("0");
                }

                ((CalendarView) this.findCachedView(com.torbetix.app.R.id.mCalendarView)).addSchemeDate(date);
            }
        }

        // A type of 0 keeps the calendar's scheme check on and enables the toast and date-list
        // callback. Any other type turns the check off through setNotCheckScheme.
        this.toastType = type;
        TextView titleView = (TextView) this.findCachedView(com.torbetix.app.R.id.tv_menu_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_menu_title");
        titleView.setText(title);
        CalendarView calendarView = (CalendarView) this.findCachedView(com.torbetix.app.R.id.mCalendarView);
        boolean notCheckScheme = type != 0;
        calendarView.setNotCheckScheme(notCheckScheme);
        calendarView = (CalendarView) this.findCachedView(com.torbetix.app.R.id.mCalendarView);
        Intrinsics.checkNotNullExpressionValue(calendarView, "mCalendarView");
        // Replaces the default of three set in the constructor.
        calendarView.setMaxMultiSelectSize(maxSelectSize);
    }

    /**
     * Asks the calendar to drop its multi-selection. It does not close the panel or call the
     * listener.
     */
    public final void clearSelection() {
        ((CalendarView) this.findCachedView(com.torbetix.app.R.id.mCalendarView))
                .clearMultiSelect();
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById. A missing view is stored
     * as null, which reads back as null, so it is searched again on every call. A found view is
     * returned from the map from then on.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Holds no state and is only constructed once, by the static block of the outer class.
     */
    public static final class Companion {
        public Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * onDatesSelected comes from the calendar's list callback while toastType is 0, onOpen when
     * the open animation starts, onConfirm from the confirm button, and onDismiss when the close
     * animation ends.
     */
    public interface OnConfirmListener {
        void onDatesSelected(@Nullable List<Calendar> dates);

        void onOpen();

        void onConfirm(@Nullable List<Calendar> dates);

        void onDismiss();
    }
}
