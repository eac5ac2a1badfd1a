/*
 * Shows a replaceable list of prebuilt card-list fragments as pager pages. updateFragments removes
 * the old fragments from the FragmentManager and waits for that removal to finish. It then stores
 * the new list and notifies the pager, and getItemPosition returning POSITION_NONE makes the pager
 * add the new instances.
 */
package app.hotel.indoormap.roomlist;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.app.indoormap.widget.IndoorMapCardRecyclerViewFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 分页器适配器
 */
public final class IndoorMapFragmentPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<IndoorMapCardRecyclerViewFragment> fragments = new ArrayList<>();
    public final FragmentManager fragmentManager;

    public IndoorMapFragmentPagerAdapter(LifecycleOwner lifecycleOwner, FragmentManager fragmentManager) {
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT; only the current page is resumed.
        super(fragmentManager, 1);
        this.fragmentManager = fragmentManager;
    }

    public final void updateFragments(ArrayList<IndoorMapCardRecyclerViewFragment> indoorMapCardRecyclerViewFragmentList) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        for (IndoorMapCardRecyclerViewFragment fragment : this.fragments) {
            if (transaction != null) {
                transaction.remove(fragment);
            }
        }
        if (transaction != null) {
            transaction.commit();
        }
        // Runs the removal now so the old fragments are gone before notifyDataSetChanged asks for
        // pages again.
        this.fragmentManager.executePendingTransactions();
        // The caller's list itself is kept, so later changes to it change what getCount and
        // getItem see.
        this.fragments = indoorMapCardRecyclerViewFragmentList;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public IndoorMapCardRecyclerViewFragment getItem(int position) {
        // Hands back the stored instance rather than creating one, so each fragment in the list
        // must not already be added elsewhere.
        IndoorMapCardRecyclerViewFragment indoorMapCardRecyclerViewFragment = this.fragments.get(position);
        return indoorMapCardRecyclerViewFragment;
    }

    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }
}
