/*
 * Supplies looped itinerary card pages, each a new ItineraryBtmCardFragment built from one item
 * and the current filter. updateItems replaces the list and filter together. POSITION_NONE then
 * makes the pager rebuild every page, so the new filter reaches each card.
 */
package app.map.listcard;

import androidx.fragment.app.Fragment;

import com.torbetix.app.map.model.MapItineraryRes;
import com.torbetix.app.map.widget.ItineraryBtmCardFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ItineraryPagerAdapter extends FragmentStatePagerAdapter {
    public List<MapItineraryRes.ListItem> items;
    public String filter;

    // Bit 2 of defaultMask means "data" was not given and defaults to an empty list.
    public ItineraryPagerAdapter(FragmentManager fragmentManager, List data, int defaultMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(fragmentManager, (defaultMask & 2) != 0 ? CollectionsKt.emptyList() : data);
    }

    public final void updateItems(List<MapItineraryRes.ListItem> list, String filter) {
        // A null list becomes an empty list, and the filter is stored unchecked, so it can be
        // null.
        this.items = list != null ? list : CollectionsKt.emptyList();
        this.filter = filter;
        notifyDataSetChanged();
    }

    // Makes the pager recreate every page on notifyDataSetChanged().
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }

    // Repeats the items so that the pager can be scrolled in a loop.
    @Override
    public int getCount() {
        // With 4 items there are 80 pages. With 0 or 1 item there is no looping.
        return getDataSize() > 1 ? getDataSize() * 20 : getDataSize();
    }

    @Override
    public Fragment getItem(int position) {
        // Page 45 with 4 items shows item 1. The count is 0 for an empty list, so this is never
        // reached then.
        return new ItineraryBtmCardFragment(items.get(position % getDataSize()), filter);
    }

    public ItineraryPagerAdapter(FragmentManager fragmentManager, List<MapItineraryRes.ListItem> data) {
        super(fragmentManager, 1);
        this.filter = "";
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(data, "data");
        this.items = data;
    }

    public final int getDataSize() {
        return items.size();
    }
}
