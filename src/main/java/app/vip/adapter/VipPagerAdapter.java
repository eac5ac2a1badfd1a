/*
 * Pages through a list of CardData with one VipMemberFragment per card, created by the fragment
 * companion's newInstance from the card at that position.
 */
package app.vip.adapter;

import androidx.fragment.app.Fragment;

import app.vip.model.CardData;

import com.torbetix.app.vip.fragment.VipMemberFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VipPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is kept by reference, and getCount reads its size on each call.
     */
    public final List<CardData> cardList;

    public VipPagerAdapter(List<CardData> dataList, FragmentManager fragmentManager) {
        // Behavior 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible page's fragment is resumed.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.cardList = dataList;
    }

    @Override
    public int getCount() {
        return this.cardList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return VipMemberFragment.Companion.newInstance(this.cardList.get(position));
    }
}
