/*
 * Binds the sections of a theme detail page, one ThemeModel per row, into a single row layout that
 * holds every section view. Each bind first hides all five sections. It then shows only the one
 * named by the model's type (1 introduction, 2 must-play, 3 raiders, 4 nearby, 5 bottom picture)
 * and styles it by themeType. The section listeners keep this adapter and read themeId and
 * sourceTag from it when they log events.
 */
package app.theme.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.theme.model.ThemeDetailResponse;
import com.torbetix.app.theme.model.ThemeModel;
import com.torbetix.app.theme.widget.ThemeMustPlayView;
import com.torbetix.app.theme.widget.ThemeRecommendNearbyView;
import com.torbetix.app.theme.widget.ThemeRecommendRaidersView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.TextViewExpandableAnimation;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;

import java.util.ArrayList;

public final class ThemeDetailAdapter extends BaseRecyclerAdapter<ThemeModel> {
    /**
     * Set once at construction and sent as the "ID" of every event that the section listeners log.
     */
    public final String themeId;

    /**
     * Starts empty. Click events read it as their "title" at click time, and the raiders section
     * receives it when bound.
     */
    public String sourceTag;

    public ThemeDetailAdapter(RecyclerView recyclerView, String themeId) {
        super(recyclerView);
        this.themeId = themeId;
        this.sourceTag = "";
    }

    // Gives the listeners access to the theme id
    public static final String access$getThemeId$p(ThemeDetailAdapter adapter) {
        return adapter.themeId;
    }

    /**
     * Listeners read the tag on each click, so a tag set after binding still changes the events
     * logged later.
     */
    public final void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    public final String getSourceTag() {
        return this.sourceTag;
    }

