/*
 * Shows ticket detail as a horizontal strip of three tabs above one column of rule content. The
 * constructor inflates one of two layouts, labels two tabs and wires each tab row to selectTab
 * with index 0, 1 or 2. bindDetail stores the model, resets the strip to tab 0 without notifying,
 * and calls refreshContent, which rebuilds the column from the model's reserve, use and text rule
 * lists. selectTab scrolls the strip, restyles the tabs, records tabCount and, when asked, reports
 * the index to the TabSelectListener. Every child lookup goes through findCachedViewById, which
 * keeps found views by id in _$_findViewCache.
 */
package com.torbetix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse;
import com.torbetix.app.ticket.widget.DetailTitleIconView;

import androidx.core.view.ViewKt;

import app.help.view.HelpContentViews;
import app.extensions.ViewUtilsKt;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * The view is its own root: the constructor inflates its layout straight into it. bindDetail
 * switches its visibility between VISIBLE and GONE depending on whether a model is given.
 */
public final class QuickTicketTabMsgView  extends ConstraintLayout {
   /**
    * Created lazily by findCachedViewById; maps Integer ids to the views found for them, including
    * null for ids with no view.
    */
   public HashMap _$_findViewCache;
    /**
     * refreshContent reads this to choose between rebuilding the content column and hiding it; the
     * constructor sets it to true and each bindDetail call with a non-null model replaces it.
     */
    public boolean contentVisible ;

   /**
    * Last non-null model passed to bindDetail; a null bindDetail leaves it in place, so a later
    * refreshContent still draws the old rules.
    */
   public QuickTicketDetailResponse.QuickTicketDetailModel detailModel;
   /**
    * Index of the last tab handed to selectTab, stored even when it is null or outside 0..2.
    */
   public Integer tabCount;

   /**
    * Called from selectTab only when its notify argument is true; while it is null, selection is
    * silent.
    */
   public TabSelectListener listener;


    public final TabSelectListener getListener() {
        return this.listener;
    }

    public final Integer getTabCount() {
        return this.tabCount;
    }

    public final void setListener(TabSelectListener tabSelectListener) {
        this.listener = tabSelectListener;
    }

