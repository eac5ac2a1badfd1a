/*
 * Builds the year-card category page from one OrdinaryMembersData. onCreateView only inflates the
 * layout, and onViewCreated binds groupData when it is present. bindGroupData sets the category
 * title, hint and optional icon, then creates a VipYearCardFragment for each CardData, passes it a
 * card width and margins by position, and adds it to ll_card. The card width is the window width
 * from Util.getWindowWidth less DensityUtils.dp(40). EventBusRegistry registration follows
 * onResume and ends in onDestroyView, and hidden and visibility changes are forwarded to it.
 */
package com.torbetix.app.vip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tencent.map.tools.Util;
import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import app.util.DensityUtils;
import app.util.TypefaceHelper;
import app.vip.model.CardData;
import app.vip.model.OrdinaryMembersData;

import f.g.a.g.h.h.EventBusRegistry;

import java.util.HashMap;

/**
 * 年卡
 */
public final class CardVipYearFragment extends Fragment {

    public View layoutView;
    public HashMap viewCache;
    public final OrdinaryMembersData groupData;

    public CardVipYearFragment() {
        this(null);
    }

    public CardVipYearFragment(OrdinaryMembersData groupData) {
        super();
        this.groupData = groupData;
    }


    /**
     * Requires layoutView to be inflated; in this class it is called only from onViewCreated,
     * after onCreateView has set it. Repeated calls would append the cards again.
     */
    public final void bindGroupData(OrdinaryMembersData groupData) {
        TextView titleView = this.layoutView.findViewById(R.id.tv_cardTitle);
        titleView.setText(groupData.getCategoryTitle());
        TextView titleFontView = this.layoutView.findViewById(R.id.tv_cardTitle);
        TypefaceHelper.a(titleFontView, 5, 5);

        TextView hintView = this.layoutView.findViewById(R.id.tv_cardHint);
        hintView.setText(groupData.getCategoryDescription());
        // The icon is shown and loaded only for a non-empty getShowIcon, and the load is skipped
        // without a context.
        if (!TextUtils.isEmpty(groupData.getShowIcon())) {
            ImageView iconView = (AsyncImageView) this.layoutView.findViewById(R.id.asyimage_group_icon_name);
            iconView.setVisibility(View.VISIBLE);
            Context context = getContext();
            if (context != null) {
                Glide.with(context).load(groupData.getShowIcon()).into((AsyncImageView) this.layoutView.findViewById(R.id.asyimage_group_icon_name));
            }
        }

        //卡片宽度：屏幕宽度减去两侧边距
        int cardWidth = Util.getWindowWidth(getContext()) - DensityUtils.dp(40);
        // Positions work as in the name-card page: with 3 cards size is 2, so index 0 is first, 2
        // is last and 1 is a middle card. A single card takes only the first branch.
        int index = 0;
        int size = groupData.getCardData().size() - 1;
        for (CardData cardData : groupData.getCardData()) {
            // Each card object is built from its CardData and the current context, then added
            // directly as a child of ll_card.
            VipYearCardFragment fragment = new VipYearCardFragment(cardData, getContext());
            int topMargin = DensityUtils.dp(10);
            int bottomMargin = DensityUtils.dp(20);

            if (index == 0) {
                // The three branches differ only in their arguments. The first card passes
                // bottomMargin where the others pass topMargin in the second position. The last
                // card alone passes bottomMargin in the fourth position.
                fragment.updateCardMargins(cardWidth, bottomMargin, 0, 0, bottomMargin);
            } else if (index == size) {
                fragment.updateCardMargins(cardWidth, topMargin, 0, bottomMargin, bottomMargin);
            } else {
                fragment.updateCardMargins(cardWidth, topMargin, 0, 0, bottomMargin);
            }
            ((LinearLayout) this.layoutView.findViewById(R.id.ll_card)).addView(fragment);
            index++;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the same layout as the name-card page, so the title, hint, icon and ll_card
        // ids resolve the same way.
        this.layoutView = inflater.inflate(R.layout.activity_join_member_card_vipname, container, false);

        return this.layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for onViewCreated, so layoutView is already assigned. A fragment recreated
        // through the no-argument constructor has null groupData and shows the layout unbound.
        if (this.groupData != null) {
            this.bindGroupData(this.groupData);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
        // Unregistering here closes the registration made in onResume.
        EventBusRegistry.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        EventBusRegistry.dispatchHidden(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, not only the first.
        EventBusRegistry.register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        EventBusRegistry.dispatchVisibility(this, isVisibleToUser);
    }
}