    /**
     * Every view type uses the same layout; the model's type, not the view type, picks which
     * section shows.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_theme_detail;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ThemeModel item, int position, int viewType) {
        // Stays null unless the section's recommend list exists. Listeners built with null ignore
        // every click.
        ArrayList sectionItems = null;
        // Hiding runs before the null check, so a recycled row shows nothing for a null item
        // instead of the section it held before.
        hideAllViews(holder);
        if (item == null) {
            return;
        }
        // A type outside 1 to 5 leaves the row fully hidden.
        switch (item.getType()) {
            case 1:
                if (holder != null) {
                    ConstraintLayout constraintLayout = holder.findViewById(R.id.view_detail_introduction_content_con);
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(View.VISIBLE);
                        // themeType 7 gets the alpha-05 background; every other themeType gets the
                        // alpha-10 one.
                        constraintLayout.setBackgroundResource(item.getThemeType() == 7 ? R.drawable.bg_white_alpha_05_radius_12 : R.drawable.bg_white_alpha_10_radius_12);
                    }
                }
                if (holder != null) {
                    TextViewExpandableAnimation textViewExpandableAnimation = holder.findViewById(R.id.view_detail_introduction_content);
                    if (textViewExpandableAnimation != null) {
                        textViewExpandableAnimation.setVisibility(View.VISIBLE);
                        textViewExpandableAnimation.applyExpandedState(true);
                        // Shadows appear only for themeType 2. The expanded state is applied
                        // before the source text is set.
                        textViewExpandableAnimation.setIsShowShadows(item.getThemeType() == 2);
                        textViewExpandableAnimation.setThemeContentState(item.getThemeType());
                        textViewExpandableAnimation.setSourceText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getIntroduction(), false, false));
                        // The listener logs the expand and collapse events with this adapter's id
                        // and tag.
                        textViewExpandableAnimation.setOnStateChangeListener(new ThemeStateChangeListener(item, this, holder, item));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (holder != null) {
                    ThemeMustPlayView themeMustPlayView = holder.findViewById(R.id.item_theme_must_play);
                    if (themeMustPlayView != null) {
                        themeMustPlayView.setVisibility(View.VISIBLE);
                        ThemeDetailResponse.ThemeDetailRecommend theme_recommend = item.getTheme_recommend();
                        // A missing theme_recommend or list leaves sectionItems null. Sections 3
                        // and 4 read strategy_recommend and nearby_recommend in the same way.
                        ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list = theme_recommend != null ? theme_recommend.getList() : null;
                        if (list != null) {
                            sectionItems = list;
                        }
                        // The listener holds the list object itself, so a click index picks from
                        // the same list captured at this bind.
                        themeMustPlayView.setItemClick(new ThemeMustPlayClickListener(sectionItems, this, holder, item));
                        themeMustPlayView.bind(item.getTheme_recommend(), item.getThemeType());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (holder != null) {
                    ThemeRecommendRaidersView themeRecommendRaidersView = holder.findViewById(R.id.item_theme_recommend_raiders);
                    if (themeRecommendRaidersView != null) {
                        themeRecommendRaidersView.setVisibility(View.VISIBLE);
                        ThemeDetailResponse.ThemeDetailRecommend strategy_recommend = item.getStrategy_recommend();
                        ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list2 = strategy_recommend != null ? strategy_recommend.getList() : null;
                        if (list2 != null) {
                            sectionItems = list2;
                        }
                        themeRecommendRaidersView.setClickPositionListener(new ThemeStrategyClickListener(sectionItems, this, holder, item));
                        // Only the raiders section is also given the model id and the current
                        // sourceTag at bind time. A tag changed later does not reach it until the
                        // row binds again.
                        themeRecommendRaidersView.bind(item.getStrategy_recommend(), item.getId(), item.getThemeType(), this.sourceTag);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (holder != null) {
                    ThemeRecommendNearbyView themeRecommendNearbyView = holder.findViewById(R.id.item_theme_recommend_nearby);
                    if (themeRecommendNearbyView != null) {
                        themeRecommendNearbyView.setVisibility(View.VISIBLE);
                        ThemeDetailResponse.ThemeDetailRecommend nearby_recommend = item.getNearby_recommend();
                        ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list3 = nearby_recommend != null ? nearby_recommend.getList() : null;
                        if (list3 != null) {
                            sectionItems = list3;
                        }
                        themeRecommendNearbyView.setClickPositionListener(new ThemeNearbyClickListener(sectionItems, this, holder, item));
                        // The nearby section gets the model id and themeType but no sourceTag.
                        themeRecommendNearbyView.bind(item.getNearby_recommend(), item.getId(), item.getThemeType());
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (holder != null) {
                    AsyncImageView asyncImageView = holder.findViewById(R.id.item_theme_bottom_img);
                    if (asyncImageView != null) {
                        asyncImageView.setVisibility(View.VISIBLE);
                        // The picture depends only on themeType, through getBackgroundRes.
                        asyncImageView.setImageResource(getBackgroundRes(item.getThemeType()));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sets each section to GONE, skipping any view this layout does not contain.
     */
    public final void hideAllViews(BaseViewHolder2 holder) {
        // A null holder makes the whole method a no-op.
        if (holder != null) {
            ViewGroup group = (ConstraintLayout) holder.findViewById(R.id.view_detail_introduction_content_con);
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            ViewGroup group = (ThemeMustPlayView) holder.findViewById(R.id.item_theme_must_play);
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            ViewGroup group = (ThemeRecommendRaidersView) holder.findViewById(R.id.item_theme_recommend_raiders);
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            ViewGroup group = (ThemeRecommendNearbyView) holder.findViewById(R.id.item_theme_recommend_nearby);
            if (group != null) {
                group.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            ImageView view = (AsyncImageView) holder.findViewById(R.id.item_theme_bottom_img);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps themeType 1 to 6 to their own bottom pictures. Any other value, such as 0 or 7, gets
     * hp_pic_2.
     */
    public final int getBackgroundRes(int themeType) {
        switch (themeType) {
            case 1:
                return R.drawable.kfp_pic_2;
            case 2:
                return R.drawable.mi_pic_2;
            case 3:
                return R.drawable.ww_pic_2;
            case 4:
                return R.drawable.tf_pic_2;
            case 5:
                return R.drawable.jw_pic_2;
            case 6:
                return R.drawable.ho_pic_2;
            default:
                return R.drawable.hp_pic_2;
        }
    }
}
