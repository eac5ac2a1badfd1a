/*
 * Bottom-sheet dialog that lets the user pick one indoor-map service category. bindServiceItems
 * rebuilds two columns of item views from the given list, puts an "all services" entry at index 0,
 * highlights the entry at selectedPosition and copies its title into two caller-supplied labels.
 * Each row gets a ServiceItemClickListener, which updates those labels, stores the tapped index
 * through setSelectedIndex and dismisses the dialog. Remote icons load asynchronously through
 * loadIcon into a ServiceIconTarget. onCreate sizes the window to the full screen width and to a
 * height that depends on whether a navigation bar exists and whether a brand-specific setting
 * reports it hidden.
 */
package app.indoor.marker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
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
import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorMapModeType;
import com.torbetix.app.indoormap.model.IndoorMapServiceResponse;
import com.torbetix.app.indoormap.model.IndoorTextTools;

import f.g.a.g.h.h.ClickTracker;
import app.util.DensityUtils;
import app.device.DisplayUtils;
import app.util.LanguageHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class ServiceFilterDialog extends Dialog {
    /**
     * Kept only to measure the navigation bar height in onCreate.
     */
    public final Activity activity;
    /**
     * Set by the constructor and by ServiceItemClickListener on a tap; bindServiceItems highlights
     * from its own selectedPosition argument, not from this field.
     */
    public int selectedIndex;

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Positions count the prepended "all" entry, so position 1 is the first element of list. A
     * null list still renders the single "all" entry.
     */
    public final void bindServiceItems(TextView serviceLabel, TextView serviceLabelList, int selectedPosition, List<IndoorMapServiceResponse.Item> list, IndoorMapModeType mode) {
        Intrinsics.checkParameterIsNotNull(serviceLabel, "serviceLabel");
        Intrinsics.checkParameterIsNotNull(serviceLabelList, "serviceLabelList");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        // Clearing both columns first makes a repeated call replace the rows instead of appending
        // a second set.
        ArrayList arrayList = new ArrayList();
        ((LinearLayout) findViewById(R.id.filter_items_left)).removeAllViews();
        ((LinearLayout) findViewById(R.id.filter_items_right)).removeAllViews();
        if (list != null) {
            arrayList.addAll(list);
        }
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi((TextView) findViewById(R.id.indoor_choose_service));
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((TextView) findViewById(R.id.indoor_choose_service_cancel));
        String string = getContext().getString(R.string.indoor_service_all);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.indoor_service_all)");
        // The "all services" entry always comes first.
        arrayList.add(0, new IndoorMapServiceResponse.Item("", string, "", ""));
        // The index runs over the combined list; with three services, indices 0 to 3 are produced.
        int index = 0;
        for (Object next : arrayList) {
            int nextIndex = index + 1;
            // The index can only turn negative after int overflow, so this guard never fires for
            // realistic list sizes.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IndoorMapServiceResponse.Item item = (IndoorMapServiceResponse.Item) next;
            View inflate = View.inflate(getContext(), R.layout.item_indoormap_service_filter, null);
            AppCompatTextView appCompatTextView = inflate.findViewById(R.id.filter_label);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "filter_label");
            // Compact languages get at most 2 label lines, others 3.
            appCompatTextView.setMaxLines(LanguageHelper.isCompactLanguage() ? 2 : 3);
            if (index == selectedPosition) {
                serviceLabel.setText(item.getTitle());
                serviceLabelList.setText(item.getTitle());
            }
            // The "all" entry has empty icon strings, so it uses bundled blue (selected) or grey
            // drawables instead of loadIcon.
            if (index == 0) {
                ImageView imageView = inflate.findViewById(R.id.filter_icon);
                if (index == selectedPosition) {
                    imageView.setImageResource(R.drawable.service_all_b);
                } else {
                    imageView.setImageResource(R.drawable.service_all_g);
                }
            } else {
                ImageView imageView2 = inflate.findViewById(R.id.filter_icon);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "filter_icon");
                // The selected row loads the item's select_icon URL and every other row loads its
                // normal icon.
                loadIcon(imageView2, index == selectedPosition ? item.getSelect_icon() : item.getIcon());
            }
            ((AppCompatTextView) inflate.findViewById(R.id.filter_label)).setTextColor(ContextCompat.getColor(inflate.getContext(), index == selectedPosition ? R.color.color_text_0368D9 : R.color.color_text_333333));
            AppCompatTextView appCompatTextView2 = inflate.findViewById(R.id.filter_label);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "filter_label");
            appCompatTextView2.setText(item.getTitle());
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((AppCompatTextView) inflate.findViewById(R.id.filter_label));
            inflate.setPadding(0, 0, 0, DensityUtils.a(20));
            // The listener captures this row's index and item, so a tap reports the right position
            // even after later rows are added.
            inflate.setOnClickListener(new ServiceItemClickListener(index, item, this, selectedPosition, serviceLabel, serviceLabelList, mode));
            // Even indices fill the left column and odd ones the right; for indices 0 to 3, the
            // left column gets 0 and 2 and the right gets 1 and 3.
            if (index % 2 == 0) {
                ((LinearLayout) findViewById(R.id.filter_items_left)).addView(inflate);
            } else {
                ((LinearLayout) findViewById(R.id.filter_items_right)).addView(inflate);
            }
            index = nextIndex;
        }
        ((ConstraintLayout) findViewById(R.id.service_filter_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                ServiceFilterDialog.this.dismiss();
            }
        });
    }

    /**
     * skipMemoryCache(true) makes Glide skip its in-memory cache for these icons; the bitmap is
     * applied by ServiceIconTarget when it arrives.
     */
    public final void loadIcon(ImageView imageView, String str) {
        Glide.with(getContext()).asBitmap().load(str).skipMemoryCache(true).into(new ServiceIconTarget(imageView));
    }

    /**
     * Setting the content view here, before the dialog is shown, lets bindServiceItems find its
     * views straight after construction.
     */
    public ServiceFilterDialog(Activity activity, int selectedIndex) {
        super(activity, R.style.BottomDialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        setContentView(R.layout.view_indoormap_service_filter_sheet);
    }

    // Brand-specific global setting that is non-zero when the navigation bar is hidden.
    public final String getNavBarSettingKey() {
        String str = Build.BRAND;
        // Brand matching ignores case, so "Xiaomi" maps to force_fsg_nav_bar; an empty brand and
        // any unlisted brand fall back to navigationbar_is_min.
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
        int navBarHidden;
        super.onCreate(bundle);
        boolean hasNavigationBar = DisplayUtils.hasNavigationBar(getContext());
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        ContentResolver contentResolver = context.getContentResolver();
        String navBarSettingKey = getNavBarSettingKey();
        // A missing setting reads as 0, which is treated as the navigation bar being shown.
        if (Settings.Global.getInt(contentResolver, navBarSettingKey, 0) != 0) {
            navBarHidden = 1;
        } else {
            navBarHidden = 0;
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Context context2 = window.getContext();
            // Width stays 0 if the context, resources or display metrics are unavailable.
            int screenWidth = 0;
            if (context2 != null) {
                Resources resources = context2.getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        screenWidth = displayMetrics.widthPixels;
                    }
                }
            }
            attributes.width = screenWidth;
            // Every branch below overwrites the height with a fixed value.
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.getAttributes().dimAmount = 0.4f;
            int navigationBarHeight = DisplayUtils.getNavigationBarHeight(this.activity);
            // Heights scale a reference screen 812 units tall. For a screen height of 1624 px, no
            // navigation bar gives 1624*655/812 = 1310 and a hidden bar gives 1624*680/812 = 1360.
            // A visible 100 px bar gives (1524*655)/812 = 1229 after integer division. Multiplying
            // before dividing keeps the integer result precise.
            if (!hasNavigationBar) {
                window.getAttributes().height = (DisplayUtils.getScreenHeight() * 655) / 812;
            } else if (navBarHidden != 0) {
                window.getAttributes().height = (DisplayUtils.getScreenHeight() * 680) / 812;
            } else {
                window.getAttributes().height = ((DisplayUtils.getScreenHeight() - navigationBarHeight) * 655) / 812;
            }
            window.getAttributes().alpha = 9.0f;
        }
    }
}
