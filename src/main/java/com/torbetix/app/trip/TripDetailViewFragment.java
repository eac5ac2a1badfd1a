/*
 * Shows one trip's detail page inside a ScrollHeightViewPager. The full constructor stores the
 * journey, the pager and the page index. onCreateView inflates the layout and keeps its root.
 * onViewCreated then fills the views through bindDetails and hands the root and index to the
 * pager. Views are found through an id-keyed cache that is cleared in onDestroyView. Built through
 * the no-arg constructor, journey and viewPager stay null, so only the title is set and the pager
 * call is skipped.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbetix.app.R;
import app.analytics.Analytics;
import com.torbetix.app.trip.model.TripDetailResponse;
import com.torbetix.app.trip.widget.TripDetailListView;
import app.util.CodeUtil;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.ScrollHeightViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TripDetailViewFragment extends Fragment {
    /**
     * Maps an Integer view id to the View found for it. It is created lazily on the first lookup
     * and emptied when the view is destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * Stays null after the no-arg constructor; bindDetails then leaves every section untouched.
     */
    public TripDetailResponse.TripDetail journey;
    public int position;
    /**
     * Set in onCreateView and passed to the pager together with position.
     */
    public View rootView;
    public ScrollHeightViewPager viewPager;

    /**
     * Fragment recreation needs a public no-arg constructor. Here it leaves journey and viewPager
     * null and position at 0.
     */
    public TripDetailViewFragment() {
    }

    /**
     * Throws through Intrinsics if journey or viewpager is null; position is stored unchecked.
     */
    public TripDetailViewFragment(TripDetailResponse.TripDetail journey, ScrollHeightViewPager viewpager, int position) {
        Intrinsics.checkNotNullParameter(journey, "journey");
        Intrinsics.checkNotNullParameter(viewpager, "viewpager");
        this.journey = journey;
        this.viewPager = viewpager;
        this.position = position;
    }

    // Fills the title and shows one list section for every part of the day that has entries.
    public final void bindDetails() {
        Typeface typeface;
        // The title view is null-checked, so a missing view only skips the title. The section
        // views below are not checked this way.
        TextView textViewCompat = (TextView) _$_findCachedViewById(R.id.trip_detail_title);
        if (textViewCompat != null) {
            textViewCompat.setText(CodeUtil.getStringResource(R.string.trip_detail_end));
            // Picks one of two TypefaceHelper typefaces depending on LanguageHelper.isRtl().
            if (LanguageHelper.isRtl()) {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textViewCompat.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                typeface = typefaceHelper.c(context);
            } else {
                TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
                Context context2 = textViewCompat.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                typeface = typefaceHelper2.a(context2);
            }
            textViewCompat.setTypeface(typeface);
        }
        TripDetailResponse.TripDetail tripDetail = this.journey;
        // With no journey, the section views keep whatever visibility the layout gives them.
        if (tripDetail != null) {
            // A section is shown whenever its list is non-null, even when it is empty. Example:
            // hotel is an empty list and morning is null, so the hotel view becomes visible and
            // the morning view is left as it was.
            ArrayList<TripDetailResponse.DetailItem> hotel = tripDetail.getHotel();
            if (hotel != null) {
                TripDetailListView tripDetailListView = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_hotel);
                // checkNotNullExpressionValue throws if the layout lacks this view, unlike the
                // null-checked title above.
                Intrinsics.checkNotNullExpressionValue(tripDetailListView, "trip_detail_view_hotel");
                tripDetailListView.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView2 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_hotel);
                String string = CodeUtil.getString(R.string.trip_detail_hotel);
                Intrinsics.checkNotNullExpressionValue(string, "CodeUtil.getString(R.string.trip_detail_hotel)");
                // Each section passes its own index, 0 through 5, in the order the sections are
                // bound. The mask 16 sets only bit 4, so the trailing false is replaced by
                // showDetail's default for that argument.
                TripDetailListView.showDetail$default(tripDetailListView2, string, R.drawable.itinerary_hotel, hotel, 0, false, 16, null);
            }
            ArrayList<TripDetailResponse.DetailItem> morning = tripDetail.getMorning();
            if (morning != null) {
                TripDetailListView tripDetailListView3 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_morning_schedule);
                Intrinsics.checkNotNullExpressionValue(tripDetailListView3, "trip_detail_view_morning_schedule");
                tripDetailListView3.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView4 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_morning_schedule);
                String string2 = CodeUtil.getString(R.string.trip_detail_morning);
                Intrinsics.checkNotNullExpressionValue(string2, "CodeUtil.getString(R.string.trip_detail_morning)");
                // Morning and afternoon share the itinerary_play icon; lunch and dinner share
                // itinerary_dine.
                TripDetailListView.showDetail$default(tripDetailListView4, string2, R.drawable.itinerary_play, morning, 1, false, 16, null);
            }
            ArrayList<TripDetailResponse.DetailItem> lunch = tripDetail.getLunch();
            if (lunch != null) {
                TripDetailListView tripDetailListView5 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_lunch);
                Intrinsics.checkNotNullExpressionValue(tripDetailListView5, "trip_detail_view_lunch");
                tripDetailListView5.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView6 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_lunch);
                String string3 = CodeUtil.getString(R.string.trip_detail_lunch);
                Intrinsics.checkNotNullExpressionValue(string3, "CodeUtil.getString(R.string.trip_detail_lunch)");
                TripDetailListView.showDetail$default(tripDetailListView6, string3, R.drawable.itinerary_dine, lunch, 2, false, 16, null);
            }
            ArrayList<TripDetailResponse.DetailItem> afternoon = tripDetail.getAfternoon();
            if (afternoon != null) {
                TripDetailListView tripDetailListView7 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_afternoon_schedule);
                Intrinsics.checkNotNullExpressionValue(tripDetailListView7, "trip_detail_view_afternoon_schedule");
                tripDetailListView7.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView8 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_afternoon_schedule);
                String string4 = CodeUtil.getString(R.string.trip_detail_afternoon);
                Intrinsics.checkNotNullExpressionValue(string4, "CodeUtil.getString(R.string.trip_detail_afternoon)");
                TripDetailListView.showDetail$default(tripDetailListView8, string4, R.drawable.itinerary_play, afternoon, 3, false, 16, null);
            }
            ArrayList<TripDetailResponse.DetailItem> dinner = tripDetail.getDinner();
            if (dinner != null) {
                TripDetailListView tripDetailListView9 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_dinner);
                Intrinsics.checkNotNullExpressionValue(tripDetailListView9, "trip_detail_view_dinner");
                tripDetailListView9.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView10 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_dinner);
                String string5 = CodeUtil.getString(R.string.trip_detail_dinner);
                Intrinsics.checkNotNullExpressionValue(string5, "CodeUtil.getString(R.string.trip_detail_dinner)");
                TripDetailListView.showDetail$default(tripDetailListView10, string5, R.drawable.itinerary_dine, dinner, 4, false, 16, null);
            }
            ArrayList<TripDetailResponse.DetailItem> night = tripDetail.getNight();
            if (night != null) {
                TripDetailListView tripDetailListView11 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_night_schedule);
                Intrinsics.checkNotNullExpressionValue(tripDetailListView11, "trip_detail_view_night_schedule");
                tripDetailListView11.setVisibility(View.VISIBLE);
                TripDetailListView tripDetailListView12 = (TripDetailListView) _$_findCachedViewById(R.id.trip_detail_view_night_schedule);
                String string6 = CodeUtil.getString(R.string.trip_detail_night);
                Intrinsics.checkNotNullExpressionValue(string6, "CodeUtil.getString(R.string.trip_detail_night)");
                TripDetailListView.showDetail$default(tripDetailListView12, string6, R.drawable.itinerary_night, night, 5, false, 16, null);
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        // Only the entries go; the map object is kept and refilled by later lookups.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up a view of the fragment's layout once and remembers it by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null looks the same as a miss, so an id whose view was not found is searched
        // again on every call.
        if (view == null) {
            View view2 = getView();
            // Before onCreateView returns, or after the view is destroyed, there is nothing to
            // search, and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // The result is stored even when findViewById returns null.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_trip_detail_view, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops views of the old layout being returned once a
        // new layout is inflated.
        _$_clearFindViewByIdCache();
        f.g.a.g.h.h.d_2.a(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        f.g.a.g.h.h.d_2.a(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume passes the same activity and event name to Analytics.a, so changing the name in
        // one place and not the other makes the two calls differ.
        Analytics.INSTANCE.b(getActivity(), "arrive_itinerary_detail");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.a(getActivity(), "arrive_itinerary_detail");
        // The fragment is passed to d_2 after the Analytics call, as in onDestroyView and
        // onHiddenChanged.
        f.g.a.g.h.h.d_2.b(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // bindDetails runs first, so the sections are already visible and filled when the pager
        // reads this page's root.
        bindDetails();
        ScrollHeightViewPager scrollHeightViewPager = this.viewPager;
        // Null when the fragment came from the no-arg constructor; then the pager is not told
        // about this page.
        if (scrollHeightViewPager != null) {
            // Lets the pager size itself to this page's content.
            scrollHeightViewPager.bindPage(this.rootView, this.position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility flag is forwarded after the superclass has recorded it.
        f.g.a.g.h.h.d_2.b(this, isVisibleToUser);
    }
}
