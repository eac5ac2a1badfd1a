/*
 * Pages a list of fragments by index and lets FragmentStatePagerAdapter create and restore them;
 * the page count is the list size.
 */
package app.myticket.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class TicketPagerAdapter extends FragmentStatePagerAdapter {
    public List<? extends Fragment> fragments;

    public TicketPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list) {
        // 1: only the current fragment is resumed
        super(fragmentManager, 1);
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        List<? extends Fragment> list = fragments;
        // The modulo wraps the index to the list size. Positions below getCount come back
        // unchanged, so 2 of 3 stays 2.
        return list.get(position % list.size());
    }
}
