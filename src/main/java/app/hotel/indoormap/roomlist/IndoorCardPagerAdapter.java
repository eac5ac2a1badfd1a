/*
 * Feeds a ViewPager with card fragments, one per list item, and makes the pager report many more
 * pages than there are items so swiping appears to loop. getCount multiplies the real item count,
 * and getItem maps any page index back onto an item with a modulo. updateData swaps the tab type
 * and items, and because getItemPosition returns POSITION_NONE every existing page is rebuilt.
 */
package app.hotel.indoormap.roomlist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.indoormap.model.IndoorMapTabType;
import com.torbetix.app.indoormap.widget.BtmCardFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 轮播适配器
 */
public final class IndoorCardPagerAdapter extends FragmentStatePagerAdapter {
    public IndoorMapTabType tabType;
    public List<IndoorMapListResponse.ListItem> items;

    public IndoorCardPagerAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, IndoorMapTabType.RIDE, CollectionsKt.emptyList());
    }

    public IndoorCardPagerAdapter(FragmentManager fragmentManager, IndoorMapTabType tabType) {
        this(fragmentManager, tabType, CollectionsKt.emptyList());
    }

    public IndoorCardPagerAdapter(FragmentManager fragmentManager, IndoorMapTabType tabType, List<IndoorMapListResponse.ListItem> list) {
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible card fragment
        // reaches the resumed state.
        super(fragmentManager, 1);
        this.tabType = tabType;
        this.items = list;
    }

    public final void updateData(IndoorMapTabType type, List<IndoorMapListResponse.ListItem> newItems) {
        this.tabType = type;
        // A null list becomes an empty one so that getRealCount and getCount never dereference
        // null.
        this.items = newItems != null ? newItems : CollectionsKt.emptyList();
        notifyDataSetChanged();
    }
    
    public final int getRealCount() {
        return this.items.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, which makes the pager drop and recreate every page after
        // notifyDataSetChanged.
        return -2;
    }

    @Override
    public int getCount() {
        // With zero or one item there is no looping. For example, 3 items give 300 pages, 8 give
        // 640, 15 give 750 and 25 give 500.
        if (getRealCount() > 1) {
            if (getRealCount() <= 5) {
                return getRealCount() * 100;
            } else if (getRealCount() <= 10) {
                return getRealCount() * 80;
            } else {
                // Counts here are all above 10, so the left test is false: 11 to 20 items use x50,
                // and more than 20 use x20.
                return (getRealCount() <= 10 || getRealCount() > 20) ? getRealCount() * 20 : getRealCount() * 50;
            }
        } else {
            return getRealCount();
        }
    }

    @Override
    public Fragment getItem(int i2) {
        BtmCardFragment btmCardFragment = new BtmCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", this.tabType.getIndex());
        // The modulo maps a virtual page to a real item; for example, page 7 with 3 items shows
        // item 1.
        bundle.putSerializable("bean", this.items.get(i2 % getRealCount()));
        btmCardFragment.setArguments(bundle);
        return btmCardFragment;
    }

}
