/*
 * Shows a centred confirmation dialog for cancelling a booking and reports the user's answer
 * through a single callback. Window styling is applied in onCreateView before the base class
 * builds the view. onViewCreated wires both buttons and fills in the texts. Views are looked up
 * through a cache that onDestroyView clears.
 */
package com.torbetix.app.park.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.widget.BaseFragmentDialog;

import f.g.a.g.h.h.h_2;
import app.device.DisplayUtils;
import app.dialog.text.DialogTexts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * 取消预约确认弹框
 */
public final class ParkCancelDialog extends BaseFragmentDialog {

  /**
   * Id-to-view cache for _$_findCachedViewById; it is emptied when the view is destroyed.
   */
  public HashMap viewCache20;

  /**
   * Receives SURE or CANCEL once per button press; if it is null, a press only dismisses the
   * dialog.
   */
  public Function1<? super CancelChoice, Unit> callback;

  public enum CancelChoice { SURE, CANCEL }

  public final void setCallback(Function1<? super CancelChoice, Unit> callback) {
    this.callback = callback;
  }

  /**
   * Casts the wildcard-typed field so it can be invoked with a CancelChoice.
   */
  public final Function1<CancelChoice, Unit> getCallback() {
    return (Function1<CancelChoice, Unit>) this.callback;
  }

  public final void configureWindow() {
    Dialog dialog = this.getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(R.color.transparent);
      window.getDecorView().setPadding(0, 0, 0, 0);
      // Dims the content behind the dialog by 0.4; the background is transparent and the decor
      // padding is zeroed.
      window.setDimAmount(0.4F);
      // Full screen width.
      window.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.CENTER);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.widget_cancel_booking_dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Styling is applied before the base class creates the content view.
    this.configureWindow();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) this._$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        h_2.a(this, clickedView);
        Function1<CancelChoice, Unit> choiceCallback = ParkCancelDialog.this.getCallback();
        if (choiceCallback != null) {
          choiceCallback.invoke(ParkCancelDialog.CancelChoice.CANCEL);
        }

        ParkCancelDialog.this.dismiss();
      }
    });
    ((TextView) this._$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        h_2.a(this, clickedView);
        Function1<CancelChoice, Unit> choiceCallback = ParkCancelDialog.this.getCallback();
        if (choiceCallback != null) {
          choiceCallback.invoke(ParkCancelDialog.CancelChoice.SURE);
        }

        ParkCancelDialog.this.dismiss();
      }
    });
    // The message and button texts come from DialogTexts and replace the layout's own text; each
    // is skipped if its view is not found.
    TextView textView = (TextView) this._$_findCachedViewById(R.id.msg);
    if (textView != null) {
      textView.setText(DialogTexts.INSTANCE.getParkControlCancelTip());
    }

    textView = (TextView) this._$_findCachedViewById(R.id.cancel);
    if (textView != null) {
      textView.setText(DialogTexts.INSTANCE.getCancelText());
    }

    textView = (TextView) this._$_findCachedViewById(R.id.sure);
    if (textView != null) {
      textView.setText(DialogTexts.INSTANCE.getSureText());
    }

    Dialog dialog = this.getDialog();
    if (dialog != null) {
      // Touching outside closes the dialog without calling the callback.
      dialog.setCanceledOnTouchOutside(true);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache after the view is gone stops a later view from receiving stale views.
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache20;
    if (cache != null) {
      cache.clear();
    }

  }

  public View _$_findCachedViewById(int id) {
    if (this.viewCache20 == null) {
      this.viewCache20 = new HashMap();
    }

    View view = (View) this.viewCache20.get(id);
    // Returns null without caching while no view exists; a missing id is stored as null and
    // searched again on the next call.
    if (view == null) {
      View rootView = this.getView();
      if (rootView == null) {
        return null;
      }

      view = rootView.findViewById(id);
      this.viewCache20.put(id, view);
    }

    return view;
  }
}
