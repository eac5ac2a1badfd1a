/*
 * Shows the date part of a coupon exchange screen: either a row of three selectable day slots plus
 * a more-dates slot, or a single fixed date line. setData picks one of the two rows from the
 * exchange data. In the chooser case it calls resetDateItems, which restyles the slots and
 * attaches tap handlers. setDateViewChoose later fills the three day slots through bindDateItem,
 * using labels, dates and per-day amounts from TicketCalendarManager. Selections reach the owner
 * only through chooseDateListener, which handlers and bindDateItem read when they run, so it may
 * be set before or after the slots are wired.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.ticket.model.TicketAmountResponse;
import com.torbetix.app.ticket.widget.TicketDateType;
import com.torbetix.app.ticket.widget.TicketDateView;
import com.torbetix.app.widget.AppTextView;

import androidx.core.view.ViewKt;

import app.alarm.ticket.calendar.TicketCalendarManager;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DateHelper;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.HashMap;

public final class CouponExchangeDateView extends LinearLayout {
   /**
    * Created on first lookup; maps layout ids to the child views found for them.
    */
   public HashMap _$_findViewCache;
   /**
    * May stay null; every place that reads it checks for null before calling it.
    */
   public OnChooseDateListener chooseDateListener;

   public CouponExchangeDateView(Context cxt) {
      // Mask 6 has bits 2 and 4 set, so the masked constructor passes null attrs and style 0.
      this(cxt, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public CouponExchangeDateView(Context cxt, AttributeSet attrs) {
      // Mask 4 keeps attrs and only replaces the style with 0.
      this(cxt, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public CouponExchangeDateView(Context cxt, AttributeSet attrs, int dStyle) {
      super(cxt, attrs, dStyle);
      // Attaches the inflated layout to this view, so the ids used below are found by findViewById
      // on this view.
      LayoutInflater.from(cxt).inflate(R.layout.view_coupon_exchange_specify_date, this, true);
   }

   // Looks up child views once and caches them by id.
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      // A missing id is stored as null, and get returns null for it again, so such ids are looked
      // up anew on every call.
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Static read of chooseDateListener, used by the tap handlers built in resetDateItems.
    */
   public static final OnChooseDateListener access$getChooseDateListener$p(CouponExchangeDateView dateView) {
      return dateView.chooseDateListener;
   }

   /**
    * A null data leaves the view unchanged. isNoDate() decides between the chooser row and the
    * fixed-date row, and exactly one of the two is VISIBLE while the other is GONE.
    */
   public final void setData(CouponCodeExchangeableResponse.CouponCodeExchangeableData data) {
      if(null != data) {
         // When isNoDate is true the user picks a day, so the slot styles and handlers are reset
         // here each time.
         if(data.isNoDate()) {
            LinearLayout choose_data_ll = (LinearLayout)_$_findCachedViewById(R.id.choose_data_ll);
            choose_data_ll.setVisibility(View.VISIBLE);
            LinearLayout set_data_ll = (LinearLayout)_$_findCachedViewById(R.id.set_data_ll);
            set_data_ll.setVisibility(View.GONE);
            resetDateItems();
         } else {
            LinearLayout choose_data_ll = (LinearLayout)_$_findCachedViewById(R.id.choose_data_ll);
            choose_data_ll.setVisibility(View.GONE);
            LinearLayout set_data_ll = (LinearLayout)_$_findCachedViewById(R.id.set_data_ll);
            set_data_ll.setVisibility(View.VISIBLE);
            AppTextView set_data_data = (AppTextView)_$_findCachedViewById(R.id.set_data_data);
            CharSequence visit_start_time = data.getVisit_start_time();
            // ticket stays true only when visit_start_time is non-null and non-empty. For example,
            // an empty string selects the period title and shows the admission date instead.
            boolean ticket = true;
            String time = "";
            boolean step1 = visit_start_time == null;
            if(step1) {
                ticket = false;
            } else if (visit_start_time.length() == 0) {
                ticket = false;
            }
            if(ticket) {
               AppTextView date_des = (AppTextView)_$_findCachedViewById(R.id.date_des);
               if(null!=date_des) {
                   ViewKt.setVisible(date_des, true);
               }
               TextView step2 = (AppTextView)_$_findCachedViewById(R.id.date_title);
               if(null != step2) {
                   step2.setText(AppNative.getString(R.string.coupon_exchange_set_date));
               }
               DateHelper formatter = DateHelper.instance;
               String startTime = data.getVisit_start_time();
               time = formatter.d(startTime == null ? "" : startTime);
            } else {
               AppTextView date_des = (AppTextView)_$_findCachedViewById(R.id.date_des);
               if(null!=date_des) {
                  ViewKt.setVisible(date_des, false);
               }
               TextView step2 = (AppTextView)_$_findCachedViewById(R.id.date_title);
               if(null != step2) {
                  step2.setText(AppNative.getString(R.string.coupon_exchange_set_date_period));
               }
               String admissionDate = data.getAdmission_date();
               if (admissionDate != null) {
                  // A null admission date leaves time as the empty string, so the fixed-date line
                  // is shown empty.
                  time = admissionDate;
               }
            }
            // Both branches reach this line, so the fixed-date row always gets its text replaced,
            // possibly with an empty string.
            set_data_data.setText(time);
         }
      }

   }

   /**
    * Fills the three day slots around date. The branch compares DateHelper.instance.b() with
    * DateHelper.instance.b(0, date) case-sensitively. When they are equal, the slots get offsets
    * 0, 1 and 2, the today, tomorrow and day-after labels, and mainPage true. Otherwise they get
    * offsets -1, 0 and 1, plain labels and mainPage false. Since bindDateItem only selects offset
    * 0, the first case can select the left slot and the second case the middle one.
    */
   public final void setDateViewChoose(Date date) {
      if (StringsKt.equals(DateHelper.instance.b(), DateHelper.instance.b(0, date), false)) {
         TicketDateView date2 = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today);
         String label = AppNative.getFormatString(R.string.ticket_today,  new Object[] {DateHelper.instance.b(0, date)});
         // Each amount is looked up with the same offset as its slot, so a slot's style and price
         // belong to the day it shows.
         CouponExchangeDateView.this.bindDateItem(date2, label, date, 0, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(0, date, 0)), true);
         date2 = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow);
         label = AppNative.getFormatString(R.string.ticket_tomorrow,  new Object[] {DateHelper.instance.b(1, date)});
         CouponExchangeDateView.this.bindDateItem(date2, label, date, 1, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(1, date, 0)), true);
         date2 = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow);
         label = AppNative.getFormatString(R.string.ticket_the_day_after_tomorrow,  new Object[] {DateHelper.instance.b(2, date)});
         CouponExchangeDateView.this.bindDateItem(date2, label, date, 2, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(2, date, 0)), true);
      } else {
         TicketDateView dayView = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today);
         String label = DateHelper.instance.b(-1, date);
         // A null label becomes an empty string before it reaches the slot.
         CouponExchangeDateView.this.bindDateItem(dayView, label != null ? label : "", date, -1, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(-1, date, 0)), false);
         dayView = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow);
         label = DateHelper.instance.b(0, date);
         CouponExchangeDateView.this.bindDateItem(dayView, label != null ? label : "", date, 0, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(0, date, 0)), false);
         dayView = (TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow);
         label = DateHelper.instance.b(1, date);
         CouponExchangeDateView.this.bindDateItem(dayView, label != null ? label : "", date, 1, TicketCalendarManager.getInstance().getAmount(DateHelper.instance.a(1, date, 0)), false);
      }
   }

   /**
    * Can be set at any time, because tap handlers and bindDateItem read the field when they run.
    */
   public final void setOnChooseDateListener(OnChooseDateListener listener) {
      this.chooseDateListener = listener;
   }

   /**
    * Binds one slot: the label from viewDate, the date from DateHelper.instance.a(pos,
    * selectedDate), and the price text from data or the empty string. A null dateView does nothing
    * at all.
    */
   public final void bindDateItem(TicketDateView dateView, String viewDate, Date selectedDate, int pos, TicketAmountResponse.TicketAmountData data, boolean mainPage) {
      if(null!=dateView) {
         dateView.setTime(viewDate);
         dateView.setDate(DateHelper.instance.a(pos, selectedDate));
         String selectedPrice = data != null ? data.getPrice() : null;
         dateView.setMsg(selectedPrice != null ? selectedPrice : "");
         if(data != null) {
            Integer state = data.getState();
            OnChooseDateListener listener;
            // A null state maps to -1, so it falls to the disabled style, as does any value
            // outside 0 to 3.
            switch (state != null ? state : -1) {
               case 0:
                  dateView.applyType(TicketDateType.TYPE_Normal, false);
                  // Only the offset-0 slot can be selected while binding, and only in states 0 and
                  // 1. Selecting it calls onDateChosen at once, so binding alone can notify the
                  // listener without any tap.
                  if (pos == 0) {
                     // On the main page a null selectedDate leaves even the offset-0 slot
                     // unselected, and the listener is not called.
                     if (mainPage && selectedDate == null) {
                        dateView.setChosen(false);
                     } else {
                        dateView.setChosen(true);
                        listener = this.chooseDateListener;
                        if (listener != null) {
                           listener.onDateChosen(dateView.getViewDate());
                        }
                     }
                  } else {
                     dateView.setChosen(false);
                  }
                  break;
               case 1:
                  dateView.applyType(TicketDateType.TYPE_LowStock, false);
                  if (pos == 0) {
                     if (mainPage && selectedDate == null) {
                        dateView.setChosen(false);
                     } else {
                        dateView.setChosen(true);
                        listener = this.chooseDateListener;
                        if (listener != null) {
                           listener.onDateChosen(dateView.getViewDate());
                        }
                     }
                  } else {
                     dateView.setChosen(false);
                  }
                  break;
               // States 2 and 3, and the default case, never select the slot, whatever pos is.
               case 2:
                  dateView.applyType(TicketDateType.TYPE_Null, false);
                  dateView.setChosen(false);
                  break;
               case 3:
                  dateView.applyType(TicketDateType.TYPE_Close, false);
                  dateView.setChosen(false);
                  break;
               default:
                  dateView.applyType(TicketDateType.TYPE_Disabled, false);
                  dateView.setChosen(false);
                  break;
            }
         } else {
            // Missing amount data is shown as disabled and unselected.
            dateView.applyType(TicketDateType.TYPE_Disabled, false);
            dateView.setChosen(false);
         }
      }

   }

   /**
    * Puts the three day slots back to the normal style and the more slot to the more style, then
    * attaches a tap handler to each. It runs on every setData call with isNoDate true, so handlers
    * are attached again each time. The lookups here are not null-checked, so all four slot ids
    * must exist in the inflated layout.
    */
   public final void resetDateItems() {

      ((TicketDateView)this._$_findCachedViewById(R.id.today)).applyType(TicketDateType.TYPE_Normal, false);
      ((TicketDateView)this._$_findCachedViewById(R.id.tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
      ((TicketDateView)this._$_findCachedViewById(R.id.the_day_after_tomorrow)).applyType(TicketDateType.TYPE_Normal, false);
      ((TicketDateView)this._$_findCachedViewById(R.id.more_date)).applyType(TicketDateType.TYPE_More, false);
      TicketDateView dateView = (TicketDateView)_$_findCachedViewById(R.id.today);
      // Tap handler for the today slot, passed to ViewUtilsKt.onClickView as a one-argument Kotlin
      // function.
      final class TodayClick extends Lambda implements Function1 {
         public final void onClick(View it) {
            // The listener is read at tap time, so a listener set after resetDateItems ran is
            // still used.
            CouponExchangeDateView.OnChooseDateListener listener = access$getChooseDateListener$p(CouponExchangeDateView.this);
            // The listener is told first, and then the selection flags leave the tapped slot as
            // the only chosen one of the three.
            if(null != listener) {
               listener.onDateChosen(((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today)).getViewDate());
            }

            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today)).setChosen(true);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow)).setChosen(false);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setChosen(false);
         }

         @Override
         public Object invoke(Object arg) {
            // Adapts the Function1 call: the argument is cast to View and Unit.INSTANCE is
            // returned.
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }

         TodayClick() {
            // Arity 1 matches the single View argument.
            super(1);
         }
      }

      // Each of the four handlers is registered with the same 1000L argument.
      ViewUtilsKt.onClickView((View)dateView, 1000L, new TodayClick());

      dateView = (TicketDateView)_$_findCachedViewById(R.id.tomorrow);
      // Same pattern as TodayClick, with tomorrow as the only chosen slot.
      final class TomorrowClick extends Lambda implements Function1 {
         public final void onClick(View it) {
            CouponExchangeDateView.OnChooseDateListener listener = CouponExchangeDateView.access$getChooseDateListener$p(CouponExchangeDateView.this);
            if(listener != null) {
               listener.onDateChosen(((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow)).getViewDate());
            }

            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today)).setChosen(false);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow)).setChosen(true);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setChosen(false);
         }

         @Override
         public Object invoke(Object arg) {
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }

         TomorrowClick() {
            super(1);
         }
      }

      ViewUtilsKt.onClickView((View)dateView, 1000L, new TomorrowClick());

      dateView = (TicketDateView)_$_findCachedViewById(R.id.the_day_after_tomorrow);
      // Same pattern, with the day-after slot as the only chosen one.
      final class DayAfterClick extends Lambda implements Function1 {
         public final void onClick(View it) {
            CouponExchangeDateView.OnChooseDateListener listener = CouponExchangeDateView.access$getChooseDateListener$p(CouponExchangeDateView.this);
            if(listener != null) {
               listener.onDateChosen(((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).getViewDate());
            }

            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.today)).setChosen(false);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.tomorrow)).setChosen(false);
            ((TicketDateView)CouponExchangeDateView.this._$_findCachedViewById(R.id.the_day_after_tomorrow)).setChosen(true);
         }

         @Override
         public Object invoke(Object arg) {
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }

         DayAfterClick() {
            super(1);
         }
      }

      ViewUtilsKt.onClickView((View)dateView, 1000L, new DayAfterClick());

      dateView = (TicketDateView)_$_findCachedViewById(R.id.more_date);
      // The more slot never changes any selection flag; it only calls onMoreDate.
      final class MoreDateClick extends Lambda implements Function1 {
         public final void onClick(View it) {
            CouponExchangeDateView.OnChooseDateListener listener = CouponExchangeDateView.access$getChooseDateListener$p(CouponExchangeDateView.this);
            if(listener != null) {
               listener.onMoreDate();
            }

         }

         @Override
         public Object invoke(Object arg) {
            this.onClick((View)arg);
            return Unit.INSTANCE;
         }

         MoreDateClick() {
            super(1);
         }
      }

      ViewUtilsKt.onClickView((View)dateView, 1000L, new MoreDateClick());

   }

   /**
    * Bit 2 of mask replaces attrs with null, and bit 4 replaces dStyle with 0.
    */
   public CouponExchangeDateView(Context context, AttributeSet attrs, int dStyle, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : dStyle);
   }

   /**
    * Owner callback. onDateChosen receives the Date of a slot that was tapped or was selected
    * during binding. onMoreDate fires when the more slot is tapped.
    */
   public interface OnChooseDateListener {
      void onDateChosen(Date date);

      void onMoreDate();
   }
}
