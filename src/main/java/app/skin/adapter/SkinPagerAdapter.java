package app.skin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SkinPagerAdapter extends FragmentStateAdapter {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    public List<? extends Fragment> fragments = CollectionsKt.emptyList();

    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than a new one. position must be below
        // fragments.size().
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public SkinPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