    public final void setTabCount(Integer tab) {
        this.tabCount = tab;
    }
    public QuickTicketTabMsgView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor passes a null attribute set
        // and a defStyleAttr of 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public QuickTicketTabMsgView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and replaces defStyleAttr with 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public QuickTicketTabMsgView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Content starts visible, so refreshContent draws rules unless bindDetail later passes
        // false.
        this.contentVisible = true;
        // attachToRoot true makes the layout's views children of this view, which every
        // findCachedViewById call below depends on. The _three layout is used when
        // LanguageHelper.isAlternateLanguage() returns true. Both variants need product_tv,
        // refund_tv, product, instructions and refund, because those lookups are used without a
        // null check.
        LayoutInflater.from(context).inflate(LanguageHelper.isAlternateLanguage() ? R.layout.view_ticket_type_msg_three : R.layout.view_ticket_type_msg, this, true);
        TextView textView = (TextView) findCachedViewById(R.id.product_tv);
        // Only the product and refund tab labels are set here; the instructions tab keeps the text
        // its layout gives it.
        textView.setText(context.getString(R.string.package_book_tips));
        TextView textView2 = (TextView) findCachedViewById(R.id.refund_tv);
        textView2.setText(context.getString(R.string.ticket_msg_refund));
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.additional);
        // The one lookup here that is null-checked; ViewKt.setVisible with false sets the view
        // GONE.
        if (linearLayout != null) {
            ViewKt.setVisible(linearLayout, false);
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.product);
        // Each tab row gets ViewUtilsKt.onClick2 with 1000L and an action that calls selectTab
        // with its index and notify true. User taps therefore reach the listener, while the reset
        // done by bindDetail does not.
        ViewUtilsKt.onClick2(linearLayout2, 1000L, new ProductClickAction());
        LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.instructions);
        ViewUtilsKt.onClick2(linearLayout3, 1000L, new InstructionsClickAction());
        LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.refund);
        ViewUtilsKt.onClick2(linearLayout4, 1000L, new RefundClickAction());
    }

    public QuickTicketTabMsgView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // For example, mask 4 from the two-argument constructor yields (context, attributeSet, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    /**
     * X position that selectTab(0) scrolls the strip to: the left edge of
     * horizon_scroll_content_ll relative to its parent, or 0 if the scroll view or that child
     * cannot be found.
     */
    private final int getLeftInt() {
        View view;
        View view2;
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findCachedViewById(R.id.horizon_scroll);
        if (horizontalScrollView != null) {
            view = horizontalScrollView.findViewById(R.id.horizon_scroll_content_ll);
        } else {
            view = null;
        }
        if (view != null) {
            view2 = view;
        } else {
            view2 = null;
        }
        if (view2 != null) {
            return view2.getLeft();
        }
        return 0;
    }

    /**
     * Inflates a new separator from layout_line with no parent, so the root's layout_ attributes
     * are not turned into LayoutParams and the content column's addView supplies default ones. A
     * fresh view is needed on each call because a view can have only one parent.
     */
    private final View getLine() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_line, (ViewGroup) null, false);
    }

    /**
     * X position that selectTab(2) scrolls to: the right edge of horizon_scroll_right_ll, or 0
     * when either view is missing.
     */
    private final int getRightInt() {
        View view;
        View view2;
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findCachedViewById(R.id.horizon_scroll);
        if (horizontalScrollView != null) {
            view = horizontalScrollView.findViewById(R.id.horizon_scroll_right_ll);
        } else {
            view = null;
        }
        if (view != null) {
            view2 = view;
        } else {
            view2 = null;
        }
        if (view2 != null) {
            return view2.getRight();
        }
        return 0;
    }

    /**
     * A null model only hides the view and leaves detailModel, contentVisible and the selected tab
     * unchanged.
     */
    public final void bindDetail(QuickTicketDetailResponse.QuickTicketDetailModel quickTicketDetailModel, boolean showContent) {
        if (quickTicketDetailModel != null) {
            this.detailModel = quickTicketDetailModel;
            this.contentVisible = showContent;
            setVisibility(View.VISIBLE);
            // notify is false, so binding resets the highlight and scroll to tab 0 without calling
            // the listener.
            selectTab(0, false);
            // Runs after detailModel and contentVisible are set, since refreshContent reads both.
            refreshContent();
            return;
        }
        setVisibility(View.GONE);
    }

    /**
     * Rebuilds content_layout when contentVisible is true and hides it otherwise. The lists are
     * drawn in the order reserve, use, text. Each non-empty list gets a header before its first
     * rule, and the use and text lists also get a separator before their header. For example,
     * reserve [text, image], an empty use list and text [title1] give: header, text view, image
     * view, line, header, title view.
     */
    @SuppressLint({"InflateParams"})
    public final void refreshContent() {
        if (this.contentVisible) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.content_layout);
            linearLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.content_layout)).removeAllViews();
            QuickTicketDetailResponse.QuickTicketDetailModel quickTicketDetailModel = this.detailModel;
            if (quickTicketDetailModel != null) {
                Iterable<QuickTicketDetailResponse.DetailRules> reserve_rules = quickTicketDetailModel.getReserve_rules();
                // A null or empty list adds nothing, not even its header.
                if (reserve_rules != null) {
                    int index = 0;
                    for (Object next : reserve_rules) {
                        int nextIndex = index + 1;
                        QuickTicketDetailResponse.DetailRules detailRules = (QuickTicketDetailResponse.DetailRules) next;
                        // The header is added for the first element whatever its type, so a list
                        // holding only unrecognised types still shows a titled section with no
                        // rules under it.
                        if (index == 0) {
                            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title, (ViewGroup) null, false);
                            DetailTitleIconView.setTitleAndIcon$default((DetailTitleIconView) inflate.findViewById(R.id.detailTitleIconView), inflate.getContext().getString(R.string.package_book_tips), null, 2, null);
                            // The fixed id lets code find this section's header with findViewById
                            // on the column.
                            inflate.setId(R.id.tickettab_product_instruction);
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate);
                        }
                        // Intrinsics.areEqual accepts a null type. Types other than text, image,
                        // title1, title2 and title3 add no view.
                        if (Intrinsics.areEqual((Object) detailRules.getType(), (Object) "text")) {
                            // A null content becomes an empty string before it reaches
                            // HelpContentViews; image rules below do the same.
                            String content = detailRules.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.createLinkTextView$default(HelpContentViews.INSTANCE, (LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0, null, null, 48, null));
                        } else if (Intrinsics.areEqual((Object) detailRules.getType(), (Object) "image")) {
                            String content = detailRules.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.INSTANCE.createImageView((LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0));
                        } else if (Intrinsics.areEqual((Object) detailRules.getType(), (Object) "title1")) {
                            View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title3, (ViewGroup) null, false);
                            TextView textView = (TextView) inflate2.findViewById(R.id.item_packet_warm_prompt_title);
                            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                            Context context = textView.getContext();
                            textView.setTypeface(typefaceHelper.b(context));
                            textView.setText(detailRules.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate2);
                        } else if (Intrinsics.areEqual((Object) detailRules.getType(), (Object) "title2")) {
                            View inflate3 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_comment_title_two, (ViewGroup) null, false);
                            TextView textView2 = (TextView) inflate3.findViewById(R.id.item_planre_tv_title_two);
                            TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
                            Context context2 = textView2.getContext();
                            textView2.setTypeface(typefaceHelper2.b(context2));
                            textView2.setText(detailRules.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate3);
                        } else if (Intrinsics.areEqual((Object) detailRules.getType(), (Object) "title3")) {
                            View inflate4 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_commend_title_three, (ViewGroup) null, false);
                            TextView textView3 = (TextView) inflate4.findViewById(R.id.item_planre_tv_title_three);
                            TypefaceHelper typefaceHelper3 = TypefaceHelper.INSTANCE;
                            Context context3 = textView3.getContext();
                            textView3.setTypeface(typefaceHelper3.b(context3));
                            textView3.setText(detailRules.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate4);
                        }
                        index = nextIndex;
                    }
                }
            }
            // Re-reads detailModel for each list. All three blocks follow the same steps and
            // differ only in their list, header string and header id.
            QuickTicketDetailResponse.QuickTicketDetailModel quickTicketDetailModel2 = this.detailModel;
            if (quickTicketDetailModel2 != null) {
                Iterable<QuickTicketDetailResponse.DetailRules> use_rules = quickTicketDetailModel2.getUse_rules();
                if (use_rules != null) {
                    int index = 0;
                    for (Object next2 : use_rules) {
                        int nextIndex = index + 1;
                        QuickTicketDetailResponse.DetailRules detailRules2 = (QuickTicketDetailResponse.DetailRules) next2;
                        // Before its header, this section adds a separator line; if the reserve
                        // list was empty, the column opens with this line.
                        if (index == 0) {
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(getLine());
                            View inflate5 = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title, (ViewGroup) null, false);
                            DetailTitleIconView.setTitleAndIcon$default((DetailTitleIconView) inflate5.findViewById(R.id.detailTitleIconView), inflate5.getContext().getString(R.string.ticket_msg_instructions), null, 2, null);
                            // The header uses the ticket_msg_instructions title and carries the id
                            // tickettab_use_instruction.
                            inflate5.setId(R.id.tickettab_use_instruction);
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate5);
                        }
                        if (Intrinsics.areEqual((Object) detailRules2.getType(), (Object) "text")) {
                            String content = detailRules2.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.createLinkTextView$default(HelpContentViews.INSTANCE, (LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0, null, null, 48, null));
                        } else if (Intrinsics.areEqual((Object) detailRules2.getType(), (Object) "image")) {
                            String content = detailRules2.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.INSTANCE.createImageView((LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0));
                        } else if (Intrinsics.areEqual((Object) detailRules2.getType(), (Object) "title1")) {
                            View inflate6 = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title3, (ViewGroup) null, false);
                            TextView textView4 = (TextView) inflate6.findViewById(R.id.item_packet_warm_prompt_title);
                            TypefaceHelper typefaceHelper4 = TypefaceHelper.INSTANCE;
                            Context context4 = textView4.getContext();
                            textView4.setTypeface(typefaceHelper4.b(context4));
                            textView4.setText(detailRules2.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate6);
                        } else if (Intrinsics.areEqual((Object) detailRules2.getType(), (Object) "title2")) {
                            View inflate7 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_comment_title_two, (ViewGroup) null, false);
                            TextView textView5 = (TextView) inflate7.findViewById(R.id.item_planre_tv_title_two);
                            TypefaceHelper typefaceHelper5 = TypefaceHelper.INSTANCE;
                            Context context5 = textView5.getContext();
                            textView5.setTypeface(typefaceHelper5.b(context5));
                            textView5.setText(detailRules2.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate7);
                        } else if (Intrinsics.areEqual((Object) detailRules2.getType(), (Object) "title3")) {
                            View inflate8 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_commend_title_three, (ViewGroup) null, false);
                            TextView textView6 = (TextView) inflate8.findViewById(R.id.item_planre_tv_title_three);
                            TypefaceHelper typefaceHelper6 = TypefaceHelper.INSTANCE;
                            Context context6 = textView6.getContext();
                            textView6.setTypeface(typefaceHelper6.b(context6));
                            textView6.setText(detailRules2.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate8);
                        }
                        index = nextIndex;
                    }
                }
            }
            QuickTicketDetailResponse.QuickTicketDetailModel quickTicketDetailModel3 = this.detailModel;
            if (quickTicketDetailModel3 != null) {
                // text_rules appear under the ticket_msg_refund title, the same string the
                // constructor gives the refund tab label.
                Iterable<QuickTicketDetailResponse.DetailRules> text_rules = quickTicketDetailModel3.getText_rules();
                if (text_rules != null) {
                    int index = 0;
                    for (Object next3 : text_rules) {
                        int nextIndex = index + 1;
                        QuickTicketDetailResponse.DetailRules detailRules3 = (QuickTicketDetailResponse.DetailRules) next3;
                        // As with the use list, a separator line precedes this header, including
                        // when both earlier lists were empty.
                        if (index == 0) {
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(getLine());
                            View inflate9 = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title, (ViewGroup) null, false);
                            DetailTitleIconView.setTitleAndIcon$default((DetailTitleIconView) inflate9.findViewById(R.id.detailTitleIconView), inflate9.getContext().getString(R.string.ticket_msg_refund), null, 2, null);
                            inflate9.setId(R.id.tickettab_cancellation_rules);
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate9);
                        }
                        if (Intrinsics.areEqual((Object) detailRules3.getType(), (Object) "text")) {
                            String content = detailRules3.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.createLinkTextView$default(HelpContentViews.INSTANCE, (LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0, null, null, 48, null));
                        } else if (Intrinsics.areEqual((Object) detailRules3.getType(), (Object) "image")) {
                            String content = detailRules3.getContent();
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(HelpContentViews.INSTANCE.createImageView((LinearLayout) findCachedViewById(R.id.content_layout), content != null ? content : "", -1, 0));
                        } else if (Intrinsics.areEqual((Object) detailRules3.getType(), (Object) "title1")) {
                            View inflate10 = LayoutInflater.from(getContext()).inflate(R.layout.item_quick_ticket_title3, (ViewGroup) null, false);
                            TextView textView7 = (TextView) inflate10.findViewById(R.id.item_packet_warm_prompt_title);
                            TypefaceHelper typefaceHelper7 = TypefaceHelper.INSTANCE;
                            Context context7 = textView7.getContext();
                            textView7.setTypeface(typefaceHelper7.b(context7));
                            textView7.setText(detailRules3.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate10);
                        } else if (Intrinsics.areEqual((Object) detailRules3.getType(), (Object) "title2")) {
                            View inflate11 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_comment_title_two, (ViewGroup) null, false);
                            TextView textView8 = (TextView) inflate11.findViewById(R.id.item_planre_tv_title_two);
                            TypefaceHelper typefaceHelper8 = TypefaceHelper.INSTANCE;
                            Context context8 = textView8.getContext();
                            textView8.setTypeface(typefaceHelper8.b(context8));
                            textView8.setText(detailRules3.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate11);
                        } else if (Intrinsics.areEqual((Object) detailRules3.getType(), (Object) "title3")) {
                            View inflate12 = LayoutInflater.from(getContext()).inflate(R.layout.item_planre_commend_title_three, (ViewGroup) null, false);
                            TextView textView9 = (TextView) inflate12.findViewById(R.id.item_planre_tv_title_three);
                            TypefaceHelper typefaceHelper9 = TypefaceHelper.INSTANCE;
                            Context context9 = textView9.getContext();
                            textView9.setTypeface(typefaceHelper9.b(context9));
                            textView9.setText(detailRules3.getContent());
                            ((LinearLayout) findCachedViewById(R.id.content_layout)).addView(inflate12);
                        }
                        index = nextIndex;
                    }
                }
            }
            // Returning here skips the hiding step below.
            return;
        }
        // With contentVisible false, the column is hidden but its old children are kept; a later
        // refresh with content visible clears and rebuilds them.
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.content_layout);
        linearLayout2.setVisibility(View.GONE);
    }

    // Default-argument entry point: bit 2 of mask means the notify flag was omitted.
    public static void selectTab$default(QuickTicketTabMsgView view, Integer tab, boolean notify, int mask, Object marker) {
        // When that bit is set, an explicit notify is ignored, so selectTab$default(v, 1, true, 2,
        // null) selects tab 1 without calling the listener.
        view.selectTab(tab, (mask & 2) != 0 ? false : notify);
    }

    /**
     * Index 0 smooth-scrolls the strip to getLeftInt() and index 2 to getRightInt(). Index 1, null
     * or any other value leaves the scroll position alone.
     */
    public final void selectTab(Integer tab, boolean notify) {
        if (tab == null || tab.intValue() != 0) {
            if (tab != null && tab.intValue() == 2) {
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findCachedViewById(R.id.horizon_scroll);
                if (horizontalScrollView != null) {
                    horizontalScrollView.smoothScrollTo(getRightInt(), 0);
                }
            }
        } else {
            HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) findCachedViewById(R.id.horizon_scroll);
            if (horizontalScrollView2 != null) {
                horizontalScrollView2.smoothScrollTo(getLeftInt(), 0);
            }
        }
        // Stored before restyling and even for null or out-of-range values, so getTabCount returns
        // exactly what was passed.
        this.tabCount = tab;
        // All three tabs are reset to style 2 with a transparent underline before one is picked,
        // so exactly one tab stays highlighted.
        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
        TextView textView = (TextView) findCachedViewById(R.id.product_tv);
        typefaceHelper.a(textView, 2);
        findCachedViewById(R.id.product_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
        TextView textView2 = (TextView) findCachedViewById(R.id.instructions_tv);
        typefaceHelper2.a(textView2, 2);
        findCachedViewById(R.id.instructions_line).setBackgroundColor(Color.TRANSPARENT);
        TypefaceHelper typefaceHelper3 = TypefaceHelper.INSTANCE;
        TextView textView3 = (TextView) findCachedViewById(R.id.refund_tv);
        typefaceHelper3.a(textView3, 2);
        findCachedViewById(R.id.refund_line).setBackgroundColor(Color.TRANSPARENT);
        // Tab 1 highlights instructions and tab 2 highlights refund. Zero, null and any other
        // index fall through to the product tab, so selectTab(5, false) highlights product without
        // scrolling.
        if (tab != null && tab.intValue() == 1) {
            TypefaceHelper typefaceHelper4 = TypefaceHelper.INSTANCE;
            TextView textView4 = (TextView) findCachedViewById(R.id.instructions_tv);
            typefaceHelper4.a(textView4, 4);
            // The selected tab's text view is passed to TypefaceHelper.a with 4, and its underline
            // gets the bg_0368d9_radius_1_5 drawable in place of the transparent colour.
            findCachedViewById(R.id.instructions_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        } else if (tab != null && tab.intValue() == 2) {
            TypefaceHelper typefaceHelper5 = TypefaceHelper.INSTANCE;
            TextView textView5 = (TextView) findCachedViewById(R.id.refund_tv);
            typefaceHelper5.a(textView5, 4);
            findCachedViewById(R.id.refund_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        } else {
            TypefaceHelper typefaceHelper6 = TypefaceHelper.INSTANCE;
            TextView textView6 = (TextView) findCachedViewById(R.id.product_tv);
            typefaceHelper6.a(textView6, 4);
            findCachedViewById(R.id.product_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        }
        // The listener receives the raw tab value, so a null or out-of-range index is reported as
        // given even though the product tab is the one highlighted.
        if (notify) {
            TabSelectListener tabSelectListener = this.listener;
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(tab);
            }
        }
    }

    /**
     * Maps 0, 1 and 2 to string resources, and null or any other index to an empty string.
     */
    public final String getTabTitle(Integer tab) {
        String title;
        if (tab != null && tab.intValue() == 0) {
            title = getContext().getString(R.string.package_book_tips);
        } else if (tab != null && tab.intValue() == 1) {
            title = getContext().getString(R.string.graphic_introduction);
        } else if (tab != null && tab.intValue() == 2) {
            title = getContext().getString(R.string.ticket_msg_refund);
        } else {
            title = "";
        }
        return title;
    }

    /**
     * Checks _$_findViewCache first and falls back to findViewById, storing the result. An id with
     * no view is stored as null, which reads as a miss, so it is searched again on each call. A
     * found view stays cached for the life of this object.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Callback for tab selections, given the same Integer that selectTab received.
     */
    public interface TabSelectListener {
        void onTabSelected(Integer tab);
    }

   

    /**
     * Click action for the product tab row: a zero-arity function whose invoke runs selectTab(0,
     * true) and returns Unit.INSTANCE as Function0 requires.
     */
    final class ProductClickAction extends Lambda<Unit> implements Function0<Unit> {
        ProductClickAction() {
            // super(0) gives the Lambda an arity of zero, matching Function0.
            super(0);
        }

        public final void invokeAction() {
            QuickTicketTabMsgView.this.selectTab(0, true);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * Action for the instructions row; it selects tab 1 with notify, which restyles the tabs but
     * leaves the scroll position alone.
     */
    final class InstructionsClickAction extends Lambda<Unit> implements Function0<Unit> {
        InstructionsClickAction() {
            super(0);
        }

        public final void invokeAction() {
            QuickTicketTabMsgView.this.selectTab(1, true);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * Action for the refund row; selecting tab 2 also smooth-scrolls the strip toward the right
     * edge of horizon_scroll_right_ll.
     */
    final class RefundClickAction extends Lambda<Unit> implements Function0<Unit> {
        RefundClickAction() {
            super(0);
        }

        public final void invokeAction() {
            QuickTicketTabMsgView.this.selectTab(2, true);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }
}
