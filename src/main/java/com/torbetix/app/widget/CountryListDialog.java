package com.torbetix.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.network.model.CountryData;
import com.torbetix.app.network.model.CountryItem;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Dialog that lists countries and reports the chosen CountryItem to a listener. Most behaviour is
 * in native methods.
 */
public final class CountryListDialog extends SafeDialogFragment {
    public static final Companion Companion;
    public CountryAdapter countryAdapter;
    /**
     * Holds the country groups shown by the list. It starts empty and is never null.
     */
    public ArrayList<CountryData> countries = new ArrayList<>();
    public OnCountrySelectedListener listener;
    public HashMap viewCache;

    public interface OnCountrySelectedListener {
        void onSelected(CountryItem countryItem);
    }

    /**
     * Adapter for the country groups. Its binding, view type and list replacement are native.
     */
    public final class CountryAdapter extends BaseRecyclerAdapter {
        static {
            // Each vmppro.init call here runs once, when the class loads, before any native method
            // of this adapter is used.
            vmppro.init(4631);
            vmppro.init(4630);
            vmppro.init(4629);
            vmppro.init(4628);
        }

        public CountryAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }

        public native void a(BaseViewHolder2 holder, CountryData data, int position, int viewType);

        @Override
        public native void a(BaseViewHolder2 holder, Object data, int position, int viewType);

        @Override
        public native int d(int position);

        public final native void a(ArrayList<CountryData> list);
    }

    /**
     * Adapter for the individual countries inside a group. Its clicks go to
     * CountryItemClickListener.
     */
    public final class CountryItemAdapter extends BaseRecyclerAdapter {
        static {
            vmppro.init(142);
            vmppro.init(141);
            vmppro.init(140);
        }

        public CountryItemAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }

        public native void a(BaseViewHolder2 holder, CountryItem item, int position, int viewType);

        @Override
        public native void a(BaseViewHolder2 holder, Object item, int position, int viewType);

        @Override
        public native int d(int position);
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
         * Opens the dialog from the given context and passes the selection to the listener.
         */
        public final native void a(Context context, OnCountrySelectedListener listener);
    }

    /**
     * Static accessors that let the helper listener classes reach the listener and the countries
     * list.
     */
    public static final native OnCountrySelectedListener a(CountryListDialog dialog);

    public static final native ArrayList b(CountryListDialog dialog);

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
        // Companion is assigned only after the init calls, so it is never available before they
        // have run.
        Companion = new Companion(null);
    }

    /**
     * Sets the listener that receives the selected country.
     */
    public final native void a(OnCountrySelectedListener listener);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public native void onDestroyView();

    @Override
    public native void onResume();

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    public native View _$_findCachedViewById(int id);
}
