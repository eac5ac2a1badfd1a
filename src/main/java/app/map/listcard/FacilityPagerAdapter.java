/*
 * Supplies looped bottom-card pages for map facilities. Each page is a fresh BtmCardFragment whose
 * arguments carry the facility type index, the item index and the item itself. updateItems swaps
 * the type and list, and because getItemPosition returns POSITION_NONE, every page is rebuilt.
 * getCount multiplies the list size so that the pager seems endless, and getItem uses the position
 * modulo the list size to map each page back to an item.
 */
package app.map.listcard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbetix.app.map.MainMapFragment;
import com.torbetix.app.map.model.FacilityType;
import com.torbetix.app.map.model.MapListResponse;
import com.torbetix.app.map.model.MapModeType;
import com.torbetix.app.map.model.MapTcTools;
import com.torbetix.app.map.widget.BtmCardFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FacilityPagerAdapter extends FragmentStatePagerAdapter {
    public FacilityType facilityType;
    public List<MapListResponse.ListItem> items;

    // Bit 2 of defaultMask defaults "type" to RIDE, bit 4 defaults "data" to an empty list.
    public FacilityPagerAdapter(FragmentManager fragmentManager, FacilityType type, List data, MainMapFragment parentFragment,
            int defaultMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // parentFragment is passed through whatever the mask holds, so it must be non-null here
        // too.
        this(fragmentManager, (defaultMask & 2) != 0 ? FacilityType.RIDE : type, (defaultMask & 4) != 0 ? CollectionsKt.emptyList() : data,
                parentFragment);
    }

    public final void updateItems(FacilityType facilityType, List<MapListResponse.ListItem> list) {
        Intrinsics.checkNotNullParameter(facilityType, "newType");
        this.facilityType = facilityType;
        // A null list becomes an empty list, so getDataSize never has to deal with null.
        this.items = list != null ? list : CollectionsKt.emptyList();
        notifyDataSetChanged();
    }

    // Makes the pager recreate every page on notifyDataSetChanged().
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return -2;
    }

    // Repeats the items so that the pager can be scrolled in a loop.
    @Override
    public int getCount() {
        // The multiplier shrinks as the list grows. For example, 3 items give 300 pages, 15 give
        // 750 and 30 give 600, while 0 or 1 item gives 0 or 1 page with no looping.
        if (getDataSize() > 1) {
            if (getDataSize() <= 5) {
                return getDataSize() * 100;
            } else if (getDataSize() <= 10) {
                return getDataSize() * 80;
            } else if (getDataSize() <= 20) {
                return getDataSize() * 50;
            } else {
                return getDataSize() * 20;
            }
        } else {
            return getDataSize();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new BtmCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", this.facilityType.getIndex());
        // Page 7 with 3 items maps to item 1. getItem is never asked for a page when the count is
        // 0, so the modulo never divides by zero.
        bundle.putInt("position", position % getDataSize());
        bundle.putSerializable("bean", this.items.get(position % getDataSize()));
        fragment.setArguments(bundle);
        return fragment;
    }

    public FacilityPagerAdapter(FragmentManager fragmentManager, FacilityType type, List<MapListResponse.ListItem> data, MainMapFragment parentFragment) {
        // Behavior 1 resumes only the current page. parentFragment is checked but not kept.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(parentFragment, "parentFragment");
        this.facilityType = type;
        this.items = data;
    }

    public final int getDataSize() {
        return this.items.size();
    }

    public final void openItem(FacilityType type, int position) {
        // Indexes the list directly, so position must be a real item index from 0 to size - 1, not
        // a looped page number.
        MapListResponse.ListItem item = this.items.get(position);
        MapTcTools.INSTANCE.showItemEvents(type, MapModeType.MAP, item.getMaterial_id(), item.getTitle(), position, item.getArea());
    }
}
