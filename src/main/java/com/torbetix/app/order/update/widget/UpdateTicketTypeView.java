/*
 * Shows one upgradeable ticket type as a horizontal row: the constructor inflates a fixed child
 * layout, setMsg fills the children from a TicketUpgradeableProductResponse.TicketTypeList, and
 * applyPurpleState, applyVipState or applyBlueState restyles the row as selected or unselected.
 * Every child lookup goes through getChildView, which caches views by id in viewCache, so all
 * methods share the same child instances. setMsg picks one of three layouts from the ticket's type
 * string: the two Re-Entry types show an express icon and a name, and any other type shows tips
 * and a name. The constructor already applies part of the unselected look, and the apply methods
 * set the rest.
 */
package com.torbetix.app.order.update.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.layout.QMUIConstraintLayout;

import app.util.ComboItemInfo;
import app.util.ExpressIconRes;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class UpdateTicketTypeView extends LinearLayout {
    /**
     * Maps an Integer view id to the child found for it. It is created lazily on the first
     * getChildView call, so it stays null until a child is first looked up.
     */
    public HashMap viewCache;
    public Date viewDate;

    public UpdateTicketTypeView(Context context) {
        // Mask 6 sets bits 2 and 4, so the delegated constructor gets a null attribute set and a
        // defStyleAttr of 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public UpdateTicketTypeView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the attribute set passes through and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    // Falls back to default values for the arguments whose bits are set in mask.
    public UpdateTicketTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Date getViewDate() {
        return this.viewDate;
    }

    public final void setViewDate(Date date) {
        this.viewDate = date;
    }

    /**
     * Inflates the row layout attached to this view, so the children can be found with
     * findViewById on the row itself. It then sets the values that the unselected branches of the
     * apply methods also use: check icon hidden, message in the 333333 colour resource, and
     * clickable. Background, period and label styling are left to the layout until an apply method
     * runs.
     */
    public UpdateTicketTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_update_ticket_type_item, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = (ImageView) getChildView(R.id.is_choose);
        Intrinsics.checkNotNullExpressionValue((Object) imageView, "is_choose");
        imageView.setVisibility(View.GONE);
        ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        setClickable(true);
    }

    /**
     * Fills the row from one ticket type. A null argument is accepted: it hides the label, takes
     * the default path and passes a null name to the formatter. The two Re-Entry branches return
     * early, so only the default path touches tv_period and the compact-language line limits.
     */
    public final void setMsg(TicketUpgradeableProductResponse.TicketTypeList ticketTypeList) {
        CharSequence text;
        boolean typeNameEmpty;
        AsyncImageView asyncImageView;
        AsyncImageView asyncImageView2;
        CharSequence type_name;
        AppTextView appTextView = (AppTextView) getChildView(R.id.tv_label);
        boolean hasName = false;
        // The label is hidden when the list is null, its type_name is null, or type_name has
        // length 0. Otherwise it shows type_name unchanged.
        if (ticketTypeList == null || (type_name = ticketTypeList.getType_name()) == null || type_name.length() == 0) {
            typeNameEmpty = true;
        } else {
            typeNameEmpty = false;
        }
        if (typeNameEmpty) {
            appTextView.setVisibility(View.GONE);
        } else {
            appTextView.setVisibility(View.VISIBLE);
            if (ticketTypeList != null) {
                text = ticketTypeList.getType_name();
            } else {
                text = null;
            }
            appTextView.setText(text);
        }
        String type = ticketTypeList != null ? ticketTypeList.getType() : null;
        if (type != null) {
            // The hash comparison only narrows the candidates, and the equals call decides the
            // branch. A type whose hash matches but whose text differs fails equals and falls
            // through to the default path after this block.
            int hashCode = type.hashCode();
            if (hashCode != -1764123433) {
                if (hashCode == 1999661118 && type.equals("Limited Re-Entry")) {
                    asyncImageView2 = (AsyncImageView) getChildView(R.id.ic_ticket_express);
                    Intrinsics.checkNotNullExpressionValue((Object) asyncImageView2, "ic_ticket_express");
                    asyncImageView2.setVisibility(View.VISIBLE);
                    ((AsyncImageView) getChildView(R.id.ic_ticket_express)).setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                    // The message is limited to 2 lines and may shrink from 14 to 12 in text size.
                    // ticketTypeList cannot be null here, because type was read from it.
                    AutoResizeTextView autoResizeTextView = (AutoResizeTextView) getChildView(R.id.msg);
                    if (autoResizeTextView != null) {
                        autoResizeTextView.setMaxLines(2);
                        autoResizeTextView.setMaxTextSize(14.0f);
                        autoResizeTextView.setMinTextSize(12.0f);
                        // A non-empty name is shown after symbol-token formatting. A null or empty
                        // name falls back to this branch's fixed string resource.
                        CharSequence name = ticketTypeList.getName();
                        if (!(name == null || name.length() == 0)) {
                            hasName = true;
                        }
                        if (hasName) {
                            text = TextFormatter.INSTANCE.replaceSymbolTokens(ticketTypeList.getName(), false, true);
                        } else {
                            text = ComboItemInfo.getString(R.string.update_choose_product_ticket_once);
                        }
                        autoResizeTextView.setText(text);
                        // Returning here skips the default path. tv_period keeps whatever text and
                        // visibility an earlier call gave it, and the express icon stays visible.
                        return;
                    }
                    return;
                }
            } else if (type.equals("Unlimited Re-Entry")) {
                asyncImageView = (AsyncImageView) getChildView(R.id.ic_ticket_express);
                Intrinsics.checkNotNullExpressionValue((Object) asyncImageView, "ic_ticket_express");
                asyncImageView.setVisibility(View.VISIBLE);
                ((AsyncImageView) getChildView(R.id.ic_ticket_express)).setImageResource(ExpressIconRes.getUnlimitedIcon$default(ExpressIconRes.instance, false, 1, null));
                AutoResizeTextView autoResizeTextView2 = (AutoResizeTextView) getChildView(R.id.msg);
                if (autoResizeTextView2 != null) {
                    autoResizeTextView2.setMaxLines(2);
                    autoResizeTextView2.setMaxTextSize(14.0f);
                    autoResizeTextView2.setMinTextSize(12.0f);
                    // Same rule as the Limited branch, but an empty name falls back to the
                    // express-once string instead of the once string.
                    CharSequence name2 = ticketTypeList.getName();
                    if (!(name2 == null || name2.length() == 0)) {
                        hasName = true;
                    }
                    if (hasName) {
                        text = TextFormatter.INSTANCE.replaceSymbolTokens(ticketTypeList.getName(), false, true);
                    } else {
                        text = ComboItemInfo.getString(R.string.update_choose_product_ticket_express_once);
                    }
                    autoResizeTextView2.setText(text);
                    return;
                }
                return;
            }
        }
        // Reached for a null type, any other type, or a hash match that failed equals. It hides
        // the express icon that an earlier Re-Entry call may have made visible.
        asyncImageView = (AsyncImageView) getChildView(R.id.ic_ticket_express);
        Intrinsics.checkNotNullExpressionValue((Object) asyncImageView, "ic_ticket_express");
        asyncImageView.setVisibility(View.GONE);
        AppTextView appTextView2 = (AppTextView) getChildView(R.id.tv_period);
        if (appTextView2 != null) {
            // A null list or a null tips_content both leave textTips null. Entries are then
            // filtered, in order, down to those whose type equals "text".
            Iterable tips_content = ticketTypeList != null ? ticketTypeList.getTips_content() : null;
            List<TicketUpgradeableProductResponse.TipsContent> textTips;
            if (tips_content != null) {
                textTips = new ArrayList<>();
                for (Object item : tips_content) {
                    // areEqual compares with null handling, so an entry with a null type is simply
                    // skipped.
                    if (Intrinsics.areEqual((Object) ((TicketUpgradeableProductResponse.TipsContent) item).getType(), (Object) "text")) {
                        textTips.add((TicketUpgradeableProductResponse.TipsContent) item);
                    }
                }
            } else {
                textTips = null;
            }
            String tipsText = "";
            // A null or empty filtered list leaves tipsText as the empty string, which hides
            // tv_period below.
            boolean hasTips = textTips != null && !textTips.isEmpty();
            if (hasTips) {
                int index = 0;
                for (Object next : textTips) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        TicketUpgradeableProductResponse.TipsContent tipsContent = (TicketUpgradeableProductResponse.TipsContent) next;
                        // The first text entry is appended as is (null as empty), and later ones only when
                        // non-empty and after a newline, so contents "A", "" and "B" give "A\nB".
                        if (index == 0) {
                            tipsText = tipsText + (tipsContent.getContent() != null ? tipsContent.getContent() : "");
                        } else {
                            CharSequence content = tipsContent.getContent();
                            if (!(content == null || content.length() == 0)) {
                                tipsText = tipsText + "\n" + tipsContent.getContent();
                            }
                        }
                        index = nextIndex;
                    } else {
                        // index overflow
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // The text is written even when the view is hidden, so tips from an earlier call are
            // cleared. Example: contents "" then "B" build "\nB", which is non-empty, so the view
            // is shown with a leading blank line.
            if (!(tipsText.length() > 0)) {
                appTextView2.setVisibility(View.GONE);
                appTextView2.setText(tipsText);
            } else {
                appTextView2.setVisibility(View.VISIBLE);
                appTextView2.setText(tipsText);
            }
        }
        AutoResizeTextView autoResizeTextView3 = (AutoResizeTextView) getChildView(R.id.msg);
        if (autoResizeTextView3 != null) {
            // Compact languages get at most 2 lines with a minimum size of 12; others get up to 4
            // lines with a minimum of 10. The maximum text size is not set on this path, so any
            // value an earlier Re-Entry call set remains.
            if (LanguageHelper.isCompactLanguage()) {
                autoResizeTextView3.setMaxLines(2);
                autoResizeTextView3.setMinTextSize(12.0f);
            } else {
                autoResizeTextView3.setMaxLines(4);
                autoResizeTextView3.setMinTextSize(10.0f);
            }
            // The name may be null when ticketTypeList is null, and it is passed to the formatter
            // as is.
            autoResizeTextView3.setText(TextFormatter.INSTANCE.replaceSymbolTokens(ticketTypeList != null ? ticketTypeList.getName() : null, false, true));
        }
    }

    /**
     * Returns the child with the given id, caching each lookup result. A null result is stored but
     * reads back as a miss, so an id absent from the layout is searched again on every call.
     * Callers cast the result to the widget type they expect.
     */
    public View getChildView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Selected: accent border, visible check icon, message and period text in the 6533B0 colour
     * resource, and a solid label with white text. Unselected: grey border, hidden check, 333333
     * text, and a pale label with accent text. applyVipState and applyBlueState share this exact
     * shape and differ only in drawables and colours. A row should get one of the three after each
     * selection change.
     */
    public final void applyPurpleState(boolean selected) {
        if (selected) {
            ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_purple_radius_12_stroke_1);
            ImageView imageView = (ImageView) getChildView(R.id.is_choose);
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "is_choose");
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) getChildView(R.id.is_choose)).setImageResource(R.drawable.ic_choose_purple);
            ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_6533B0));
            AppTextView appTextView = (AppTextView) getChildView(R.id.tv_period);
            if (appTextView != null) {
                appTextView.setTextColor(ComboItemInfo.getColor(R.color.color_text_6533B0));
            }
            AppTextView appTextView2 = (AppTextView) getChildView(R.id.tv_label);
            if (appTextView2 != null) {
                appTextView2.setBackgroundResource(R.drawable.bg_6533bo_radius_topleft_rightbottom_12);
                appTextView2.setTextColor(ComboItemInfo.getColor(R.color.white));
            }
            // A selected row stops taking clicks, and only the false branch makes it clickable
            // again. Deselecting a row is therefore what re-enables it.
            setClickable(false);
            return;
        }
        ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1);
        ImageView imageView2 = (ImageView) getChildView(R.id.is_choose);
        Intrinsics.checkNotNullExpressionValue((Object) imageView2, "is_choose");
        imageView2.setVisibility(View.GONE);
        ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        AppTextView appTextView3 = (AppTextView) getChildView(R.id.tv_period);
        if (appTextView3 != null) {
            appTextView3.setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        }
        AppTextView appTextView4 = (AppTextView) getChildView(R.id.tv_label);
        if (appTextView4 != null) {
            appTextView4.setBackgroundResource(R.drawable.bg_f5eef8_radius_topleft_rightbottom_12);
            appTextView4.setTextColor(ComboItemInfo.getColor(R.color.color_text_6533B0));
        }
        setClickable(true);
    }

    /**
     * Same selected and unselected steps as applyPurpleState, using the vip border, the
     * ic_vip_choose icon, the bf9a47 colour and the d2ac55 or f6eedd label drawables.
     */
    public final void applyVipState(boolean selected) {
        if (selected) {
            ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_vip_radius_12_stroke_1);
            ImageView imageView = (ImageView) getChildView(R.id.is_choose);
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "is_choose");
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) getChildView(R.id.is_choose)).setImageResource(R.drawable.ic_vip_choose);
            ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_bf9a47));
            AppTextView appTextView = (AppTextView) getChildView(R.id.tv_period);
            if (appTextView != null) {
                appTextView.setTextColor(ComboItemInfo.getColor(R.color.color_bf9a47));
            }
            AppTextView appTextView2 = (AppTextView) getChildView(R.id.tv_label);
            if (appTextView2 != null) {
                appTextView2.setBackgroundResource(R.drawable.bg_d2ac55_radius_topleft_rightbottom_12);
                appTextView2.setTextColor(ComboItemInfo.getColor(R.color.white));
            }
            setClickable(false);
            return;
        }
        ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1);
        ImageView imageView2 = (ImageView) getChildView(R.id.is_choose);
        Intrinsics.checkNotNullExpressionValue((Object) imageView2, "is_choose");
        imageView2.setVisibility(View.GONE);
        ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        AppTextView appTextView3 = (AppTextView) getChildView(R.id.tv_period);
        if (appTextView3 != null) {
            appTextView3.setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        }
        AppTextView appTextView4 = (AppTextView) getChildView(R.id.tv_label);
        if (appTextView4 != null) {
            appTextView4.setBackgroundResource(R.drawable.bg_f6eedd_radius_topleft_rightbottom_12);
            appTextView4.setTextColor(ComboItemInfo.getColor(R.color.color_bf9a47));
        }
        setClickable(true);
    }

    /**
     * Same selected and unselected steps as applyPurpleState, using the blue border, the ic_choose
     * icon, the 0368D9 colour and the 0368d9 or e5effb label drawables.
     */
    public final void applyBlueState(boolean selected) {
        if (selected) {
            ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_blue_radius_12_stroke_1);
            ImageView imageView = (ImageView) getChildView(R.id.is_choose);
            Intrinsics.checkNotNullExpressionValue((Object) imageView, "is_choose");
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) getChildView(R.id.is_choose)).setImageResource(R.drawable.ic_choose);
            ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_0368D9));
            AppTextView appTextView = (AppTextView) getChildView(R.id.tv_period);
            if (appTextView != null) {
                appTextView.setTextColor(ComboItemInfo.getColor(R.color.color_text_0368D9));
            }
            AppTextView appTextView2 = (AppTextView) getChildView(R.id.tv_label);
            if (appTextView2 != null) {
                appTextView2.setBackgroundResource(R.drawable.bg_0368d9_radius_topleft_rightbottom_12);
                appTextView2.setTextColor(ComboItemInfo.getColor(R.color.white));
            }
            setClickable(false);
            return;
        }
        ((QMUIConstraintLayout) getChildView(R.id.bg_layout)).setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1);
        ImageView imageView2 = (ImageView) getChildView(R.id.is_choose);
        Intrinsics.checkNotNullExpressionValue((Object) imageView2, "is_choose");
        imageView2.setVisibility(View.GONE);
        ((AutoResizeTextView) getChildView(R.id.msg)).setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        AppTextView appTextView3 = (AppTextView) getChildView(R.id.tv_period);
        if (appTextView3 != null) {
            appTextView3.setTextColor(ComboItemInfo.getColor(R.color.color_text_333333));
        }
        AppTextView appTextView4 = (AppTextView) getChildView(R.id.tv_label);
        if (appTextView4 != null) {
            appTextView4.setBackgroundResource(R.drawable.bg_e5effb_radius_topleft_rightbottom_12);
            appTextView4.setTextColor(ComboItemInfo.getColor(R.color.color_text_0368D9));
        }
        setClickable(true);
    }
}
