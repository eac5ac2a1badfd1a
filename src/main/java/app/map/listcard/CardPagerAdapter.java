package app.map.listcard;

import com.torbetix.app.map.MainMapFragment;
import com.torbetix.app.map.widget.MapCardRecyclerViewFragment;

import d.n.a.i_2;
import d.n.a.l_2;
import d.n.a.p;

import java.util.ArrayList;
import java.util.Iterator;

public final class CardPagerAdapter extends l_2 {
    public final i_2 fragmentManager;
    public ArrayList<MapCardRecyclerViewFragment> fragments;

    public CardPagerAdapter(i_2 fragmentManager) {
        super(fragmentManager, 1);
        i.e0.d.l_2.d(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<>();
    }

    // Removes the old pages from the fragment manager before switching to the new list.
    public final void setFragments(ArrayList<MapCardRecyclerViewFragment> list) {
        i.e0.d.l_2.d(list, "list");
        // The old fragments have to be removed from the manager first, or they would stay attached
        // after the list is swapped.
        p transaction = this.fragmentManager.b();
        i.e0.d.l_2.a(transaction, "fragmentManager.beginTransaction()");
        Iterator<MapCardRecyclerViewFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            transaction.d(it.next());
        }
        transaction.b();
        // Runs the pending removal at once so no old page remains when the pager asks for the new
        // ones.
        this.fragmentManager.r();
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
        // A null entry in the list fails this check instead of being handed to the pager.
        i.e0.d.l_2.a(item, "items[position]");
        return (MapCardRecyclerViewFragment) item;
    }

    public final void propagateMainMap(MainMapFragment mainMapFragment) {
        i.e0.d.l_2.d(mainMapFragment, "mainMapFragment");
        // Only reaches fragments in the current list; fragments set later need this call to be
        // repeated.
        Iterator<MapCardRecyclerViewFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            it.next().setMainMapFragment(mainMapFragment);
        }
    }

    // Makes the pager recreate every page on notifyDataSetChanged().
    @Override
    public int getItemPosition(Object object) {
        i.e0.d.l_2.d(object, "object");
        return -2;
    }
}
