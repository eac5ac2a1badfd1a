/*
 * A bottom-aligned dialog for picking one service category from a two-column grid whose first cell
 * is a synthetic "all" entry. The constructor stores the preselected index and sets the layout.
 * onCreate sizes the window from the screen height, whether a navigation bar exists, and a
 * brand-specific gesture setting. bindFilterItems rebuilds both columns and writes the selected
 * title into two caller-supplied labels. On a tap it records the new index, sends an analytics
 * event and dismisses. Indexes count the "all" entry as 0, so list element i appears at index i+1.
 */
package app.map.filter;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorTextTools;
import com.torbetix.app.map.model.MapCustomerServiceResponse;
import com.torbetix.app.map.model.MapModeType;

import app.analytics.Analytics;
import app.util.DensityUtils;
import app.device.DisplayUtils;
import app.util.LanguageHelper;

import f.g.a.g.h.h.ClickTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 服务分类筛选弹框
 */
public final class ServiceFilterDialog extends Dialog {

    /**
     * 0 means the "all" entry and n means list element n-1. Item taps update it. bindFilterItems
     * highlights its own selectedIndex parameter, not this field.
     */
    public int selectedIndex;

    public ServiceFilterDialog(Context context, int selectedIndex) {
        super(context, R.style.BottomDialog);
        this.selectedIndex = selectedIndex;
        this.setContentView(R.layout.map_service_filter_bottom_sheet);
    }

    /**
     * Compares Build.BRAND case-insensitively against the listed brand strings and returns the
     * Settings.Global key that onCreate reads. An empty brand or any unlisted brand falls back to
     * navigationbar_is_min.
     */
    public final String getNavBarSettingKey() {
        String str = Build.BRAND;
        if (TextUtils.isEmpty(str)) {
            return "navigationbar_is_min";
        }
        if (StringsKt.equals(str, "HUAWEI", true)) {
            return "navigationbar_is_min";
        }
        if (StringsKt.equals(str, "XIAOMI", true)) {
            return "force_fsg_nav_bar";
        }
        return (StringsKt.equals(str, "VIVO", true) || StringsKt.equals(str, "OPPO", true)) ? "navigation_gesture_on" : "navigationbar_is_min";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean checkDeviceHasNavigationBar = DisplayUtils.hasNavigationBar(getContext());//导航栏
        ContentResolver contentResolver = getContext().getContentResolver();
        String navBarSettingKey = getNavBarSettingKey();
        // A missing setting reads as the default 0, so gesture mode is off unless the setting
        // holds a non-zero value. Any non-zero value counts as on.
        int gestureNavigation = 1;
        if (Settings.Global.getInt(contentResolver, navBarSettingKey, 0) == 0) {
            gestureNavigation = 0;
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Context context = window.getContext();
            Resources resources;
            DisplayMetrics displayMetrics;
            // The width stays 0 if the context, resources or metrics is null; otherwise it is the
            // full screen width in pixels.
            int displayWidth = 0;
            if (!(context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null)) {
                displayWidth = displayMetrics.widthPixels;
            }
            attributes.width = displayWidth;
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getAttributes().dimAmount = 0.4f;
            int navBarHeight = DisplayUtils.getNavigationBarHeight(window.getContext());
            int screenHeight = DisplayUtils.getScreenHeight();
            // Height is a fraction of screen height. With screenHeight 1624 and navBarHeight 100:
            // no bar gives 1624*655/812 = 1310; a bar in gesture mode gives 1360; a button bar
            // gives (1524*655)/812 = 1229 after integer division. Multiplying before dividing
            // keeps the integer result accurate.
            if (!checkDeviceHasNavigationBar) {
                window.getAttributes().height = (screenHeight * 655) / 812;
            } else if (gestureNavigation != 0) {
                window.getAttributes().height = (screenHeight * 680) / 812;
            } else {
                window.getAttributes().height = ((screenHeight - navBarHeight) * 655) / 812;
            }
            window.getAttributes().alpha = 9.0f;
        }
    }


