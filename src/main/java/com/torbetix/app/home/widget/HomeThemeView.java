/*
 * Home-screen card for a themed story, made of a bold title, a subtitle and an auto-playing image
 * pager. The constructor inflates the layout, configures the HomeThemeViewPager and picks fonts.
 * setData fills the texts and the pager from a ThemeStory and attaches listeners for page views
 * and taps, and setViewPagerVisible resumes or releases paging. Child views come from a lazily
 * built id-to-view cache.
 */
package com.torbetix.app.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.home.model.HomeResponse;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class HomeThemeView extends ConstraintLayout {

    public HashMap viewCache;

    public HomeThemeView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HomeThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies default values for the arguments flagged in mask.
    public HomeThemeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor clears both attrs and defStyleAttr. Mask 4 from
        // the two-argument constructor clears only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HomeThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_home_theme, this, true);
        CycleViewPager view_home_theme_viewpager = (HomeThemeViewPager) _$_findCachedViewById(R.id.view_home_theme_viewpager);
        if (view_home_theme_viewpager != null) {
            // Turns off the page indicator and turns on automatic paging, passing a duration of
            // 4000 and an interval of 3000 straight to CycleViewPager.
            view_home_theme_viewpager.setShowIndicator(false);
            view_home_theme_viewpager.setAutoPlay(true);
            view_home_theme_viewpager.setDurationTime(4000);
            view_home_theme_viewpager.setIntervalTime(3000);
        }
        ((TextView) _$_findCachedViewById(R.id.item_home_theme_title)).setTypeface(LanguageHelper.usesSystemFont() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.b(context));
        TextView item_home_theme_content = (TextView) _$_findCachedViewById(R.id.item_home_theme_content);
        Typeface typeface;
        // Title and content both follow LanguageHelper.usesSystemFont(). With the system font, the
        // title gets Typeface.DEFAULT_BOLD and the content gets Typeface.DEFAULT after
        // TypefaceHelper.d is applied to it. Otherwise both use TypefaceHelper fonts built from
        // the context.
        if (LanguageHelper.usesSystemFont()) {
            TypefaceHelper.d(item_home_theme_content);
            typeface = Typeface.DEFAULT;
        } else {
            typeface = TypefaceHelper.INSTANCE.a(context);
        }
        item_home_theme_content.setTypeface(typeface);
    }

    public final void setData(HomeResponse.ThemeStory data) {
        // A null story hides the card. Any other story shows it, and the pager hides itself if the
        // story has no images.
        if (data != null) {
            setVisibility(VISIBLE);
            TextView item_home_theme_title = (TextView) _$_findCachedViewById(R.id.item_home_theme_title);
            if (item_home_theme_title != null) {
                // Title and subtitle both pass through replaceSymbolTokens with the same flags,
                // false and true.
                item_home_theme_title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            }
            TextView item_home_theme_content = (TextView) _$_findCachedViewById(R.id.item_home_theme_content);
            if (item_home_theme_content != null) {
                item_home_theme_content.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getSubtitle(), false, true));
            }

            HomeThemeViewPager view_home_theme_viewpager = (HomeThemeViewPager) _$_findCachedViewById(R.id.view_home_theme_viewpager);
            if (view_home_theme_viewpager != null) {
                view_home_theme_viewpager.setData(data.getBack_img());
                // Fresh listeners are attached on each call and hold this story, so analytics
                // events report cover URLs from the latest data.
                view_home_theme_viewpager.setOnPageItemClickListener(new ThemeItemClickListener(view_home_theme_viewpager, data));
                view_home_theme_viewpager.setOnPageChangedListener(new PageChangeListener(data));
            }
        } else {
            setVisibility(GONE);
        }
    }

    public final void setViewPagerVisible(boolean visible) {
        // Showing resumes auto-play, and hiding calls the pager's release.
        if (visible) {
            CycleViewPager view_home_theme_viewpager = (HomeThemeViewPager) _$_findCachedViewById(R.id.view_home_theme_viewpager);
            if (view_home_theme_viewpager != null) {
                view_home_theme_viewpager.resumeAutoPlay();
            }
        } else {
            CycleViewPager view_home_theme_viewpager = (HomeThemeViewPager) _$_findCachedViewById(R.id.view_home_theme_viewpager);
            if (view_home_theme_viewpager != null) {
                view_home_theme_viewpager.release();
            }
        }
    }

    /**
     * Works like the cache in HomeRecommendView. The first lookup for each id goes to
     * findViewById, and the result is remembered even when it is null. A stored null is looked up
     * again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
