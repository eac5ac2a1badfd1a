/*
 * Shows a bottom sheet listing reservations so the user can check one and confirm it.
 * setReservations fills the shared reservations list in place, and onViewCreated binds that list
 * to a ReservationIdCardAdapter; if the list is still null or empty at that point, the sheet
 * dismisses itself, so a non-empty list must be supplied first. A row tap may first pass through a
 * reservation-type prompt before it becomes the only checked row and selectedPosition is recorded.
 * The confirm button then picks that row, marks its first guest and hands the reservation to
 * callBack after dismissing.
 */
package com.torbetix.app.reservation.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.widget.MaxHeightScrollView;
import com.torbetix.app.reservation.model.Guest;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.reservation.model.ReservationStateResp;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.CommonDialog;

import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.reservation.adapter.ReservationIdCardAdapter;
import app.reservation.util.ReservationUtils;
import app.util.CodeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HomeIdCardTicketDialog extends BottomSheetDialogFragment {
   /**
    * Starts as a shared no-op so it can be invoked before setCallbacks runs; it receives the
    * confirmed reservation.
    */
   public Function1<? super ReservationOrderResp, Unit> callBack = NoOpCallback.INSTANCE;
   /**
    * Also a no-op by default; it is invoked only after the user accepts switching the global
    * reservation type.
    */
   public Function1<? super ReservationOrderResp, Unit> callBackType = NoOpTypeCallback.INSTANCE;
   public ReservationIdCardAdapter adapter;
   /**
    * Screen y of the scroll view, read lazily by scrollToOffset; 0 means not measured yet.
    */
   public int screenOffset;
   /**
    * Adapter index of the row last chosen by a tap; -1 means none, and ConfirmSelection then falls
    * back to the first checked item.
    */
   public int selectedPosition = -1;
   public RecyclerView recyclerView;
   /**
    * Created once in the constructor; setReservations clears and refills this same list rather
    * than replacing it.
    */
   public List<ReservationOrderResp> reservations;
   public MaxHeightScrollView scrollView;
   /**
    * View id to view lookups for _$_findCachedViewById, emptied in onDestroyView.
    */
   public HashMap cachedViews;

   public HomeIdCardTicketDialog() {
      this.reservations = new ArrayList<>();
   }

   /**
    * These static accessors give the inner and anonymous classes below access to the fields and
    * add no logic.
    */
   public static final Function1<? super ReservationOrderResp, Unit> getCallBack(HomeIdCardTicketDialog dialog) {
      return dialog.callBack;
   }

   public static final Function1<? super ReservationOrderResp, Unit> getCallBackType(HomeIdCardTicketDialog dialog) {
      return dialog.callBackType;
   }

   public static final ReservationIdCardAdapter getAdapter(HomeIdCardTicketDialog dialog) {
      return dialog.adapter;
   }

   public static final RecyclerView getRecyclerView(HomeIdCardTicketDialog dialog) {
      return dialog.recyclerView;
   }

   public static final void setSelectedPosition(HomeIdCardTicketDialog dialog, int value) {
      dialog.selectedPosition = value;
   }

   public static final int getSelectedPosition(HomeIdCardTicketDialog dialog) {
      return dialog.selectedPosition;
   }

   /**
    * Collects checked items first and clears them in a second pass, leaving none checked; it does
    * nothing if the adapter or its items are null, and it does not notify the adapter, so callers
    * must refresh it.
    */
   public final void uncheckAll() {
      BaseRecyclerAdapter baseAdapter = this.adapter;
      if (baseAdapter != null) {
         List items = baseAdapter.getItems();
         if (items != null) {
            List checked = new ArrayList();
            for (Object item : items) {
               if (((ReservationOrderResp)item).isChecked()) {
                  checked.add(item);
               }
            }

            Iterator iterator = checked.iterator();

            while(iterator.hasNext()) {
               ((ReservationOrderResp)iterator.next()).setChecked(false);
            }

         }
      }
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Close resets the selection and dismisses; confirm runs ConfirmSelection; both are
      // registered through onClick2 with 1000L.
      AppCompatImageView acivClose = (AppCompatImageView)this._$_findCachedViewById(R.id.aciv_close);
      ViewUtilsKt.onClick2(acivClose, 1000L, new HomeIdCardTicketDialog.Cancel());
      TextView tvConfirm = (TextView)this._$_findCachedViewById(R.id.tv_confirm);
      ViewUtilsKt.onClick2(tvConfirm, 1000L, new HomeIdCardTicketDialog.ConfirmSelection());
      // A null or empty list falls through to dismiss below, while a missing list view returns
      // without dismissing.
      if (this.reservations != null) {
         boolean isEmpty = this.reservations.isEmpty();

         if (!isEmpty) {
            RecyclerView rvCar = (RecyclerView)this._$_findCachedViewById(R.id.rv_idCard);
            if (rvCar != null) {
               RecyclerView idCardList = (RecyclerView)this._$_findCachedViewById(R.id.rv_idCard);
               this.adapter = new ReservationIdCardAdapter(idCardList);
               ReservationIdCardAdapter idCardAdapter = this.adapter;
               if (idCardAdapter != null) {
                  idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReservationOrderResp>() {
                     @Override
                     public final void onItemClick(View itemView, final ReservationOrderResp item, final int position, int type) {
                        // Rows already reserved or already checked ignore taps, so tapping the
                        // checked row never unchecks it.
                        if (!item.isAlreadyReservation() && !item.isChecked()) {
                           HomeIdCardTicketDialog.this.confirmReservationType(item, new Function0<Unit>() {
                              @Override
                              public final Unit invoke() {
                                 // Runs at once when the reservation type already matches, or only
                                 // after the user accepts the prompt.
                                 HomeIdCardTicketDialog.setSelectedPosition(HomeIdCardTicketDialog.this, position);
                                 HomeIdCardTicketDialog.this.uncheckAll();
                                 ReservationOrderResp selected = item;
                                 // uncheckAll has just cleared this item as well, so the toggle
                                 // sets it checked and leaves it as the only checked row.
                                 selected.setChecked(!selected.isChecked());
                                 RecyclerView.Adapter listAdapter = HomeIdCardTicketDialog.this.adapter;
                                 if (listAdapter != null) {
                                    // The model changes above do not notify the adapter, so the
                                    // whole list is redrawn here.
                                    listAdapter.notifyDataSetChanged();
                                 }

                                 return Unit.INSTANCE;
                              }
                           });
                        }

                     }
                  });
               }

               Context context = rvCar.getContext();
               rvCar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
               rvCar.setAdapter(this.adapter);
               BaseRecyclerAdapter baseAdapter = this.adapter;
               if (baseAdapter != null) {
                  // Data is set after attaching the adapter; later updates arrive through
                  // replaceItems in setReservations.
                  baseAdapter.setData(this.reservations);
               }

               // Kept for scrollToOffset and the delayed scroll posted by setReservations.
               this.recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rv_idCard);
               this.scrollView = (MaxHeightScrollView)this._$_findCachedViewById(R.id.mhsv_scroll);
               rvCar.addItemDecoration(new SpacingItemDecoration());
            }

            return;
         }
      }

      this.dismiss();
   }

   // Scrolls the content so that the given screen y position lines up with the top of the scroll view.
   public final void scrollToOffset(int y) {
      // The offset is measured only once; if scrollView is null the location stays {0,0}, so it is
      // measured again next time. For example, a scroll view top at screen y 600 with y = 900
      // scrolls to 300.
      if (this.screenOffset == 0) {
         int[] location = new int[2];
         MaxHeightScrollView scroll = this.scrollView;
         if (scroll != null) {
            scroll.getLocationOnScreen(location);
         }

         this.screenOffset = location[1];
      }

      final int scrollY = y - this.screenOffset;
      MaxHeightScrollView scrollTarget = this.scrollView;
      if (scrollTarget != null) {
         scrollTarget.smoothScrollTo(0, scrollY);
      }

   }

   public final void setReservations(List<ReservationOrderResp> reservationResp) {
      // A null or empty argument is ignored, so the previous items stay in both the list and the
      // adapter.
      if (reservationResp != null && reservationResp.size() > 0) {
         List<ReservationOrderResp> current = this.reservations;
         if (current != null) {
            current.clear();
         }

         current = this.reservations;
         if (current != null) {
            current.addAll(reservationResp);
         }

         // The adapter is null until the view is created; in that case onViewCreated picks up the
         // refilled list through setData.
         ReservationIdCardAdapter idCardAdapter = this.adapter;
         if (idCardAdapter != null) {
            idCardAdapter.replaceItems(reservationResp);
         }

         // Each checked item posts its own delayed scroll, so several checked items repeat the
         // same scroll. The target is the list's screen top minus its measured height; a top of
         // 1200 and a height of 500 gives scrollToOffset(700).
         for (ReservationOrderResp item : reservationResp) {
            if (item.isChecked()) {
               RecyclerView list = this.recyclerView;
               if (list != null) {
                  list.postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        int[] location = new int[2];
                        RecyclerView listView = HomeIdCardTicketDialog.getRecyclerView(HomeIdCardTicketDialog.this);
                        if (listView != null) {
                           listView.getLocationOnScreen(location);
                        }

                        HomeIdCardTicketDialog.this.scrollToOffset(location[1] - HomeIdCardTicketDialog.this.recyclerView.getMeasuredHeight());
                     }
                  }, 100L);
               }
            }
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_reservation_idcard_layout, container, false);
      return view;
   }

   /**
    * areEqual treats two nulls as equal, so a null reservation matches a null global type and
    * confirms directly. When the types differ, nothing happens until the user taps the sure
    * button; passing a null cancel callback means "not now" leaves the row unchecked.
    */
   public final void confirmReservationType(final ReservationOrderResp reservation, final Function0<Unit> onConfirm) {
      if (!Intrinsics.areEqual(reservation != null ? reservation.getReservation_type() : null, ReservationUtils.INSTANCE.getType())) {
         CommonDialog.Companion commonDialog = CommonDialog.Companion;
         FragmentActivity activity = this.requireActivity();
         String tips = CodeUtil.getString(R.string.update_reservation_type_id_card_tips);
         String notNow = CodeUtil.getString(R.string.not_now);
         String sure = CodeUtil.getString(R.string.sure);
         Function0<Unit> onSure = new Function0<Unit>() {
            @Override
            public final Unit invoke() {
               // The global type is switched before onConfirm checks the row, and callBackType is
               // notified last.
               ReservationUtils.INSTANCE.setType(reservation != null ? reservation.getReservation_type() : null, false, false);
               onConfirm.invoke();
               HomeIdCardTicketDialog.getCallBackType(HomeIdCardTicketDialog.this).invoke(reservation);
               return Unit.INSTANCE;
            }
         };
         // 16 leaves the listener argument at its default value
         CommonDialog.Companion.show$default(commonDialog, activity, tips, notNow, sure, (CommonDialog.CancelCallback) null, onSure, 16, null);
      } else {
         onConfirm.invoke();
      }

   }

   /**
    * Replaces both callbacks, including the no-op defaults.
    */
   public final void setCallbacks(Function1<? super ReservationOrderResp, Unit> callBack, Function1<? super ReservationOrderResp, Unit> callBackType) {
      this.callBack = callBack;
      this.callBackType = callBackType;
   }

   public void _$_clearFindViewByIdCache() {
      HashMap views = this.cachedViews;
      if (views != null) {
         views.clear();
      }

   }

   /**
    * Creates the map lazily and returns null without caching while the fragment has no view. A
    * null result from findViewById is stored, but because get also returns null for it, the lookup
    * is repeated on the next call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view = (View)this.cachedViews.get(viewId);
      View root;
      if (view == null) {
         root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this.cachedViews.put(viewId, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache stops a recreated view from being served views of the destroyed one.
      this._$_clearFindViewByIdCache();
   }

   private final class Cancel implements Function0<Unit> {
      @Override
      public final Unit invoke() {
         // Resetting to -1 makes a later confirm use the first checked item instead of a stale
         // position.
         HomeIdCardTicketDialog.setSelectedPosition(HomeIdCardTicketDialog.this, -1);
         HomeIdCardTicketDialog.this.dismiss();
         return Unit.INSTANCE;
      }
   }

   /**
    * With no checked item, shows a toast. Without a tapped row the checked item is confirmed; one
    * without a guest list returns quietly without dismissing.
    */
   private final class ConfirmSelection implements Function0<Unit> {
      @Override
      public final Unit invoke() {
         BaseRecyclerAdapter baseAdapter = HomeIdCardTicketDialog.getAdapter(HomeIdCardTicketDialog.this);
         if (baseAdapter != null) {
            List items = baseAdapter.getItems();
            if (items != null) {
               boolean anyChecked = false;
               ReservationOrderResp checkedItem = null;
               // Only the first checked item is taken; the item-click path keeps at most one
               // checked.
               for (Object item : items) {
                  if (((ReservationOrderResp)item).isChecked()) {
                     anyChecked = true;
                     checkedItem = (ReservationOrderResp)item;
                     break;
                  }
               }

               if (anyChecked) {
                  BaseRecyclerAdapter selectedAdapter;
                  List selectedItems;
                  ReservationOrderResp selected;
                  // The tapped row wins when one is recorded; it is normally the same item, since
                  // the position and the checked flag are set together.
                  if (HomeIdCardTicketDialog.getSelectedPosition(HomeIdCardTicketDialog.this) >= 0
                        && (selectedAdapter = HomeIdCardTicketDialog.getAdapter(HomeIdCardTicketDialog.this)) != null
                        && (selectedItems = selectedAdapter.getItems()) != null) {
                     selected = (ReservationOrderResp)selectedItems.get(HomeIdCardTicketDialog.getSelectedPosition(HomeIdCardTicketDialog.this));
                  } else {
                     selected = checkedItem;
                  }

                  if ((selected != null ? selected.getGuest_info() : null) != null) {
                     ArrayList<Guest> guestInfo = selected.getGuest_info();
                     if (guestInfo.size() > 0) {
                        ArrayList<Guest> guests = selected.getGuest_info();
                        if (guests != null) {
                           // The first guest is preselected, then the guest list is wrapped as the
                           // reservable list of a new guest group attached to the reservation.
                           Guest firstGuest = guests.get(0);
                           if (firstGuest != null) {
                              firstGuest.setChecked(true);
                           }
                        }

                        // all constructor arguments left at their defaults
                        ReservationStateResp guestGroup = new ReservationStateResp(null, null, null, null, 15, null);
                        guestGroup.setReservable(selected.getGuest_info());
                        selected.setGuest_group(guestGroup);
                        ReservationStateResp selectedGroup = selected.getGuest_group();
                        if (selectedGroup != null) {
                           List<Guest> reservable = selectedGroup.getReservable();
                           if (reservable != null) {
                              Guest firstReservable = reservable.get(0);
                              if (firstReservable != null) {
                                 firstReservable.setChecked(true);
                              }
                           }
                        }

                        // The sheet is dismissed before callBack receives the chosen reservation.
                        HomeIdCardTicketDialog.this.dismiss();
                        HomeIdCardTicketDialog.getCallBack(HomeIdCardTicketDialog.this).invoke(selected);
                     }
                  }

                  return Unit.INSTANCE;
               }
            }
         }

         // Reached when the adapter or its items are null, or when nothing is checked.
         ToastUtils.INSTANCE.showToast(CodeUtil.getString(R.string.park_please_choose_available_product));
         return Unit.INSTANCE;
      }
   }
}
