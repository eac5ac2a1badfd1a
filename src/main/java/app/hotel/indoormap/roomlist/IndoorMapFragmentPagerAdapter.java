package app.hotel.indoormap.roomlist;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.app.indoormap.widget.IndoorMapCardRecyclerViewFragment;

import d.n.a.i_2;
import d.n.a.l_2;
import d.n.a.p;

import java.util.ArrayList;

/**
 * 分页器适配器
 */
public final class IndoorMapFragmentPagerAdapter extends l_2 {
    public ArrayList<IndoorMapCardRecyclerViewFragment> fragments = new ArrayList<>();
    public final i_2 fragmentManager;

    public IndoorMapFragmentPagerAdapter(LifecycleOwner lifecycleOwner, i_2 fragmentManager) {
        // The manager is kept so updateFragments can remove the old pages itself.
        super(fragmentManager, 1);
        this.fragmentManager = fragmentManager;
    }

    public final void updateFragments(ArrayList<IndoorMapCardRecyclerViewFragment> indoorMapCardRecyclerViewFragmentList) {
        // The old fragments are removed and committed before the list is swapped. Otherwise they
        // would stay attached alongside the new ones.
        p transaction = this.fragmentManager.b();
        for (IndoorMapCardRecyclerViewFragment fragment : this.fragments) {
            if (transaction != null) {
                transaction.d(fragment);
            }
        }
        if (transaction != null) {
            transaction.a();
        }
        this.fragmentManager.r();
        // The caller's list is stored directly, not copied, so later changes to it change what the
        // pager reports.
        this.fragments = indoorMapCardRecyclerViewFragmentList;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public IndoorMapCardRecyclerViewFragment getItem(int position) {
        IndoorMapCardRecyclerViewFragment indoorMapCardRecyclerViewFragment = this.fragments.get(position);
        return indoorMapCardRecyclerViewFragment;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Returning -2 makes every page count as removed on notifyDataSetChanged, so the new
        // fragment list is shown in full.
        return -2;
    }
}
