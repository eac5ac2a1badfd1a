/*
 * Serves map card list fragments as ViewPager pages from a list that callers replace as a whole.
 * setFragments removes the previous fragments from the FragmentManager before it stores the new
 * list and notifies the pager. getItemPosition returns POSITION_NONE so that every page is
 * rebuilt. propagateMainMap and setThemeColors reach only the fragments in the list at the moment
 * they are called, so they must be called again after setFragments if the new pages need them.
 */
package app.map.listcard;

import com.torbetix.app.map.MainMapFragment;
import com.torbetix.app.map.widget.MapCardRecyclerViewFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

public final class CardPagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public ArrayList<MapCardRecyclerViewFragment> fragments;

    public CardPagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(fragmentManager, 1);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
    }

    // Removes the old pages from the fragment manager before switching to the new list.
    public final void setFragments(ArrayList<MapCardRecyclerViewFragment> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        Iterator<MapCardRecyclerViewFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            transaction.remove(it.next());
        }
        // The removal is allowed even after state is saved. executePendingTransactions then runs
        // it at once, so the old fragments are gone before the pager adds the new ones.
        transaction.commitAllowingStateLoss();
        this.fragmentManager.executePendingTransactions();
        // The caller's list is stored as given, so later changes to it show up in getCount and
        // getItem.
        this.fragments = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public MapCardRecyclerViewFragment getItem(int position) {
        Object item = this.fragments.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        return (MapCardRecyclerViewFragment) item;
    }

    public final void propagateMainMap(MainMapFragment mainMapFragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainMapFragment, "mainMapFragment");
        Iterator<MapCardRecyclerViewFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            // Fragments added by a later setFragments do not get the map fragment unless this is
            // called again.
            it.next().setMainMapFragment(mainMapFragment);
        }
    }

    // Hands the text and background colours to the card list of every page in the current list.
    public final void setThemeColors(int textColor, int backgroundColor) {
        Iterator<MapCardRecyclerViewFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            // Reads the public adapter field directly, so each fragment's adapter must already be
            // set or this throws.
            it.next().adapter.setColors(textColor, backgroundColor);
        }
    }

    // Makes the pager recreate every page on notifyDataSetChanged().
    @Override
    public int getItemPosition(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");
        return -2;
    }
}
