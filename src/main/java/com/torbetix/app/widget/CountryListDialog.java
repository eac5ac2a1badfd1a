/*
 * Shows a full-screen country picker. onViewCreated parses the cached JSON into countries and
 * hands the list to CountryAdapter, which builds a nested CountryItemAdapter for each letter
 * group. It also builds the side bar letters from the same list in the same order.
 * CountryScrollListener and CountrySideBarListener keep the side bar and the list in step by group
 * index. Row clicks reach the listener set through a(listener) via CountryItemClickListener.
 * Companion.a is the entry point that builds and shows the dialog.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.login.widget.SideBar;
import com.torbetix.app.network.model.CountryData;
import com.torbetix.app.network.model.CountryItem;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.nativestore.NativePrefs;
import app.util.LanguageHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Dialog that lists countries (the list cached in "sp_common_system", grouped by letter, with a
 * letter side bar) and reports the chosen CountryItem to a listener.
 */
public final class CountryListDialog extends SafeDialogFragment {
    public static final Companion Companion;
    public CountryAdapter countryAdapter;
    /**
     * Starts empty, so the adapter and side bar still work when nothing is cached; a successful
     * parse replaces this list rather than merging into it.
     */
    public ArrayList<CountryData> countries = new ArrayList<>();
    public OnCountrySelectedListener listener;
    public HashMap viewCache;

    public interface OnCountrySelectedListener {
        void onSelected(CountryItem countryItem);
    }

    /**
     * Adapter for the country groups: each row is a letter and the list of its countries.
     */
    public final class CountryAdapter extends BaseRecyclerAdapter {
        static {
            vmppro.init(4631);
            vmppro.init(4630);
            vmppro.init(4629);
            vmppro.init(4628);
        }

        public CountryAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }

        /**
         * Binds one letter group: the key goes to the header, and a new inner adapter is attached
         * on every bind, so a recycled row never keeps another group's countries. A null or empty
         * country list leaves the new inner adapter with no data.
         */
        public void a(BaseViewHolder2 holder, CountryData data, int position, int viewType) {
            if (data == null) {
                return;
            }
            TextView letter = holder.findView(R.id.item_country_table_tv);
            if (letter != null) {
                letter.setText(data.getKey());
            }
            RecyclerView list = holder.findView(R.id.item_country_list);
            if (list != null) {
                CountryItemAdapter adapter = new CountryItemAdapter(list);
                list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false));
                list.setAdapter(adapter);
                if (data.getList() != null && !data.getList().isEmpty()) {
                    adapter.setData(data.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, Object data, int position, int viewType) {
            a(holder, (CountryData) data, position, viewType);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_setting_country_list;
        }

        /**
         * Replaces the whole group list and redraws; onViewCreated calls it once with the parsed
         * countries.
         */
        public final void a(ArrayList<CountryData> list) {
            setData(list);
            notifyDataSetChanged();
        }
    }

    public final class CountryItemAdapter extends BaseRecyclerAdapter {
        /**
         * Captured so that row clicks can reach the owning dialog's listener and dismiss it.
         */
        public final CountryListDialog dialog = CountryListDialog.this;

        static {
            vmppro.init(142);
            vmppro.init(141);
            vmppro.init(140);
        }

        public CountryItemAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }

        /**
         * The name follows the app language: the Chinese name when LanguageHelper reports Chinese,
         * otherwise the English name. The click listener is attached even for a null item, and
         * clicking that row then only closes the dialog.
         */
        public void a(BaseViewHolder2 holder, CountryItem item, int position, int viewType) {
            if (item != null) {
                TextView name = holder.findView(R.id.item_country_name_tv);
                if (name != null) {
                    name.setText(LanguageHelper.isChineseLanguage() ? item.getCh_name() : item.getEn_name());
                }
            }
            holder.itemView.setOnClickListener(new CountryItemClickListener(this, item));
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
            a(holder, (CountryItem) item, position, viewType);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_setting_country_list_item;
        }
    }

    public static final class Companion {
        static {
            vmppro.init(1418);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns without showing anything unless the context is a FragmentActivity, because its
         * support fragment manager is needed to show the dialog; an application context therefore
         * shows nothing.
         */
        public final void a(Context context, OnCountrySelectedListener listener) {
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            CountryListDialog dialog = new CountryListDialog();
            dialog.a(listener);
            dialog.showSafely(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Accessor the row click handler uses to read the selection listener.
     */
    public static final OnCountrySelectedListener a(CountryListDialog dialog) {
        return dialog.listener;
    }

    /**
     * Accessor the side bar listener uses to find a letter's group position in the country list.
     */
    public static final ArrayList b(CountryListDialog dialog) {
        return dialog.countries;
    }

    static {
        vmppro.init(3547);
        vmppro.init(3546);
        vmppro.init(3545);
        vmppro.init(3544);
        vmppro.init(3543);
        vmppro.init(3542);
        vmppro.init(3541);
        vmppro.init(3540);
        vmppro.init(3539);
        Companion = new Companion(null);
    }

    /**
     * The listener is read at click time, so setting it any time before a row is clicked takes
     * effect; a null listener makes clicks only close the dialog.
     */
    public final void a(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Requesting no title removes the dialog's title area, so the layout fills the window.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without attaching; the dialog fragment places the returned view in its dialog.
        return inflater.inflate(R.layout.activity_country, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Full screen, over a transparent window background.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // An empty or missing cached list leaves the list and the side bar empty.
        String countryList = NativePrefs.a("sp_common_system", "common_country_list", "");
        // Parsing runs only for a non-empty string, and a null Gson result keeps the empty default
        // list.
        if (countryList != null && countryList.length() > 0) {
            ArrayList<CountryData> list = new Gson().fromJson(countryList, new TypeToken<ArrayList<CountryData>>() {
            }.getType());
            if (list != null) {
                this.countries = list;
            }
        }
        // The lookup goes through getView(), so it works only after onCreateView has returned, as
        // it has by the time onViewCreated runs.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.country_list);
        if (recyclerView != null) {
            this.countryAdapter = new CountryAdapter(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(this.countryAdapter);
            this.countryAdapter.a(this.countries);
            recyclerView.addOnScrollListener(new CountryScrollListener(this));
        }
        // One letter per group in list order, so side bar index i matches adapter position i; a
        // null key becomes an empty entry to keep that match. Example: groups A, B, C give letters
        // [A, B, C].
        ArrayList<String> letters = new ArrayList<>();
        for (CountryData data : this.countries) {
            letters.add(data.getKey() == null ? "" : data.getKey());
        }
        SideBar sideBar = (SideBar) _$_findCachedViewById(R.id.country_sidebar);
        if (sideBar != null) {
            sideBar.setSide(letters);
            sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(this));
        }
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.country_tb);
        if (titleBar != null && titleBar.getBackIv() != null) {
            // The title bar's back icon closes the dialog.
            titleBar.getBackIv().setOnClickListener(new DialogClickListener(this));
        }
    }

    /**
     * Looks the id up in the cache, and on a miss calls findViewById on the current root view and
     * caches the result. Before a view exists it returns null and caches nothing. A failed
     * findViewById caches null, which counts as a miss, so the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
