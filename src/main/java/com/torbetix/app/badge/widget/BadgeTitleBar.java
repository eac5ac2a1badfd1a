/*
 * Builds a title bar for the badge screens by inflating a fixed layout into this ConstraintLayout
 * and giving its back icon a click listener. When XML attributes are given, the constructor sets
 * an HTML-formatted achievement count, an avatar drawable and the visibility of five optional
 * children. After that, setBadgeAchievement and setBadgeAvatar update the count and the avatar.
 * Every child lookup goes through findCachedView, which keeps an id-to-view map so that each child
 * is normally found by findViewById only once.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import java.util.Arrays;
import java.util.HashMap;

/**
 * @description: 徽章自定义头部组件
 **/
public final class BadgeTitleBar extends ConstraintLayout {

    public BadgeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before any findCachedView call, because the children only exist
        // once the layout is attached to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_badge_title_bar, this, true);
        ((AppCompatImageView) findCachedView(R.id.badge_title_back)).setOnClickListener(new BackClickListener(getContext()));
        // With null attributes, as the one-argument constructor passes, the children keep the text
        // and visibility from the layout file.
        if (attrs != null) {
            // Attribute indices within R.styleable.BadgeTitleBar
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTitleBar);
            // Index 0 holds the count (default 0) and 1 the avatar drawable. Indices 2 to 6 are
            // the visibility flags for achievement, avatar, rule, share and wear management, each
            // hidden by default.
            int achievement = typedArray.getInteger(0, 0);
            boolean isSetAchievement = typedArray.getBoolean(2, false);
            Drawable drawable = typedArray.getDrawable(1);
            boolean isSetAvatar = typedArray.getBoolean(3, false);
            boolean isShareVisibility = typedArray.getBoolean(5, false);
            boolean isRuleVisibility = typedArray.getBoolean(4, false);
            boolean isWearManagementVisibility = typedArray.getBoolean(6, false);

            AppCompatTextView badge_title_achievement = (AppCompatTextView) findCachedView(R.id.badge_title_achievement);
            Resources resources = context.getResources();
            String achievementText = resources.getString(R.string.text_badge_title_achievement);
            Spanned s1 = null;
            // Both branches format the string resource with the integer count. API 24 and above
            // parse with FROM_HTML_MODE_COMPACT, and older versions use the one-argument form.
            if(Build.VERSION.SDK_INT >= 24){
                achievementText = String.format(achievementText, achievement);
                s1 = Html.fromHtml(achievementText, Html.FROM_HTML_MODE_COMPACT);
            }else{
                achievementText = String.format(achievementText, achievement);
                s1 = Html.fromHtml(achievementText);
            }
            badge_title_achievement.setText(s1);

            // This returns the same instance as above, now from the cache.
            badge_title_achievement = (AppCompatTextView) findCachedView(R.id.badge_title_achievement);
            badge_title_achievement.setVisibility(isSetAchievement ? View.VISIBLE : View.GONE);

            AsyncImageView badge_title_avatar = (AsyncImageView) findCachedView(R.id.badge_title_avatar);
            badge_title_avatar.setVisibility(isSetAvatar ? View.VISIBLE : View.GONE);
            ((AsyncImageView) findCachedView(R.id.badge_title_avatar)).setImageDrawable(drawable);

            AppCompatTextView badge_title_rule = (AppCompatTextView) findCachedView(R.id.badge_title_rule);
            badge_title_rule.setVisibility(isRuleVisibility ? View.VISIBLE : View.GONE);

            AppCompatTextView badge_title_wear_management = (AppCompatTextView) findCachedView(R.id.badge_title_wear_management);
            badge_title_wear_management.setVisibility(isWearManagementVisibility ? View.VISIBLE : View.GONE);

            AppCompatImageView badge_title_share = (AppCompatImageView) findCachedView(R.id.badge_title_share);
            badge_title_share.setVisibility(isShareVisibility ? View.VISIBLE : View.GONE);
            // Every read from typedArray must happen before this recycle call.
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec = heightMeasureSpec;
        // Only a WRAP_CONTENT height is replaced, by an EXACTLY spec of the title_bar_height
        // dimension; any other height keeps the parent's spec.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            Context context = getContext();
            measureSpec = MeasureSpec.makeMeasureSpec(
                    context.getResources().getDimensionPixelSize(R.dimen.title_bar_height),
                    MeasureSpec.EXACTLY
            );
        }
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    /**
     * This repeats the constructor's formatting so the count can change after inflation. The text
     * becomes null if the resources or the string come back null.
     */
    public final void setBadgeAchievement(int achievement) {
        AppCompatTextView achievementView = (AppCompatTextView) this.findCachedView(R.id.badge_title_achievement);
        Resources resources = getContext().getResources();
        Spanned s1 = null;
        if (resources != null) {
            String it = resources.getString(R.string.text_badge_title_achievement);
            if (it != null) {
                Spanned html;
                if(Build.VERSION.SDK_INT >= 24){
                    Object[] args = new Object[]{achievement};
                    it = String.format(it, Arrays.copyOf(args, args.length));
                    html = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT);
                }else{
                    Object[] args = new Object[]{achievement};
                    it = String.format(it, Arrays.copyOf(args, args.length));
                    html = Html.fromHtml(it);
                }
                s1 = html;
            }
        }
        achievementView.setText(s1);
    }

    /**
     * Visibility is left unchanged, so an avatar hidden by its attribute stays hidden after
     * loading.
     */
    public final void setBadgeAvatar(String avatar) {
        ((AsyncImageView) this.findCachedView(R.id.badge_title_avatar)).loadUrlWithOptions(avatar);
    }

    public BadgeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing null attributes skips the attribute block in the main constructor.
     */
    public BadgeTitleBar(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The map is created on first use. A null result is looked up again on the next call, since a
     * null entry reads like a missing one. A child replaced under the same id after its first
     * lookup is not seen.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    /**
     * This raw map from id to View is null until findCachedView first runs.
     */
    public HashMap viewCache;
}
