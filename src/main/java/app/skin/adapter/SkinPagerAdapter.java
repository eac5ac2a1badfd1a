/*
 * Supplies ViewPager2 pages from the fragments list, which starts empty and must be filled before
 * pages are requested. When the stored fragment for a position has already been used,
 * createFragment builds a new instance by reflection. Because of this, a page that was destroyed
 * and is asked for again can still be shown.
 */
package app.skin.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SkinPagerAdapter extends FragmentStateAdapter {
    public List<? extends Fragment> fragments = CollectionsKt.emptyList();

    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance while it is unused, otherwise a new one of the
        // same class and arguments. position must be below fragments.size().
        Fragment fragment = this.fragments.get(position);
        if (!fragment.isAdded()
                && fragment.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            return fragment;
        }
        return copyOf(fragment);
    }

    private static Fragment copyOf(Fragment fragment) {
        try {
            // The fragment class needs a no-argument constructor; a reflection failure is rethrown
            // as IllegalStateException.
            Fragment copy = fragment.getClass().getDeclaredConstructor().newInstance();
            Bundle args = fragment.getArguments();
            // Copying into a new Bundle means the stored fragment and its copy do not share one
            // arguments object.
            copy.setArguments(args == null ? null : new Bundle(args));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemCount() {
        // The page count follows the list size, so replacing the list changes the count.
        return this.fragments.size();
    }

    public SkinPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
