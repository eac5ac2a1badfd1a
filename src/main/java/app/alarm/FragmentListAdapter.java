/*
 * Serves fragments to a FragmentPagerAdapter by index from the list passed in, and takes the page
 * count from the list's size.
 */
package app.alarm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Adapter over a fixed list of fragments; the page position is the list index.
 */
public final class FragmentListAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * This is the caller's list object, not a copy. Adding or removing items changes what getCount
     * and getItem return on their next call.
     */
    public ArrayList<T> fragments;

    static {
        vmppro.init(2468);
        vmppro.init(2467);
    }

    @NotNull
    public T getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public FragmentListAdapter(@NotNull androidx.fragment.app.FragmentManager fragmentManager, @NotNull ArrayList<T> fragments, int behavior) {

        super(fragmentManager, behavior);
        this.fragments = fragments;
    }

}
