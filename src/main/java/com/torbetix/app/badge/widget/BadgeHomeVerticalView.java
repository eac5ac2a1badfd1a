/*
 * Shows badges in a three-column grid that can be folded to two rows. setData copies the list into
 * badgeList. More than six badges, that is more than two full rows, caps the grid height and shows
 * a cover image and an unfold button; six or fewer use wrap-content height with neither shown. The
 * unfold and fold buttons swap visibility and change the height through updateExpanded, using the
 * cover's visibility as the current state. A one-time layout listener applies the same height rule
 * after the first layout, and child views come from a lazily filled id-to-view cache.
 */
package com.torbetix.app.badge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;
import app.badge.ui.BadgeHomeAdapter;
import app.share.util.ShareUtils;
import app.ui.widget.UniformSpacingDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BadgeHomeVerticalView extends ConstraintLayout {
    /**
     * Copy of the last non-empty list passed to setData; the layout listener and both button
     * handlers read its size.
     */
    public final List<BadgeHomeResponse.BadgeDetailResp> badgeList = new ArrayList();
    /**
     * Unfold button, which lifts the height cap when clicked; the code checks it for null before
     * every use.
     */
    public AppCompatTextView expandView;
    /**
     * Fold button, which restores the two-row cap when clicked; setData hides it on each new list.
     */
    public AppCompatTextView collapseView;
    /**
     * VISIBLE while the grid is capped and GONE while it is unfolded, so the click handlers read
     * its visibility as the fold state.
     */
    public AsyncImageView coverView;
    public BadgeHomeAdapter adapter;

    public BadgeHomeVerticalView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BadgeHomeVerticalView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BadgeHomeVerticalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_badge_home_vertical, this, true);

        ConstraintLayout root = this.findViewById(R.id.view_badge_home_vertical_container);
        RecyclerView recyclerView = this.findViewById(R.id.view_badge_home_vertical_show);

        this.expandView = this.findViewById(R.id.view_badge_home_vertical_unfold);
        this.collapseView = this.findViewById(R.id.view_badge_home_vertical_fold);
        this.coverView = this.findViewById(R.id.view_badge_home_vertical_cover);

        // The grid is fetched through getCachedView several times; after the first call each fetch
        // is a map read.
        RecyclerView showList = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
        showList.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView showList2 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
        // The adapter receives the RecyclerView it will fill before it is attached to that view
        // below.
        this.adapter = new BadgeHomeAdapter(showList2);
        RecyclerView showList3 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
        showList3.setAdapter(this.adapter);

        // A 1 dp gap, as converted by ShareUtils.dp2px, between grid items.
        int space = ShareUtils.dp2px(context, 1.0F);
        UniformSpacingDecoration spacingItemDecoration = new UniformSpacingDecoration(space);
        ((RecyclerView) getCachedView(R.id.view_badge_home_vertical_show)).addItemDecoration((RecyclerView.ItemDecoration) spacingItemDecoration);

        RecyclerView showList4 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
        // Runs once after the first layout pass. The listener removes itself first, so later
        // layouts do not reset the height, then sizes the grid by the same rule as
        // updateExpanded(true).
        showList4.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((View) getCachedView(R.id.view_badge_home_vertical_show)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams nl = ((View) getCachedView(R.id.view_badge_home_vertical_show)).getLayoutParams();
                // More than six badges caps the height at twice the adapter's getMaxHeight plus 36
                // dp. For example, a value of 150 with 36 dp converted to 108 gives 150*2+108 =
                // 408 px.
                if (badgeList.size() > 6) {
                    BadgeHomeAdapter curAdapter = BadgeHomeVerticalView.getAdapter(BadgeHomeVerticalView.this);
                    if (curAdapter != null) {
                        curAdapter.setFastScroll(true);
                    }
                    BadgeHomeAdapter nowAdapter = BadgeHomeVerticalView.getAdapter(BadgeHomeVerticalView.this);
                    Integer a2 = nowAdapter != null ? nowAdapter.getMaxHeight() : null;
                    // A null adapter throws NullPointerException through Intrinsics.throwNpe. A
                    // value of zero or less falls back to -2, which is WRAP_CONTENT.
                    if (a2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (a2.intValue() > 0) {
                        nl.height = (a2.intValue() * 2) + ShareUtils.dp2px(context, 36.0F);
                    } else {
                        nl.height = -2;
                    }
                } else {
                    BadgeHomeAdapter updAdapter3 = BadgeHomeVerticalView.getAdapter(BadgeHomeVerticalView.this);
                    if (updAdapter3 != null) {
                        updAdapter3.setFastScroll(false);
                    }
                    nl.height = -2;
                }
                ((View) getCachedView(R.id.view_badge_home_vertical_show)).setLayoutParams(nl);
            }
        }));

        if (this.expandView != null) {
            this.expandView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);

                    // Expand works only while the cover is VISIBLE. It hides the cover, shows
                    // collapse, and sets a wrap-content height.
                    if (badgeList.size() > 6) {
                        AsyncImageView coverImage = BadgeHomeVerticalView.getCoverView(BadgeHomeVerticalView.this);
                        if (coverImage != null) {
                            int vis = coverImage.getVisibility();
                            // 0 is View.VISIBLE, meaning the grid is capped. setExpanded with
                            // false reaches updateExpanded's uncapped branch, which also turns
                            // fast scroll off.
                            if (vis == 0) {
                                if (BadgeHomeVerticalView.getExpandView(BadgeHomeVerticalView.this) != null) {
                                    BadgeHomeVerticalView.getExpandView(BadgeHomeVerticalView.this).setVisibility(View.GONE);
                                }
                                if (BadgeHomeVerticalView.getCollapseView(BadgeHomeVerticalView.this) != null) {
                                    BadgeHomeVerticalView.getCollapseView(BadgeHomeVerticalView.this).setVisibility(View.VISIBLE);
                                }
                                setExpanded(BadgeHomeVerticalView.this, false);

                                AsyncImageView coverImage1 = BadgeHomeVerticalView.getCoverView(BadgeHomeVerticalView.this);
                                if (coverImage1 != null) {
                                    coverImage1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }));
        }

        if (this.collapseView != null) {
            this.collapseView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);

                    // Collapse works only while the cover is GONE. It restores the cover and
                    // the capped two-row height.
                    if (badgeList.size() > 6) {
                        AsyncImageView coverImage = BadgeHomeVerticalView.getCoverView(BadgeHomeVerticalView.this);
                        if (coverImage != null) {
                            int vis = coverImage.getVisibility();
                            // 8 is View.GONE, meaning the grid is unfolded; setExpanded with true
                            // reruns the same capped-height rule that setData applies.
                            if (vis == 8) {
                                if (BadgeHomeVerticalView.getExpandView(BadgeHomeVerticalView.this) != null) {
                                    BadgeHomeVerticalView.getExpandView(BadgeHomeVerticalView.this).setVisibility(View.VISIBLE);
                                }
                                if (BadgeHomeVerticalView.getCollapseView(BadgeHomeVerticalView.this) != null) {
                                    BadgeHomeVerticalView.getCollapseView(BadgeHomeVerticalView.this).setVisibility(View.GONE);
                                }
                                setExpanded(BadgeHomeVerticalView.this, true);

                                AsyncImageView coverImage1 = BadgeHomeVerticalView.getCoverView(BadgeHomeVerticalView.this);
                                if (coverImage1 != null) {
                                    coverImage1.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * A null or empty list hides the whole view and leaves badgeList and the adapter unchanged.
     * Otherwise the list is copied in, the fold button is hidden and the view is shown.
     */
    public final void setData(List<BadgeHomeResponse.BadgeDetailResp> newBadgeList) {
        boolean flag;
        if ((newBadgeList != null) && !newBadgeList.isEmpty()) {
            flag = false;
        } else {
            flag = true;
        }

        if (!flag) {
            badgeList.clear();
            badgeList.addAll(newBadgeList);

            if (collapseView != null) {
                collapseView.setVisibility(View.GONE);
            }

            // Seven or more badges start the grid capped, with the cover and unfold button
            // visible. One to six hide both and do not call updateExpanded.
            if (badgeList.size() > 6) {
                updateExpanded(true);
                updateCoverVisibility(true);
            } else {
                updateCoverVisibility(false);
            }

            // The adapter receives this view's badgeList field itself, not the caller's list.
            if (adapter != null) {
                adapter.setData(badgeList);
            }

            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateExpanded(boolean expand) {
        ViewGroup.LayoutParams nl = ((View) getCachedView(R.id.view_badge_home_vertical_show)).getLayoutParams();
        if (expand) {
            if (badgeList.size() > 6) {
                BadgeHomeAdapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    adapter2.setFastScroll(true);
                }
                BadgeHomeAdapter adapter3 = this.adapter;
                Integer a = adapter3 != null ? adapter3.getMaxHeight() : null;
                // A null adapter throws here, and the throw statement after it is never reached.
                if (a == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (a > 0) {
                    // Two rows of items plus spacing
                    nl.height = (a * 2) + ShareUtils.dp2px(this.getContext(), 36.0F);
                } else {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used when getMaxHeight gives zero
                    // or less.
                    nl.height = -2;
                }
            } else {
                BadgeHomeAdapter adapter4 = this.adapter;
                if (adapter4 != null) {
                    adapter4.setFastScroll(false);
                }

                nl.height = -2;
            }
            RecyclerView showList3 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
            showList3.setNestedScrollingEnabled(false);
        } else {
            nl.height = -2;
            RecyclerView showList3 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
            showList3.setNestedScrollingEnabled(false);
            BadgeHomeAdapter adapter3 = this.adapter;
            if (adapter3 != null) {
                adapter3.setFastScroll(false);
            }
        }

        RecyclerView showList4 = (RecyclerView) getCachedView(R.id.view_badge_home_vertical_show);
        showList4.setLayoutParams(nl);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateCoverVisibility(Boolean expand) {
        AsyncImageView coverImage = this.coverView;
        if (coverImage != null) {
            coverImage.setVisibility(Intrinsics.areEqual(expand, true) ? View.VISIBLE : View.GONE);
        }

        // The unfold button is fetched through the cache by the same id that filled the expandView
        // field.
        AppCompatTextView unfoldView = (AppCompatTextView) getCachedView(R.id.view_badge_home_vertical_unfold);
        unfoldView.setVisibility(Intrinsics.areEqual(expand, true) ? View.VISIBLE : View.GONE);
    }

    public final void setTitle(String title) {
        // Sets the text of the view with id view_badge_home_vertical_title, even though the local
        // variable is named recyclerView.
        AppCompatTextView recyclerView = (AppCompatTextView) getCachedView(R.id.view_badge_home_vertical_title);
        recyclerView.setText(title);
    }

    /**
     * Bit 2 of i2 replaces attributeSet with null and bit 4 replaces style with 0, so the
     * one-argument constructor (6) drops both and the two-argument one (4) keeps its attributes.
     */
    public BadgeHomeVerticalView(Context context, AttributeSet attributeSet, int style, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : style);
    }

    /**
     * Static accessors such as this one let the anonymous listeners above read this view's fields.
     */
    public static final AsyncImageView getCoverView(BadgeHomeVerticalView badgeHomeVerticalView) {
        return badgeHomeVerticalView.coverView;
    }

    public static final AppCompatTextView getCollapseView(BadgeHomeVerticalView badgeHomeVerticalView) {
        return badgeHomeVerticalView.collapseView;
    }

    public static final BadgeHomeAdapter getAdapter(BadgeHomeVerticalView badgeHomeVerticalView) {
        return badgeHomeVerticalView.adapter;
    }

    public static final AppCompatTextView getExpandView(BadgeHomeVerticalView badgeHomeVerticalView) {
        return badgeHomeVerticalView.expandView;
    }

    public static final List getBadgeList(BadgeHomeVerticalView badgeHomeVerticalView) {
        return badgeHomeVerticalView.badgeList;
    }

    /**
     * Passes straight to updateExpanded, so false lifts the height cap and true reapplies it.
     */
    public static final void setExpanded(BadgeHomeVerticalView badgeHomeVerticalView, boolean expand) {
        badgeHomeVerticalView.updateExpanded(expand);
    }

    public HashMap viewCache;

    /**
     * Same lazy cache as the footer view: found views are served from the map after the first
     * lookup, while a null result is looked up again on every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
