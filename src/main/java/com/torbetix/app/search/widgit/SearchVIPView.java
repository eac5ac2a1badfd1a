/*
 * Shows the first item of a mall recommend list as a card with a background image, title, price
 * and up to three label slots, and hides itself when the list is null or empty. The constructor
 * inflates the layout and picks the label typeface by layout direction. setData first resets the
 * three label slots to gone, then fills the card from item 0 and chooses which slots to show from
 * the label count. Finally it sets a click handler that hands the item's material id to
 * VipTicketDetailActivity.Companion.start. Views are fetched through findCachedView, which keeps
 * each lookup in viewCache.
 */
package com.torbetix.app.search.widgit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import app.analytics.Analytics;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class SearchVIPView extends ConstraintLayout {
    /**
     * Maps view ids to looked-up children; it is created lazily on the first findCachedView call.
     */
    public HashMap viewCache;

    /**
     * Returns the child for id, calling findViewById only when the cache has no non-null entry. A
     * missing child is stored as null and searched for again next time.
     */
    public View findCachedView(int id) {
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

    /**
     * recommendList itself must not be null, because getList is called on it without a check.
     */
    public final void setData(MallResponse.RecommendList recommendList) {
        // All three label slots are hidden first so that labels from an earlier call do not stay
        // visible when the new item has fewer labels.
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.view_mall_vip_label_1);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_2);
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.GONE);
        }
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_3);
        if (linearLayout3 != null) {
            linearLayout3.setVisibility(View.GONE);
        }
        Collection list = recommendList.getList();
        // An empty list hides the whole card after the labels are already hidden. The image, texts
        // and click listener keep their earlier values.
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ArrayList<MallResponse.RecommendItem> list2 = recommendList.getList();
        if (list2 != null) {
            // Only the first item is shown; any further items are ignored.
            MallResponse.RecommendItem recommendItem = list2.get(0);
            // A null first item leaves the card visible with all labels hidden. The earlier image,
            // title, price and click listener stay in place.
            if (recommendItem != null) {
                AsyncImageView asyncImageView = (AsyncImageView) findCachedView(R.id.item_mall_vip_img);
                if (asyncImageView != null) {
                    asyncImageView.loadUrlWithOptions(recommendItem.getBack_img());
                }
                AutoResizeTextView autoResizeTextView = (AutoResizeTextView) findCachedView(R.id.view_mall_vip_title);
                if (autoResizeTextView != null) {
                    autoResizeTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(recommendItem.getTitle(), false, true));
                }
                TextView textView = (TextView) findCachedView(R.id.view_mall_vip_price);
                if (textView != null) {
                    TextFormatter textFormatter = TextFormatter.INSTANCE;
                    Context context = textView.getContext();
                    textView.setText(textFormatter.formatPacketPriceFixed(context, recommendItem.getPrice(), R.color.black, R.color.black, 14, 12, 14, 12));
                }
                ArrayList<MallResponse.RecommendLabelInfo> label_info = recommendItem.getLabel_info();
                // The label count decides the layout. One label fills only slot 2, and two fill
                // slots 1 and 3. Three or more fill slots 1, 2 and 3 in order, and none or a null
                // list leaves all slots hidden.
                if (label_info != null && label_info.size() == 1) {
                    // A single label is shown in the middle slot
                    Iterable label_info2 = recommendItem.getLabel_info();
                    if (label_info2 != null) {
                        // The loop walks the whole list, but with exactly one label only index 0
                        // is ever reached.
                        int index = 0;
                        for (Object obj : label_info2) {
                            int nextIndex = index + 1;
                            MallResponse.RecommendLabelInfo recommendLabelInfo = (MallResponse.RecommendLabelInfo) obj;
                            if (index == 0) {
                                LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_2);
                                if (linearLayout4 != null) {
                                    linearLayout4.setVisibility(View.VISIBLE);
                                }
                                AsyncImageView asyncImageView2 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_2_icon);
                                if (asyncImageView2 != null) {
                                    asyncImageView2.loadUrlWithOptions(recommendLabelInfo.getIcon());
                                }
                                TextView textView2 = (TextView) findCachedView(R.id.view_mall_vip_label_2_value);
                                if (textView2 != null) {
                                    textView2.setText(recommendLabelInfo.getValue());
                                }
                            }
                            index = nextIndex;
                        }
                    }
                } else {
                    ArrayList<MallResponse.RecommendLabelInfo> label_info3 = recommendItem.getLabel_info();
                    // A null list fails both this size check and the one below, leaving every slot
                    // hidden.
                    if (label_info3 != null && label_info3.size() == 2) {
                        // Two labels use the outer slots
                        Iterable label_info4 = recommendItem.getLabel_info();
                        if (label_info4 != null) {
                            int index = 0;
                            for (Object obj2 : label_info4) {
                                int nextIndex = index + 1;
                                MallResponse.RecommendLabelInfo recommendLabelInfo2 = (MallResponse.RecommendLabelInfo) obj2;
                                // With exactly two labels, index 0 fills slot 1 and index 1 fills
                                // slot 3, so slot 2 stays hidden.
                                if (index == 0) {
                                    LinearLayout linearLayout5 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_1);
                                    if (linearLayout5 != null) {
                                        linearLayout5.setVisibility(View.VISIBLE);
                                    }
                                    AsyncImageView asyncImageView3 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_1_icon);
                                    if (asyncImageView3 != null) {
                                        asyncImageView3.loadUrlWithOptions(recommendLabelInfo2.getIcon());
                                    }
                                    TextView textView3 = (TextView) findCachedView(R.id.view_mall_vip_label_1_value);
                                    if (textView3 != null) {
                                        textView3.setText(recommendLabelInfo2.getValue());
                                    }
                                } else if (index == 1) {
                                    LinearLayout linearLayout6 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_3);
                                    if (linearLayout6 != null) {
                                        linearLayout6.setVisibility(View.VISIBLE);
                                    }
                                    AsyncImageView asyncImageView4 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_3_icon);
                                    if (asyncImageView4 != null) {
                                        asyncImageView4.loadUrlWithOptions(recommendLabelInfo2.getIcon());
                                    }
                                    TextView textView4 = (TextView) findCachedView(R.id.view_mall_vip_label_3_value);
                                    if (textView4 != null) {
                                        textView4.setText(recommendLabelInfo2.getValue());
                                    }
                                }
                                index = nextIndex;
                            }
                        }
                    } else {
                        ArrayList<MallResponse.RecommendLabelInfo> label_info5 = recommendItem.getLabel_info();
                        if ((label_info5 != null ? label_info5.size() : 0) >= 3) {
                            Iterable label_info6 = recommendItem.getLabel_info();
                            if (label_info6 != null) {
                                int index = 0;
                                // Every label is visited, but only indexes 0, 1 and 2 are drawn. A
                                // fourth or later label matches none of the branches and is
                                // dropped.
                                for (Object obj3 : label_info6) {
                                    int nextIndex = index + 1;
                                    MallResponse.RecommendLabelInfo recommendLabelInfo3 = (MallResponse.RecommendLabelInfo) obj3;
                                    // Index 0 fills slot 1, the same slot it uses when there are
                                    // exactly two labels.
                                    if (index == 0) {
                                        LinearLayout linearLayout7 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_1);
                                        if (linearLayout7 != null) {
                                            linearLayout7.setVisibility(View.VISIBLE);
                                        }
                                        AsyncImageView asyncImageView5 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_1_icon);
                                        if (asyncImageView5 != null) {
                                            asyncImageView5.loadUrlWithOptions(recommendLabelInfo3.getIcon());
                                        }
                                        TextView textView5 = (TextView) findCachedView(R.id.view_mall_vip_label_1_value);
                                        if (textView5 != null) {
                                            textView5.setText(recommendLabelInfo3.getValue());
                                        }
                                    } else if (index != 1) {
                                        if (index == 2) {
                                            LinearLayout linearLayout8 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_3);
                                            if (linearLayout8 != null) {
                                                linearLayout8.setVisibility(View.VISIBLE);
                                            }
                                            AsyncImageView asyncImageView6 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_3_icon);
                                            if (asyncImageView6 != null) {
                                                asyncImageView6.loadUrlWithOptions(recommendLabelInfo3.getIcon());
                                            }
                                            TextView textView6 = (TextView) findCachedView(R.id.view_mall_vip_label_3_value);
                                            if (textView6 != null) {
                                                textView6.setText(recommendLabelInfo3.getValue());
                                            }
                                        }
                                    } else {
                                        // Index 1 fills slot 2, the middle slot that the one-label
                                        // case also uses.
                                        LinearLayout linearLayout9 = (LinearLayout) findCachedView(R.id.view_mall_vip_label_2);
                                        if (linearLayout9 != null) {
                                            linearLayout9.setVisibility(View.VISIBLE);
                                        }
                                        AsyncImageView asyncImageView7 = (AsyncImageView) findCachedView(R.id.view_mall_vip_label_2_icon);
                                        if (asyncImageView7 != null) {
                                            asyncImageView7.loadUrlWithOptions(recommendLabelInfo3.getIcon());
                                        }
                                        TextView textView7 = (TextView) findCachedView(R.id.view_mall_vip_label_2_value);
                                        if (textView7 != null) {
                                            textView7.setText(recommendLabelInfo3.getValue());
                                        }
                                    }
                                    index = nextIndex;
                                }
                            }
                        }
                    }
                }
                // A fresh listener is set on each call that has a non-null first item, replacing
                // the previous one. It captures that item, so the click uses its material id.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        h_2.a(this, view);
                        // Passes the string "click_mall_vip_ticket" to Analytics.a on each click,
                        // before VipTicketDetailActivity.Companion.start is called.
                        Analytics.a(Analytics.INSTANCE, "click_mall_vip_ticket", null, 2, null);
                        VipTicketDetailActivity.Companion companion = VipTicketDetailActivity.Companion;
                        Context context = SearchVIPView.this.getContext();
                        String materialId = recommendItem.getMaterial_id();
                        // A null material id is passed as an empty string, and the third argument
                        // is always false from this card.
                        companion.start(context, materialId == null ? "" : materialId, false);
                    }
                });
            }
        }
    }

    public SearchVIPView(Context context) {
        // Mask 6 marks both the attribute set and the style as defaulted, so the three-argument
        // constructor gets null and 0.
        this(context, null, 0, 6, null);
    }

    public SearchVIPView(Context context, AttributeSet attributeSet) {
        // Mask 4 marks only the style as defaulted and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public SearchVIPView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Padding is cleared after the super constructor runs, so any padding set through XML
        // attributes is overridden.
        setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.view_search_vip, this, true);
        // Right-to-left layouts use the platform default typeface for the three label values, and
        // other layouts use the one returned by TypefaceHelper.INSTANCE.a(context). The casts
        // assume the inflated layout contains all three value views.
        if (LanguageHelper.isRtl()) {
            ((TextView) findCachedView(R.id.view_mall_vip_label_1_value)).setTypeface(Typeface.DEFAULT);
            ((TextView) findCachedView(R.id.view_mall_vip_label_2_value)).setTypeface(Typeface.DEFAULT);
            ((TextView) findCachedView(R.id.view_mall_vip_label_3_value)).setTypeface(Typeface.DEFAULT);
            // Returning here skips the TypefaceHelper calls below, so each label value gets
            // exactly one typeface.
            return;
        }
        ((TextView) findCachedView(R.id.view_mall_vip_label_1_value)).setTypeface(TypefaceHelper.INSTANCE.a(context));
        ((TextView) findCachedView(R.id.view_mall_vip_label_2_value)).setTypeface(TypefaceHelper.INSTANCE.a(context));
        ((TextView) findCachedView(R.id.view_mall_vip_label_3_value)).setTypeface(TypefaceHelper.INSTANCE.a(context));
    }

    public SearchVIPView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0, so
        // mask 6 yields (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
