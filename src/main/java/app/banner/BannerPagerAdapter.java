/*
 * Turns a list into a wrapping ViewPager banner. With two or more items the constructor pads the
 * list at both ends, builds one view per entry through the subclass's createView, registers itself
 * as adapter and page listener, and opens on index 1, which after padding is the first real item.
 * onPageSelected stores the current index, and onPageScrollStateChanged reads it once scrolling
 * settles to swap a padding page for the real one. ScaleTransformer shrinks pages as they leave
 * the centre.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BannerPagerAdapter<T> extends androidx.viewpager.widget.PagerAdapter implements ViewPager.OnPageChangeListener {

    public int currentPosition = 0;
    public Context context;
    public ArrayList<T> items;
    public ArrayList<View> pageViews;
    public ViewPager pager;

    /**
     * Scales linearly from 1.0 at position 0 to 0.9 one page away, and clamps farther pages at
     * 0.9. Position -0.5 gives factor 0.5 and scale 0.95.
     */
    public class ScaleTransformer implements ViewPager.PageTransformer {
        public boolean scaleX;

        public ScaleTransformer(boolean scaleX) {
            this.scaleX = scaleX;
        }

        @Override
        public void transformPage(View view, float position) {
            float scaleFactor;
            if (position < -1f) {
                position = -1f;
            } else if (position > 1f) {
                position = 1f;
            }
            if (position < 0) {
                scaleFactor = 1 + position;
            } else {
                scaleFactor = 1 - position;
            }
            float scale = 0.9f + scaleFactor * (1f - 0.9f);
            if (this.scaleX) {
                view.setScaleX(scale);
            }
            view.setScaleY(scale);
        }
    }

    public BannerPagerAdapter(Context context, ArrayList<T> items, ViewPager viewPager) {
        this.items = items;
        this.context = context;
        this.pageViews = new ArrayList<>();
        // Pad both ends with copies so the pager can wrap around.
        if (this.items.size() > 1) {
            ArrayList<T> list = this.items;
            // The caller's list grows in place: [A, B, C] becomes [C, A, B, C] here, then [C, A,
            // B, C, A] on the next line, because index 1 now holds the original first item.
            list.add(0, list.get(list.size() - 1));
            ArrayList<T> list2 = this.items;
            list2.add(list2.get(1));
        }
        Iterator<T> it = this.items.iterator();
        while (it.hasNext()) {
            this.pageViews.add(createView(it.next()));
        }
        this.pager = viewPager;
        viewPager.setAdapter(this);
        this.pager.addOnPageChangeListener(this);
        this.pager.setOffscreenPageLimit(7);
        this.pager.setPageTransformer(true, new ScaleTransformer(true));
        this.pager.setCurrentItem(1, false);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are built once and reused. instantiateItem returns the view itself as the key, so
        // isViewFromObject can compare by identity.
        container.removeView(this.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.pageViews.get(position));
        return this.pageViews.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once idle on a padding page, jump to the real page it copies.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = this.currentPosition;
            if (position == 0) {
                // Example with [C, A, B, C, A]: settling on 0 jumps to 3, the real C, and settling
                // on 4 jumps to 1, the real A.
                this.pager.setCurrentItem(this.pageViews.size() - 2, false);
            } else if (position == this.pageViews.size() - 1) {
                this.pager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
    }

    public abstract View createView(T t);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
