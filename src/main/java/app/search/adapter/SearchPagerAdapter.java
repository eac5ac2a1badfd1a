/*
 * Serves a list of SearchResultViewFragment pages to a ViewPager, returning each page's fragment
 * straight from the list by position.
 */
package app.search.adapter;

import com.torbetix.app.search.SearchResultViewFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchPagerAdapter extends FragmentStatePagerAdapter {

    public   ArrayList<SearchResultViewFragment> fragments ;

    /**
     * Swaps the backing list without notifying; the caller must call notifyDataSetChanged
     * afterwards for the pager to pick up the change.
     */
    public final void setFragments(ArrayList<SearchResultViewFragment> fragments) {
        Intrinsics.checkParameterIsNotNull(fragments, "<set-?>");
        this.fragments = fragments;
    }


    public SearchPagerAdapter( FragmentManager fragmentManager,  ArrayList<SearchResultViewFragment> fragments) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page is
        // resumed.
        super(fragmentManager,1);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");
        this.fragments = fragments;

    }


    @Override
    public int getCount() {

        return this.fragments.size();
    }

    @Override
    public SearchResultViewFragment getItem(int position) {
        return (SearchResultViewFragment)this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        // -2 is POSITION_NONE, so every notifyDataSetChanged drops all pages and rebuilds them
        // through getItem instead of keeping them.
        return -2;
    }
}
