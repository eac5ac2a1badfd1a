package app.alarm.cycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a banner. Infinite mode offers a very large number of pages that map onto the
 * real pages in turn and starts in the middle, so the banner can be swiped endlessly both ways;
 * otherwise the pages are the real pages once.
 */
public class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOP_PAGES = 100_000;

    private final boolean infinite;
    private final List<View> views = new ArrayList<>();
    private ViewPager viewPager;

    public LoopPagerAdapter(boolean infinite) {
        this.infinite = infinite;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setViews(List<? extends View> views) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
    }

    public int getRealCount() {
        return views.size();
    }

    private boolean looping() {
        return infinite && views.size() > 1;
    }

    @Override
    public int getCount() {
        return looping() ? LOOP_PAGES : views.size();
    }

    /** The page to start on: the first real page, in the middle when looping. */
    public int getStartPosition() {
        if (!looping()) {
            return 0;
        }
        int middle = LOOP_PAGES / 2;
        return middle - middle % views.size();
    }

    public int toRealPosition(int position) {
        int count = views.size();
        return count == 0 ? 0 : ((position % count) + count) % count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(toRealPosition(position));
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view.getParent() == container && !looping()) {
            container.removeView(view);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
