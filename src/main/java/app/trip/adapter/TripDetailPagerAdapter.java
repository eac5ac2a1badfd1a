/*
 * Serves a fixed list of trip detail fragments to a view pager. The list's size is the page count,
 * and each position returns the stored fragment instead of creating a new one.
 */
package app.trip.adapter;

import androidx.fragment.app.FragmentManager;

import com.torbetix.app.trip.TripDetailViewFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TripDetailPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<TripDetailViewFragment> fragments;

    public TripDetailPagerAdapter(FragmentManager fragmentManager, ArrayList<TripDetailViewFragment> fragments) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public TripDetailViewFragment getItem(int position) {
        return this.fragments.get(position);
    }
}
