/*
 * Shows one membership group: its title, its description, an optional icon and a swipeable pager
 * of its cards. The group data comes in through the constructor and is bound on every view
 * creation. The pager's pages are fragments managed by this fragment's child fragment manager, so
 * they live and die with it.
 */
package com.torbetix.app.vip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import app.util.TypefaceHelper;
import app.vip.adapter.VipPagerAdapter;
import app.vip.model.OrdinaryMembersData;

import java.util.HashMap;

public final class CardVipMemberFragment extends Fragment {
    /**
     * The data is held from construction and bound again on every view creation. It is null when
     * the fragment manager recreates the fragment through the no-argument constructor, and
     * onCreateView then skips binding.
     */
    public final OrdinaryMembersData groupData;

    public CardVipMemberFragment() {
        this(null);
    }

    public CardVipMemberFragment(OrdinaryMembersData groupData) {
        super();
        this.groupData = groupData;
    }

    /**
     * The inflated root; bindGroup looks up every view through it, so it must be set before
     * bindGroup runs.
     */
    public View layoutVipMember;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        layoutVipMember = inflater.inflate(R.layout.activity_join_member_card_vipmember, container, false);
        if (groupData != null) {
            bindGroup(groupData);
        }
        return this.layoutVipMember;
    }

    /**
     * Can be called again with other data once the view exists. Each call overwrites the texts and
     * builds a fresh pager adapter.
     */
    public final void bindGroup(OrdinaryMembersData groupData) {
        TextView viewById = layoutVipMember.findViewById(R.id.tv_cardTitle_member);
        viewById.setText(groupData.getCategoryTitle());
        TypefaceHelper.a(layoutVipMember.findViewById(R.id.tv_cardTitle_member), 5, 5);
        ((TextView) layoutVipMember.findViewById(R.id.tv_cardHint_member)).setText(groupData.getCategoryDescription());
        // The icon view becomes visible only for a non-empty icon value. Otherwise it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(groupData.getShowIcon())) {
            AsyncImageView it = layoutVipMember.findViewById(R.id.asyimage_group_icon_member);
            it.setVisibility(View.VISIBLE);
            Context context = getContext();
            // Without a context no image is requested, yet the view has already been made visible
            // above.
            if (context != null) {
                Glide.with(context).load(groupData.getShowIcon()).into((AsyncImageView) layoutVipMember.findViewById(R.id.asyimage_group_icon_member));
            }
        }

        // The child fragment manager scopes the card pages to this fragment rather than to the
        // activity.
        VipPagerAdapter homeAdapter = new VipPagerAdapter(groupData.getCardData(), getChildFragmentManager());
        ((ViewPager) layoutVipMember.findViewById(R.id.member_card_viewpager)).setAdapter(homeAdapter);
    }

    public HashMap _$_findViewCache;

    /**
     * Only clears the cache when one exists; onDestroyView calls this after the view is destroyed.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        f.g.a.g.h.h.d_2.b(this, visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        f.g.a.g.h.h.d_2.a(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        f.g.a.g.h.h.d_2.b(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        f.g.a.g.h.h.d_2.a(this);
    }
}
