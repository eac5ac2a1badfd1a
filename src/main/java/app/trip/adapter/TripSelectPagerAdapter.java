/*
 * Supplies ViewPager pages straight from the given fragment list: getItem indexes it by position,
 * and getCount returns its size.
 */
package app.trip.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TripSelectPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    public TripSelectPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        // Behavior 1 lets only the current page's fragment reach the resumed state.
        super(fragmentManager, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.fragments.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
