/*
 * Shows a bottom sheet where the user picks one reservation order and reports the choice through
 * onSelected. Factory.newInstance stores the list under "RESERVATION_LIST", and getData reads it
 * back through listArgument. onViewCreated wires the buttons, preselects an order and fills a
 * ReservationOrderAdapter. Item clicks go through confirmReservationType, which asks before
 * switching to an order of another reservation type and then updates the check flags and
 * positions. selectedPosition, clickedPosition and notifyOnDismiss are the state that the confirm
 * and close handlers and onDismiss read.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.reservation.adapter.ReservationOrderAdapter;
import app.reservation.util.ReservationUtils;
import app.reservation.util.TrackingHelper;
import app.util.CodeUtil;
import app.util.DensityUtils;

import com.torbetix.app.R;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HomeOrderDialog extends BottomSheetDialogFragment {

  /**
   * Reads the argument Factory.newInstance writes, so the key must match there; getData passes it
   * the property reference built in the static block.
   */
  public final ExtraProperty listArgument = ExtraUtils.extraOf("RESERVATION_LIST");
  /**
   * View-id to View cache, filled lazily by _$_findCachedViewById and emptied in onDestroyView so
   * views of a destroyed hierarchy are not handed out again.
   */
  public HashMap viewCache;

  public HomeOrderDialog() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false because the fragment adds the returned view to the container itself.
    View view = LayoutInflater.from(this.getContext())
        .inflate(R.layout.dialog_reservation_order_layou, container, false);
    return view;
  }

  // Lets short lists wrap their content and caps longer ones at a fixed height.
  public final void adjustListHeight() {
    RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
    if (recyclerView != null) {
      // Posting defers the resize until after onViewCreated has finished setting the adapter and
      // its data.
      recyclerView.post((Runnable) (new Runnable() {
        @Override
        public final void run() {
          BaseRecyclerAdapter adapter = HomeOrderDialog.this.adapter;
          if (adapter != null) {
            RecyclerView recyclerViewNew = (RecyclerView) HomeOrderDialog.this
                ._$_findCachedViewById(R.id.recyclerView);
            ViewGroup.LayoutParams params = recyclerViewNew.getLayoutParams();
            params.width = -1;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: with 2 orders the list wraps its
            // content, and with 3 or more it gets the fixed DensityUtils.a(320) height.
            params.height = adapter.getData().size() < 3 ? -2 : DensityUtils.a(320);
            RecyclerView recyclerViewNew3 = (RecyclerView) HomeOrderDialog.this
                ._$_findCachedViewById(R.id.recyclerView);
            recyclerViewNew3.setLayoutParams(params);
          }
        }
      }));
    }
  }

  /**
   * Clears every check flag in two passes, first collecting the checked items and then unchecking
   * them. It does not notify the adapter, so callers that need a redraw must trigger it
   * themselves.
   */
  public final void uncheckAll() {
    BaseRecyclerAdapter adapter = this.adapter;
    if (adapter != null) {
      Iterable iterable = adapter.getData();
      if (iterable != null) {
        Collection collection = (Collection) (new ArrayList());
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
          Object item = iterator.next();
          ReservationOrderResp orderItem = (ReservationOrderResp) item;
          boolean notFalse = orderItem.isChecked();
          if (notFalse) {
            collection.add(item);
          }
        }
        Iterator iterator2 = ((Iterable) collection).iterator();
        while (iterator2.hasNext()) {
          Object checkedItem = iterator2.next();
          ((ReservationOrderResp)checkedItem).setChecked(false);
        }
      }
    }
  }

  /**
   * Index into the adapter data of the order the confirm button reports; null means nothing is
   * chosen and confirm just dismisses.
   */
  public Integer selectedPosition;
  /**
   * Index that onDismiss checks again after closing; it is set together with selectedPosition, and
   * only the close button clears both.
   */
  public Integer clickedPosition;

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    AppCompatImageView close = (AppCompatImageView) this._$_findCachedViewById(R.id.close);
    ViewUtilsKt.onClick2(close, 1000L, (Function0) (new Function0() {
      public Object invoke() {
        // Clearing both positions first makes the onDismiss that follows dismiss() skip restoring
        // a check mark.
        HomeOrderDialog.this.selectedPosition = null;
        HomeOrderDialog.this.clickedPosition = null;
        HomeOrderDialog.this.dismiss();
        // onSelected gets null here only if a reservation-type change was confirmed in this
        // dialog; otherwise closing reports nothing.
        boolean notify = HomeOrderDialog.this.notifyOnDismiss;
        if (notify) {
          HomeOrderDialog.this.onSelected.invoke(null);

        }
        return Unit.INSTANCE;
      }
    }));

    TextView confirmView = (TextView) this._$_findCachedViewById(R.id.confirmView);
    ViewUtilsKt.onClick2(confirmView, 1000L, (Function0) (new Function0() {
      public Object invoke() {
        if (HomeOrderDialog.this.selectedPosition == null) {
          HomeOrderDialog.this.dismiss();
          return Unit.INSTANCE;
        }

        BaseRecyclerAdapter adapter = HomeOrderDialog.this.adapter;
        ReservationOrderResp item = null;
        if (adapter != null) {
          Iterable iterable = adapter.getData();
          if (iterable != null) {
            List list = (List) iterable;
            Integer selected = HomeOrderDialog.this.selectedPosition;
            // The fallback 0 only covers unboxing, since selectedPosition was checked for null
            // above.
            int position = selected != null ? selected.intValue() : 0;
            ReservationOrderResp itemTmp = (ReservationOrderResp) list.get(position);
            item = itemTmp;
          }
        }

        TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_confirm");
        // onSelected runs after dismiss; item is null only when the adapter or its data is
        // missing.
        HomeOrderDialog.this.dismiss();
        HomeOrderDialog.this.onSelected.invoke(item);
        return Unit.INSTANCE;
      }
    }));

    // This handler and the bindThirdOrder handler do the same thing: log the bind-link event, open
    // the order center with "ALL", close, and report null.
    AppTextView bindView = (AppTextView) this._$_findCachedViewById(R.id.bind);
    ViewUtilsKt.onClick2(bindView, 1000L, (Function0<Unit>) new Function0<Unit>() {
      public Unit invoke() {
        TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_bindlink");
        OrderCenterActivity.Companion.start(HomeOrderDialog.this.getContext(), "ALL");
        HomeOrderDialog.this.dismiss();
        HomeOrderDialog.this.onSelected.invoke(null);
        return Unit.INSTANCE;
      }
    });

    TextView bindTV = (TextView) this._$_findCachedViewById(R.id.bindThirdOrder);
    ViewUtilsKt.onClick2(bindTV, 1000L, (Function0<Unit>) new Function0<Unit>() {
      public Unit invoke() {
        TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder_bindlink");
        OrderCenterActivity.Companion.start(HomeOrderDialog.this.getContext(), "ALL");
        HomeOrderDialog.this.dismiss();
        HomeOrderDialog.this.onSelected.invoke(null);
        return Unit.INSTANCE;
      }
    });

    // At first find means "no orders": a null or empty list shows emptyLayout and skips the
    // adapter and height setup entirely.
    List items = this.getData();
    boolean find = false;
    if (items != null && !items.isEmpty()) {
      find = false;
    } else {
      find = true;
    }

    if (find) {
      View emptyLayout = this._$_findCachedViewById(R.id.emptyLayout);
      emptyLayout.setVisibility(View.VISIBLE);
    } else {

      List<ReservationOrderResp> data = this.getData();
      if (data != null) {
        View emptyLayout = this._$_findCachedViewById(R.id.emptyLayout);
        emptyLayout.setVisibility(View.GONE);

        // From here find is reused as "a checked order was found". The first checked index sets
        // both positions; for example, checks [false, true, true] give 1.
        if (!data.isEmpty()) {
          Iterator iterator = data.iterator();
          int index = 0;

          while (iterator.hasNext()) {
            ReservationOrderResp orderResp = (ReservationOrderResp) iterator.next();

            if (orderResp.isChecked()) {
              this.selectedPosition = index;
              this.clickedPosition = index;
              find = true;
              break;
            }

            ++index;
          }

          // Nothing checked yet: preselect the first order if it matches the current reservation type.
          if (!find) {
            // The flag is set to the comparison result, so a first order of another type is
            // explicitly unchecked and the positions stay null.
            data.get(0).setChecked(Intrinsics.areEqual((Object) data.get(0).getReservation_type(),
                (Object) ReservationUtils.INSTANCE.getType()));
            if (data.get(0).isChecked()) {
              this.selectedPosition = 0;
              this.clickedPosition = 0;
            }
          }
        }
      }

      RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
      if (recyclerView != null) {
        RecyclerView recycler = recyclerView;
        RecyclerView adapterRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        ReservationOrderAdapter orderAdapter = new ReservationOrderAdapter(adapterRecyclerView);
        orderAdapter.setItemClickListener(this.createItemClickListener());
        // The field is set before setData because the click listener, uncheckAll, the confirm
        // handler and onDismiss all read this.adapter.
        this.adapter = orderAdapter;
        BaseRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
          adapter.setData(this.getData());
        }
        Context context = recycler.getContext();
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler.setAdapter(this.adapter);
        recycler.addItemDecoration(new BottomSpaceDecoration());
      }
      this.adjustListHeight();
    }
  }

  private final BaseRecyclerAdapter.ItemClickListener<ReservationOrderResp> createItemClickListener() {
    return new BaseRecyclerAdapter.ItemClickListener<ReservationOrderResp>() {
      @Override
      public final void onItemClick(View itemView, final ReservationOrderResp itemData, final int position, int layoutModel) {
        // Hidden or already checked orders ignore clicks, so tapping the current choice never
        // toggles it off.
        if (itemData.isShow() && !itemData.isChecked()) {
          // The state change runs only when confirmReservationType accepts: at once for a matching
          // type, or after the prompt is confirmed.
          HomeOrderDialog.this.confirmReservationType(itemData, new Function0<Unit>() {
            public Unit invoke() {
              HomeOrderDialog.this.selectedPosition = position;
              HomeOrderDialog.this.clickedPosition = position;
              // Unchecking everything first leaves exactly one order checked; the clicked item was
              // unchecked, so the toggle below always checks it.
              HomeOrderDialog.this.uncheckAll();
              ReservationOrderResp resp = itemData;
              boolean checked = resp.isChecked();
              resp.setChecked(!checked);
              RecyclerView.Adapter adapter = HomeOrderDialog.this.adapter;
              if (adapter != null) {
                RecyclerView.Adapter notifyAdapter = adapter;
                // A full refresh is used because both the previously checked row and the new one
                // change.
                notifyAdapter.notifyDataSetChanged();
              }
              return Unit.INSTANCE;
            }
          });
        }
      }
    };
  }

  /**
   * Set to true once a reservation-type change is confirmed and never reset here; the close button
   * reads it.
   */
  public boolean notifyOnDismiss;
  public ReservationOrderAdapter adapter;

  // Restores the check mark of the last clicked order after the dialog closes.
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);

    // Unless the close button nulled clickedPosition, all flags are cleared and the order at
    // clickedPosition is checked again; the adapter is not notified here.
    Integer clickedPosition = this.clickedPosition;
    if (clickedPosition != null) {
      int pos = clickedPosition.intValue();
      uncheckAll();

      if (this.adapter != null) {
        BaseRecyclerAdapter currentAdapter = this.adapter;
        List dataList = currentAdapter.getData();
        if (dataList != null) {
          List list = (List) dataList;
          int position = pos;
          ReservationOrderResp item = (ReservationOrderResp) list.get(position);
          ReservationOrderResp itemNew = item;
          if (itemNew != null) {
            itemNew.setChecked(true);
          }
        }
      }
    }
  }

  /**
   * Defaults to the shared NoOpCallback so handlers can invoke it without a null check; choices
   * made before setOnSelected is called are dropped.
   */
  public Function1<? super ReservationOrderResp, Unit> onSelected = NoOpCallback.INSTANCE;

  public final void setOnSelected(Function1<? super ReservationOrderResp, Unit> callBack) {
    this.onSelected = callBack;
  }

  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Returns null when the fragment has no view. A found view is cached, while a miss is looked up
   * again next time because a null entry reads as absent.
   */
  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View view1 = this.getView();
      if (view1 == null) {
        return null;
      }

      view = view1.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public static final KProperty[] $$delegatedProperties;
  public static final HomeOrderDialog.Factory Factory;

  static {
    // Builds the KProperty for data that listArgument.getFragmentValue receives as
    // $$delegatedProperties[0].
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl dataProperty = new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(HomeOrderDialog.class), "data", "getData()Ljava/util/List;");
    Reflection.property1(dataProperty);
    properties[0] = dataProperty;
    $$delegatedProperties = properties;
    Factory = new HomeOrderDialog.Factory((DefaultConstructorMarker) null);
  }

  public final List<ReservationOrderResp> getData() {
    // The cast allows null, which onViewCreated treats like an empty list.
    return (List) this.listArgument.getFragmentValue(this, $$delegatedProperties[0]);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  public static final class Factory {
    public final HomeOrderDialog newInstance(List<ReservationOrderResp> list) {
      HomeOrderDialog dialog = new HomeOrderDialog();
      Bundle bundle = new Bundle();
      // A list that is not Serializable is stored as null instead of the list itself.
      bundle.putSerializable("RESERVATION_LIST", (Serializable)(!(list instanceof Serializable) ? null : list));
      dialog.setArguments(bundle);
      return dialog;
    }

    public Factory() {
    }

    public Factory(DefaultConstructorMarker constructorMarker) {
      this();
    }

  }

  // Asks for confirmation before switching to an order whose reservation type differs from the current one.
  public final void confirmReservationType(final ReservationOrderResp data, final Function0<Unit> onConfirm) {
    // A null order counts as type null, so it differs from any non-null current type.
    Object reservationType = data == null ? null : data.getReservation_type();
    Object localNumberType = ReservationUtils.INSTANCE.getType();
    // XOR with true negates the equality, so the prompt appears only when the types differ.
    if (Intrinsics.areEqual(reservationType, localNumberType) ^ true) {
      CommonDialog.Companion companion = CommonDialog.Companion;
      FragmentActivity activity = this.requireActivity();
      String tipsText = CodeUtil.getString(R.string.update_reservation_type_id_card_tips);
      String cancelText = CodeUtil.getString(R.string.cancel);
      String sureText = CodeUtil.getString(R.string.sure);
      // On this branch onConfirm runs only from the function passed to show$default, so the
      // selection and check flags change only through it.
      CommonDialog.Companion.show$default(companion, activity, tipsText, cancelText, sureText,
          (CommonDialog.CancelCallback)null, (Function0)(new Function0<Unit>() {
        public Unit invoke() {
          // Confirming stores the new reservation type before onConfirm changes the selection, and
          // marks the dialog so the close button later reports null.
          HomeOrderDialog.this.notifyOnDismiss = true;
          ReservationUtils.setType$default(ReservationUtils.INSTANCE,
              data != null ? data.getReservation_type() : null, false, false, 6, null);
          onConfirm.invoke();
          return Unit.INSTANCE;
        }
      }), 16, (Object)null);
    } else {
      // With the same type, the selection is applied at once and no prompt is shown.
      onConfirm.invoke();
    }
  }

}
