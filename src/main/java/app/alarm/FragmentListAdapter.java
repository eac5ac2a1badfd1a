package app.alarm;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Adapter over a fixed list of fragments; getItem and getCount are native.
 */
public final class FragmentListAdapter<T extends Fragment> extends d.n.a.l_2 {
    public ArrayList<T> fragments;

    static {
        vmppro.init(2468);
        vmppro.init(2467);
    }

    @NotNull
    public native T getItem(int position);

    public native int getCount();

    public FragmentListAdapter(@NotNull androidx.fragment.app.FragmentManager fragmentManager, @NotNull ArrayList<T> fragments, int behavior) {

        super(fragmentManager, behavior);
        this.fragments = fragments;
    }

}
