/*
 * A dialog fragment at the bottom of the screen with two linked wheels, a province and then one of
 * its cities, which returns both models to a two-argument callback. onViewCreated parses a JSON
 * string with Gson into the provinces list and builds a parallel cities list, one inner list per
 * province in the same order, then gives both lists to an OptionsPickerView. The confirm button
 * maps the picker's selected indexes back into those two lists, so the lists and the picker data
 * must stay aligned index for index. Companion.show creates it with the callback and shows it
 * through the activity's support FragmentManager, and onDestroy clears the callback.
 */
package com.torbetix.app.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.setting.model.UserRegionResponse;

import f.g.a.g.h.h.h_2;
import app.util.AppNative;
import app.nativestore.NativePrefs;
import app.login.picker.OptionsPickerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CityDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Index i holds the cities of provinces[i]; it is filled in onViewCreated and is never
     * reassigned.
     */
    public final ArrayList<ArrayList<UserRegionResponse.CityModel>> cities = new ArrayList<>();
    /**
     * Receives the chosen province and city, either of which is null when a selected index falls
     * outside the lists.
     */
    public Function2<? super UserRegionResponse.ProvinceModel, ? super UserRegionResponse.CityModel, Unit> callback;
    /**
     * Null until onViewCreated parses the region JSON into it.
     */
    public List<UserRegionResponse.ProvinceModel> provinces;
    public OptionsPickerView<Object> picker;
    public HashMap _$_findViewCache;

    public final Function2<UserRegionResponse.ProvinceModel, UserRegionResponse.CityModel, Unit> getCallback() {
        return (Function2<UserRegionResponse.ProvinceModel, UserRegionResponse.CityModel, Unit>) this.callback;
    }

    public final void setCallback(Function2<? super UserRegionResponse.ProvinceModel, ? super UserRegionResponse.CityModel, Unit> function2) {
        this.callback = function2;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layoutInflater.inflate(R.layout.widget_city_dialog, viewGroup, true);
    }

    @Override
    public void onDestroy() {
        this.callback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog requireDialog = requireDialog();
        Window window2 = requireDialog.getWindow();
        if (window2 != null) {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window2.setBackgroundDrawable(colorDrawable);
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // The dim is 40%.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window2.setAttributes(attributes);
            View decorView = window2.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String string = NativePrefs.a("sp_common_system", "common_user_region", "");
        Gson gson = new Gson();
        Type type = new ProvinceListToken().getType();
        // ProvinceListToken supplies the full generic List type, so Gson builds ProvinceModel
        // elements rather than untyped maps.
        this.provinces = (List) gson.fromJson(string, type);
        List<UserRegionResponse.ProvinceModel> list = this.provinces;
        // A null list skips the loop, leaving the picker with null provinces and an empty cities
        // list.
        if (list != null) {
            for (UserRegionResponse.ProvinceModel provinceModel : list) {
                ArrayList<UserRegionResponse.CityModel> provinceCities = new ArrayList<>();
                ArrayList districtsByCity = new ArrayList();
                List<UserRegionResponse.CityModel> children = provinceModel.getChildren();
                // A province without children still gets an empty inner list, so later provinces
                // keep their indexes: for provinces A (2 cities), B (none) and C (1), cities
                // becomes [[a1, a2], [], [c1]], and picking C is index 2 in both lists.
                if (children != null) {
                    for (UserRegionResponse.CityModel cityModel : children) {
                        provinceCities.add(cityModel);
                        ArrayList districts = new ArrayList();
                        ArrayList<UserRegionResponse.DistrictModel> children2 = cityModel.getChildren();
                        if (children2 != null) {
                            districts.addAll(children2);
                        }
                        districtsByCity.add(districts);
                    }
                }
                this.cities.add(provinceCities);
            }
        }
        this.picker = new OptionsPickerView<>((LinearLayout) _$_findCachedViewById(R.id.options_picker), false);
        OptionsPickerView<Object> optionsPickerView = this.picker;
        if (optionsPickerView != null) {
            optionsPickerView.setCyclic(false);
        }
        OptionsPickerView<Object> optionsPickerView2 = this.picker;
        if (optionsPickerView2 != null) {
            optionsPickerView2.setCenterLabelVisible(true);
        }
        OptionsPickerView<Object> optionsPickerView3 = this.picker;
        if (optionsPickerView3 != null) {
            optionsPickerView3.setTypeface(Typeface.DEFAULT_BOLD);
        }
        OptionsPickerView<Object> optionsPickerView4 = this.picker;
        if (optionsPickerView4 != null) {
            // Both lists are passed as Object lists; the outer list feeds the province wheel and
            // each inner list the city wheel for that province.
            optionsPickerView4.setPickerData((List<Object>) (List) this.provinces, (List<List<Object>>) (List) this.cities);
        }
        OptionsPickerView<Object> optionsPickerView5 = this.picker;
        if (optionsPickerView5 != null) {
            // Starts on the first province and its first city.
            optionsPickerView5.setSelectedOptions(0, 0, 0);
        }
        ((TextView) _$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                CityDialog.this.dismiss();
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R.id.dialog_parent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                CityDialog.this.dismiss();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                OptionsPickerView optionsPickerView = CityDialog.this.picker;
                // With no picker there are no indexes, so the callback is skipped but the dialog
                // still closes.
                int[] selectedOptions = optionsPickerView != null ? optionsPickerView.getSelectedOptions() : null;
                if (selectedOptions != null) {
                    List provinceList = CityDialog.this.provinces;
                    // Each index is checked against its list before use, so a bad index gives null
                    // instead of an exception; with 3 provinces and selection [3, 0], both the
                    // province and the city come out null.
                    UserRegionResponse.ProvinceModel provinceModel = provinceList != null && selectedOptions[0] >= 0 && selectedOptions[0] < provinceList.size() ? (UserRegionResponse.ProvinceModel) provinceList.get(selectedOptions[0]) : null;
                    List<UserRegionResponse.CityModel> cityList = selectedOptions[0] >= 0 && selectedOptions[0] < CityDialog.this.cities.size() ? CityDialog.this.cities.get(selectedOptions[0]) : null;
                    // The city index is checked against the chosen province's own list; selection
                    // [1, 0] with cities[1] empty yields a non-null province and a null city.
                    Object obj = cityList != null && selectedOptions[1] >= 0 && selectedOptions[1] < cityList.size() ? cityList.get(selectedOptions[1]) : null;
                    UserRegionResponse.CityModel cityModel = (UserRegionResponse.CityModel) obj;
                    Function2 callback = CityDialog.this.getCallback();
                    if (callback != null) {
                        callback.invoke(provinceModel, cityModel);
                    }
                }
                CityDialog.this.dismiss();
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.sure);
        if (textView != null) {
            textView.setClickable(true);
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.cancel);
        if (textView2 != null) {
            textView2.setText(AppNative.getString(R.string.cancel));
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.sure);
        if (textView3 != null) {
            textView3.setText(AppNative.getString(R.string.sure));
        }
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, Function2<? super UserRegionResponse.ProvinceModel, ? super UserRegionResponse.CityModel, Unit> function2) {
            // Any other context shows nothing and the callback is never called.
            if (context instanceof AppCompatActivity) {
                CityDialog cityDialog = new CityDialog();
                cityDialog.setCallback(function2);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                cityDialog.showSafely(supportFragmentManager);
            }
        }
    }
}