    /**
     * Rebuilds the grid on every call: clears both columns, then lays out a copy of list with an
     * "all" item prepended. A null list yields only the "all" cell. If selectedIndex matches no
     * index, serviceLabelMap and serviceLabelList keep their previous text.
     */
    public final void bindFilterItems(TextView serviceLabelMap, TextView serviceLabelList, int selectedIndex, List<MapCustomerServiceResponse.ItemData> list, MapModeType modeType) {

        ((LinearLayout) findViewById(R.id.filter_items_left)).removeAllViews();
        ((LinearLayout) findViewById(R.id.filter_items_right)).removeAllViews();
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi((TextView) findViewById(R.id.map_service_dialog_title));
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((TextView) findViewById(R.id.map_service_dialog_cancel));
        // Copying the list lets the "all" item be inserted at 0 without changing the caller's
        // list.
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            arrayList.addAll(list);
        }
        String string = getContext().getString(R.string.indoor_service_all);
        // The placeholder has an empty id and the localized "all" title. A tap on the first cell
        // writes this title into the labels and sends it in the analytics payload.
        arrayList.add(0, new MapCustomerServiceResponse.ItemData("", string, "", ""));
        int index = 0;
        //设置每个item的数据
        for (Iterator<MapCustomerServiceResponse.ItemData> iterator = arrayList.iterator(); iterator.hasNext(); index++) {
            Object next = iterator.next();
            final MapCustomerServiceResponse.ItemData data = (MapCustomerServiceResponse.ItemData) next;
            final View itemView = View.inflate(getContext(), R.layout.item_map_service_filter, null);
            // The title of the matching cell initializes both labels when the grid is built,
            // before any tap.
            if (index == selectedIndex) {
                serviceLabelMap.setText(data.getTitle());
                serviceLabelList.setText(data.getTitle());
            }
            // The first cell uses a string resource and one of two bundled drawables, chosen by
            // selection, instead of data from the placeholder.
            if (index == 0) {
                ((AppCompatTextView) itemView.findViewById(R.id.filter_label)).setText(R.string.service_all);
                ((ImageView) itemView.findViewById(R.id.filter_icon)).setImageResource(index == selectedIndex ? R.drawable.service_all_b : R.drawable.service_all_g);
            } else if (list != null && index <= list.size()) {
                TextView textView = (AppCompatTextView) itemView.findViewById(R.id.filter_label);
                // index-1 maps back into the caller's list. For example, index 3 shows
                // list.get(2), the same element as data.
                textView.setText(list.get(index - 1).getTitle());
                TextView textView2 = (AppCompatTextView) itemView.findViewById(R.id.filter_label);
                // Two lines when isCompactLanguage returns true, otherwise three.
                textView2.setMaxLines(LanguageHelper.isCompactLanguage() ? 2 : 3);
                ImageView imageView = itemView.findViewById(R.id.filter_icon);
                // The selected cell loads the item's select_icon URL and every other cell loads
                // icon.
                loadIcon(imageView, (index == selectedIndex ? data.getSelect_icon() : data.getIcon()));
            }
            ((AppCompatTextView) itemView.findViewById(R.id.filter_label)).setTextColor(ContextCompat.getColor(itemView.getContext(), index == selectedIndex ? R.color.color_text_0368D9 : R.color.color_text_333333));
            itemView.setPadding(0, 0, 0, DensityUtils.a((int) 20));
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((AppCompatTextView) itemView.findViewById(R.id.filter_label));
            // The loop changes index, so the listener needs an effectively final copy to capture.
            final int position = index;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickTracker.onClick(this, view);
                    serviceLabelMap.setText(data.getTitle());
                    serviceLabelList.setText(data.getTitle());
                    // The field is the only record of the chosen index; the labels hold only the
                    // title.
                    ServiceFilterDialog.this.setSelectedIndex(position);
                    // MAP mode sends the map event name and every other mode sends the list
                    // variant. The payload is the item's id and title, so tapping "all" sends an
                    // empty id.
                    Analytics.INSTANCE.onEvent(modeType == MapModeType.MAP ? "click_outdoor_map_service_classification" : "click_outdoor_map_service_list_classification", "", MapsKt.mapOf(TuplesKt.to("ID", data.getId()), TuplesKt.to("title", data.getTitle())), false, false);
                    dismiss();
                }
            });
            // Even positions go to the left column and odd ones to the right. With five cells,
            // left holds 0, 2, 4 and right holds 1, 3.
            if (position % 2 == 0) {
                ((LinearLayout) findViewById(R.id.filter_items_left)).addView(itemView);
            } else {
                ((LinearLayout) findViewById(R.id.filter_items_right)).addView(itemView);
            }
        }
        ((ConstraintLayout) findViewById(R.id.service_filter_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.onClick(this, view);
                // Cancel only dismisses, leaving selectedIndex and both labels unchanged.
                dismiss();
            }
        });
    }

    /**
     * Loads url as a bitmap through Glide, skipping its memory cache, and sets the bitmap on view
     * only once it is ready. If the load fails, the view keeps whatever image it already had.
     */
    public final void loadIcon(final ImageView view, String url) {
        Glide.with(getContext()).asBitmap().load(url).skipMemoryCache(true).into((com.bumptech.glide.request.target.Target<Bitmap>) new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
