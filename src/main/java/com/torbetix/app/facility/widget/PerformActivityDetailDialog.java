/*
 * Shows a bottom-sheet dialog for a list of meeting detail entries passed in through the fragment
 * arguments. Companion.show4 stores the list under PARAM_MEETING_DETAIL and shows a new instance,
 * and getMeetingDetailData reads it back through the meetingDetail delegate. In onViewCreated the
 * first entry whose meeting_type is "1" fills the notice title. Every entry of another type goes
 * to a MeetingDetailAdapter on a vertical RecyclerView, and the close button dismisses the dialog.
 * Views are looked up through a per-instance id cache that onDestroyView empties.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import f.g.a.g.h.h.ClickTracker;
import app.util.DrawableFactory;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.facility.adapter.MeetingDetailAdapter;
import app.common.adapter.BaseRecyclerAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 演出活动详情-弹框
 */
public final class PerformActivityDetailDialog extends BottomSheetDialogFragment {
    /**
     * Argument key shared by show4, which writes the list, and by the meetingDetail delegate,
     * which reads it.
     */
    private static final String PARAM_MEETING_DETAIL = "param_meeting_detail";

    /**
     * Holds the single property reference that getMeetingDetailData passes to
     * meetingDetail.getValue; it is filled in the static block.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    public MeetingDetailAdapter adapter;
    /**
     * Id-to-view cache owned by _$_findCachedViewById; it is created lazily and cleared in
     * onDestroyView.
     */
    public HashMap<Integer, View> _$_findViewCache;
    public final ExtraProperty meetingDetail = ExtraUtils.extraOf(PARAM_MEETING_DETAIL);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PerformActivityDetailDialog.class), "meetingDetailData",
                "getMeetingDetailData()Ljava/util/List;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_perform_activity_detail_layou, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty so the adapter gets an empty list when the arguments hold no entries or an
        // empty list.
        List<ShowActivityDetailResponse.MeetingDetailData> dataList = new ArrayList<>();
        List<ShowActivityDetailResponse.MeetingDetailData> detailData = getMeetingDetailData();
        if (detailData != null && !detailData.isEmpty()) {
            // 第一条 meeting_type 为 "1" 的数据作为公告标题
            int noticeIndex = -1;
            List<ShowActivityDetailResponse.MeetingDetailData> items = getMeetingDetailData();
            if (items != null) {
                int index = 0;
                for (ShowActivityDetailResponse.MeetingDetailData item : items) {
                    // The noticeIndex < 0 test keeps the first match; later type "1" entries
                    // neither replace the title nor reach the list below.
                    if ("1".equals(item.getMeeting_type()) && noticeIndex < 0) {
                        noticeIndex = index;
                    }
                    index++;
                }
            }
            // With no type "1" entry the title keeps whatever the layout gives it.
            if (noticeIndex >= 0) {
                TextView noticeTitle = (AppTextView) _$_findCachedViewById(R.id.notice_title);
                noticeTitle.setText(getMeetingDetailData().get(noticeIndex).getContent().getContent());
                // Any exception while reading or parsing the colour, such as one from a null
                // text_color, is swallowed and the title keeps its current colour; an empty colour
                // string skips the call.
                try {
                    if (getMeetingDetailData().get(noticeIndex).getContent().getText_color().length() > 0) {
                        TextView titleView = (AppTextView) _$_findCachedViewById(R.id.notice_title);
                        // R.color.color_text_333333 is passed as the fallback colour.
                        titleView.setTextColor(DrawableFactory.INSTANCE.parseColorOrDefault(
                                getMeetingDetailData().get(noticeIndex).getContent().getText_color(),
                                R.color.color_text_333333));
                    }
                } catch (Exception ignore) {
                }
            }

            // Keeps every entry whose type is not "1", in order; for types [1, 2, 1, 3] the title
            // comes from index 0 and the list holds the entries of type 2 and 3.
            List<ShowActivityDetailResponse.MeetingDetailData> remaining = getMeetingDetailData();
            if (remaining != null) {
                dataList = new ArrayList<>();
                for (ShowActivityDetailResponse.MeetingDetailData item : remaining) {
                    if (!"1".equals(item.getMeeting_type())) {
                        dataList.add(item);
                    }
                }
            } else {
                dataList = null;
            }
        }

        ((AppCompatImageView) _$_findCachedViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ClickTracker.trackClick(this, v);
                PerformActivityDetailDialog.this.dismiss();
            }
        });

        RecyclerView detailView = (RecyclerView) _$_findCachedViewById(R.id.rv_detail);
        // A new adapter is created on every view creation and replaces any earlier one.
        adapter = new MeetingDetailAdapter(detailView);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_detail);
        // The lookup returns null when the fragment has no view yet.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            Context context = recyclerView.getContext();
            // false keeps items in top-to-bottom order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        BaseRecyclerAdapter recyclerAdapter = adapter;
        if (recyclerAdapter != null) {
            // Hands the filtered entries to the adapter; dataList is null only when the second
            // read of the arguments yields null.
            recyclerAdapter.replaceItems(dataList);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Caches findViewById results by id on the fragment's root view. It returns null without
     * caching when getView() is null, and a cached null is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public final List<ShowActivityDetailResponse.MeetingDetailData> getMeetingDetailData() {
        // Reads the list back from the arguments under PARAM_MEETING_DETAIL; the cast to the
        // element type is unchecked.
        return (List<ShowActivityDetailResponse.MeetingDetailData>) meetingDetail.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated view is not served the old ones.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show4(FragmentActivity fragmentActivity,
                                List<ShowActivityDetailResponse.MeetingDetailData> meetingDetailData) {
            // Each call builds a fresh fragment with the list as its only argument and shows it
            // under a random UUID tag, so repeated calls use distinct tags.
            ActivityLauncher.newFragment(PerformActivityDetailDialog.class,
                    new Pair[]{TuplesKt.to(PARAM_MEETING_DETAIL, meetingDetailData)})
                    .show(fragmentActivity.getSupportFragmentManager(), UUID.randomUUID().toString());
        }
    }
}
