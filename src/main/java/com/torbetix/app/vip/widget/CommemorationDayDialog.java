/*
 * A bottom-anchored dialog lets the user name a commemoration day and pick its date, then hands
 * the edited bean back through a callback. Companion.show builds the dialog, optionally swaps in
 * the caller's bean and shows it, but only when the context is an AppCompatActivity. onViewCreated
 * fills the name field and date row from dayBean and wires the cancel, confirm, delete and
 * date-row clicks. The date picker writes both a stored yyyy-MM-dd date and a locale-dependent
 * display date into dayBean. Views are found through a per-instance id cache that onDestroyView
 * clears.
 */
package com.torbetix.app.vip.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.setting.widget.BirthdayDialog;
import com.torbetix.app.vip.bean.CommemorationDayBean;
import com.torbetix.app.widget.VipInfoEditText;

import f.g.a.g.h.h.ClickTracker;
import app.util.LocaleUtils;
import app.util.CodeUtil;
import app.util.DateHelper;
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class CommemorationDayDialog extends SafeDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Set before showing and nulled in onDestroy, so the fragment stops holding the caller's
     * lambda once it is gone.
     */
    public Function1<? super CommemorationDayBean, Unit> callback;
    /**
     * Maps a view id to its View; created lazily by _$_findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Edited in place by the dialog. When show receives a non-null bean, this field takes that
     * same reference, so the caller's object changes directly.
     */
    public CommemorationDayBean dayBean;

    public CommemorationDayDialog() {
        String defaultName = CodeUtil.getStringFromResource(R.string.vip_other_birthday);
        // mask 64: the seventh constructor argument takes its default value
        dayBean = new CommemorationDayBean(defaultName, "3", "", "", 0L, false, "");
    }

    /**
     * Runs the date through DateHelper with yyyy-MM-dd on both sides. A null date returns an empty
     * string and never reaches DateHelper.
     */
    public final String normalizeDate(String date) {
        if (date != null) {
            return DateHelper.instance.a(DateHelper.instance.b(date, "yyyy-MM-dd"), "yyyy-MM-dd");
        }
        return "";
    }

    /**
     * Must run only after the view exists: _$_findCachedViewById returns null while getView() is
     * null.
     */
    public final void fillViews() {
        ((VipInfoEditText) _$_findCachedViewById(R.id.et_info)).setText(dayBean.getValue());
        ((ItemVipLayout) _$_findCachedViewById(R.id.setting_birthday)).setText(dayBean.getAnniversaryShowDate());
    }

    /**
     * The unchecked cast narrows the stored wildcard type so the result can be invoked with a
     * CommemorationDayBean.
     */
    public final Function1<CommemorationDayBean, Unit> getCallback() {
        return (Function1<CommemorationDayBean, Unit>) callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content is inflated, because a window feature cannot be added once
        // content is set.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_commday_dialog, container, true);
    }

    @Override
    public void onDestroy() {
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window attributes are applied here, when the dialog window exists. The transparent
        // background lets the layout's own background show, and zero decor padding makes the
        // full-width bottom sheet reach both screen edges. dimAmount 0.4 dims what lies behind it.
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.4f;
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillViews();
        ((TextView) _$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                CommemorationDayDialog.this.dismiss();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                AppCompatEditText infoText = (VipInfoEditText) _$_findCachedViewById(R.id.et_info);
                // An empty name only shows the tip toast and keeps the dialog open. Nothing is
                // written to the bean.
                if (!TextUtils.isEmpty(infoText.getText())) {
                    dayBean.setName(String.valueOf(infoText.getText()));
                    // The add flag is cleared before the bean goes back to the caller.
                    dayBean.setAdd(false);
                    // The callback is null if show was given none or if onDestroy has already run.
                    Function1<CommemorationDayBean, Unit> callback = getCallback();
                    if (callback != null) {
                        callback.invoke(dayBean);
                    }
                    CommemorationDayDialog.this.dismiss();
                } else {
                    ToastUtils.INSTANCE.infoApply(CodeUtil.getStringFromResource(R.string.vip_ther_day_tip));
                }
            }
        });
        ((ItemVipLayout) _$_findCachedViewById(R.id.setting_birthday)).setLineVisible(false);
        ItemVipLayout birthdayLayout = (ItemVipLayout) _$_findCachedViewById(R.id.setting_birthday);
        // mask 1: the click interval takes its default value
        ViewUtilsKt.onClick(birthdayLayout, 1000L, () -> {
            Context context = getContext();
            if (context != null) {
                Long chooseTime;
                // An empty stored date passes null to the picker rather than a time.
                if (TextUtils.isEmpty(dayBean.getAnniversaryDate())) {
                    chooseTime = null;
                } else {
                    chooseTime = parseDateToMillis(dayBean.getAnniversaryDate());
                }
                // The display string is computed first. The stored date changes only for a
                // non-null pick, but the display date always changes, falling back to "" when
                // formatting yields null. The row text is then refreshed from the bean.
                BirthdayDialog.Companion.show(context, chooseTime, string -> {
                    String showDate = formatDisplayDate(string);
                    if (string != null) {
                        dayBean.setAnniversaryDate(normalizeDate(string));
                    }
                    dayBean.setAnniversaryShowDate(showDate == null ? "" : showDate);
                    ((ItemVipLayout) _$_findCachedViewById(R.id.setting_birthday))
                            .setText(dayBean.getAnniversaryShowDate());
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
        // The delete icon clears only the name field; the bean is untouched until confirm.
        ImageView deleteView = (ImageView) _$_findCachedViewById(R.id.imv_delete);
        ViewUtilsKt.onClick(deleteView, 1000L, () -> {
            ((VipInfoEditText) _$_findCachedViewById(R.id.et_info)).setText("");
            return Unit.INSTANCE;
        });
        // The button labels are set from string resources after the listeners are attached. The
        // null checks cover layouts lacking these ids.
        TextView cancelView = (TextView) _$_findCachedViewById(R.id.cancel);
        if (cancelView != null) {
            cancelView.setText(CodeUtil.getStringFromResource(R.string.cancel));
        }
        TextView sureView = (TextView) _$_findCachedViewById(R.id.sure);
        if (sureView != null) {
            sureView.setText(CodeUtil.getStringFromResource(R.string.sure));
        }
        // A tap outside the dialog dismisses it without invoking the callback.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * In a Chinese locale the date is reformatted with Chinese year, month and day markers. Other
     * locales reuse normalizeDate, so the shown date matches the stored yyyy-MM-dd form.
     */
    public final String formatDisplayDate(String date) {
        if (LocaleUtils.isLocalZh()) {
            DateHelper dateHelper = DateHelper.instance;
            return dateHelper.a(dateHelper.b(date, "yyyy-MM-dd"), "yyyy\u5e74MM\u6708dd\u65e5");
        }
        return normalizeDate(date);
    }

    public final void setCallback(Function1<? super CommemorationDayBean, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The stored date is always yyyy-MM-dd, so it is parsed with that pattern in every locale. A
     * null date gives null rather than throwing.
     */
    public final Long parseDateToMillis(String date) {
        Long millis = null;
        java.util.Date parsed = date != null ? DateHelper.instance.b(date, "yyyy-MM-dd") : null;
        // If DateHelper gives back no Date, the result stays null instead of a time.
        return parsed != null ? Long.valueOf(parsed.getTime()) : millis;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * On a miss the view is found under the fragment root and cached. A view missing from the
     * layout caches null, which makes the next call search again. Before the view exists it
     * returns null without caching.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops a recreated view hierarchy from getting stale
        // View objects out of the cache.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {}

        public final void show(Context context, CommemorationDayBean dayBean, Function1<? super CommemorationDayBean, Unit> callback) {
            // Any other kind of context shows nothing, because a support FragmentManager is
            // needed.
            if (context instanceof AppCompatActivity) {
                CommemorationDayDialog dialog = new CommemorationDayDialog();
                dialog.setCallback(callback);
                // A null bean keeps the constructor's default bean, whose name comes from a string
                // resource.
                if (dayBean != null) {
                    dialog.dayBean = dayBean;
                }
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                dialog.showSafely(supportFragmentManager);
            }
        }
    }
}
