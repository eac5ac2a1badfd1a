/*
 * Shows member benefits for a level card or a bound card: a top tab row of cards, a bottom tab row
 * of benefits and a pager with one fragment per benefit. initView reads level id, level type,
 * right id and ticket code from the launch intent, and requestData asks for the user level list
 * with key 0. setupView case 0 turns that list into cardList, picks the top tab and asks for the
 * benefit list with key 1. Case 1 builds interestList, quanyiDataList and fragments with matching
 * indices. Top tab clicks rewrite the shared id fields and request key 1 again, while bottom tabs
 * and pager swipes only move rightId and the selection.
 */
package com.torbetix.app.vip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.base.NetworkTemplateActivity2;
import com.torbetix.app.member.model.Interests;
import com.torbetix.app.member.model.MemberCenterModelItem;
import com.torbetix.app.member.model.MemberCoupon;
import com.torbetix.app.member.widget.SimpleTabLayout2;
import com.torbetix.app.memberCenter.model.MemberMyAnnualCardContentBean;
import com.torbetix.app.memberCenter.widget.VipMemberSimpleTabLayout;
import com.torbetix.app.vip.bean.BindingCardResp;
import com.torbetix.app.vip.bean.DataUserLevelRequest;
import com.torbetix.app.vip.fragment.VipOtherFragment;
import com.torbetix.app.vip.fragment.VipTotalFragment;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;

import app.network.ApiClient;
import app.network.ApiService;
import app.member.interests.InterestsTracker;
import app.myticket.adapter.TicketPagerAdapter;
import app.analytics.Analytics;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class VipEquityActivity extends NetworkTemplateActivity2 {
    
    /**
     * Holds start(), which packs the four ids into the intent extras that initView reads back.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Holds one fragment per entry of interestList and is rebuilt on each key 1 response; index 0
     * is always the total fragment.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set to the response's own list, with the "all" entry prepended, on each key 1 response; it
     * stays null until the first such response.
     */
    public ArrayList<Interests> interestList;
    /**
     * Created lazily by _$_findCachedViewById; maps boxed view ids to their views.
     */
    public HashMap viewCache;
    /**
     * The four id fields below start as "", but initView overwrites them with intent extras, which
     * are null when an extra is absent. setupView maps null back to "" before requesting, while
     * onTabClicked throws on null.
     */
    public String levelId = "";
    public String levelType = "";
    public String ticketCode = "";
    public String rightId = "";
    public String articleId = "";
    public String levelTabName = "";
    public Interests currentInterest;
    /**
     * Card status handed to the fragments. It is set from the matching card in setTabItemPosition,
     * case 1 and onTabClicked, and cleared when levelType is "1".
     */
    public String currentCardStatus = "";
    /**
     * Top tab entries in order: first the level card, present only when the response has a level
     * id, then each bound card.
     */
    public List<MemberMyAnnualCardContentBean> cardList = new ArrayList<>();
    /**
     * Holds one coupon per interest in the same order as interestList, so the bottom tabs, pager
     * pages and listeners can share one index.
     */
    public ArrayList<MemberCoupon> quanyiDataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_equity;
    }

    @Override
    public void initView() {
        // Both views come through the cache, so later lookups of the same ids skip findViewById.
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.title_bar);
        setTransparentImmersionBar(titleBar);
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));

        // getStringExtra returns null for a missing extra, so these four fields may hold null from
        // here on.
        this.levelId = getIntent().getStringExtra("levelId");
        this.levelType = getIntent().getStringExtra("levelType");
        this.rightId = getIntent().getStringExtra("rightId");
        this.ticketCode = getIntent().getStringExtra("ticketCode");
    }

    @Override
    public void requestData(boolean refresh) {

        // The key 0 in the pair is the type that setupView later receives for this response, which
        // selects its level-list branch.
        DefaultRequestFalseSupplier supplier = DefaultRequestFalseSupplier.INSTANCE;
        Pair requestApi = TuplesKt.to(0, ApiClient.INSTANCE.getApi().getDataUserLevelList());
        mergeRequest(new Pair[]{requestApi}, supplier);
    }

    /**
     * With no ticket code, the level card at tab 0 is chosen. Otherwise the card whose ticket
     * code, level type and level id all equal the current fields is chosen, and its name and
     * status are copied. The loop does not stop at a match, so with two matching cards the later
     * one wins; with none, the tab position and both fields stay as they were.
     */
    public final void setTabItemPosition() {
        String str = this.ticketCode;
        int lengthCheck = str == null ||  str.length() == 0  ? 1 : 0;
        if (lengthCheck != 0) {
            VipMemberSimpleTabLayout vipMemberSimpleTabLayout = (VipMemberSimpleTabLayout) _$_findCachedViewById(R.id.tab_layoutTop);
            vipMemberSimpleTabLayout.setPosition(0);
        } else {
            int index = 0;

            for (Iterator it = this.cardList.iterator(); it.hasNext(); index++) {
                MemberMyAnnualCardContentBean memberMyAnnualCardContentBean = (MemberMyAnnualCardContentBean) it.next();
                // Example: cardList [level card, bound card with ticket code "T1"], with
                // ticketCode "T1" and equal level type and id, gives index 1. Tab 1 is selected
                // and levelTabName becomes that card's name.
                if (TextUtils.equals(this.cardList.get(index).getTicketCode(), this.ticketCode) && TextUtils.equals(this.cardList.get(index).getLevelType(), this.levelType) && TextUtils.equals(this.cardList.get(index).getCardLevelId(), this.levelId)) {
                    this.levelTabName = this.cardList.get(index).getCardLevelName();
                    this.currentCardStatus = this.cardList.get(index).getStatus();
                    VipMemberSimpleTabLayout vipMemberSimpleTabLayout2 = (VipMemberSimpleTabLayout) _$_findCachedViewById(R.id.tab_layoutTop);
                    vipMemberSimpleTabLayout2.setPosition(index);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("setTabItemPosition  mLoadingView.isShown=");
        FrameLayout mLoadingView2 = this.getMLoadingView();
        // The conditional appends null, printed as "null", when no loading view was set.
        sb.append((mLoadingView2 != null ? mLoadingView2.isShown() : null));
        Log.d("DevTrace1", sb.toString());
    }

    /**
     * Moves the bottom tab row and the pager to the coupon whose right id equals rightId, counting
     * the index in quanyiDataList order. A later match overrides an earlier one, and no match
     * leaves both where they were. The outer loop body runs once and returns after logging.
     */
    public final void setQuanyiListItem() {
        Iterator it = this.quanyiDataList.iterator();
        int index = 0;

        while(true) {
            while(it.hasNext()) {
                MemberCoupon memberCoupon = (MemberCoupon)it.next();
                // TextUtils.equals treats two nulls as equal, so a null rightId matches a coupon
                // whose right id is null.
                if(TextUtils.equals((this.quanyiDataList.get(index)).getRightId(), this.rightId)) {
                    SimpleTabLayout2 simpleTabLayout2 = (SimpleTabLayout2)this._$_findCachedViewById((int) R.id.tab_layoutBottomText);
                    simpleTabLayout2.setPosition(index);
                    ViewPager viewPager = (ViewPager)this._$_findCachedViewById((int)R.id.view_pager);
                    viewPager.setCurrentItem(index);
                }

                ++index;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("setQuanyiListItem  mLoadingView.isShown=");
            FrameLayout loadingView = this.getMLoadingView();
            sb.append((loadingView != null ? Boolean.valueOf(loadingView.isShown()) : null));
            Log.d("DevTrace1", sb.toString());
            return;
        }
    }

    
    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, the next _$_findCachedViewById call for any id looks the view up again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The map is created on first use, so clearing before any lookup does nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // A missing view is stored as null; because get then returns null again, each later call
        // repeats findViewById for that id.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void setupView(int type, boolean isRefresh, BaseResponse response) {
        StringBuilder builder = new StringBuilder();
        builder.append("setupView mLoadingView.isShown=");
        FrameLayout loadingView = this.getMLoadingView();
        builder.append((loadingView != null ? loadingView.isShown() : null));
        Log.d("DevTrace1", builder.toString());
        switch(type) {
            case 0:
                // A response of another class, or null, gives null data, so no level card and no
                // bound cards are added.
                BaseResponse2 data =(BaseResponse2) (response instanceof BaseResponse2 ? response : null);
                DataUserLevelRequest levelData = data != null ? (DataUserLevelRequest) data.getData() : null;
                // Clearing first makes a repeated key 0 response rebuild the list instead of
                // appending to it.
                this.cardList.clear();
                boolean isEmpty;

                CharSequence levelIdText = levelData != null ? levelData.getLevelId() : null;
                // Null and empty level ids are treated alike: neither adds a level card.
                isEmpty = levelIdText == null || levelIdText.length() == 0;
                // The level card gets no ticket code, which is how onTabClicked tells it apart at
                // position 0.
                if(!isEmpty) {
                    // Every field starts at its default.
                    MemberMyAnnualCardContentBean memberMyAnnualCardContentBean = new MemberMyAnnualCardContentBean();
                    memberMyAnnualCardContentBean.setCardLevelId(levelData != null ? levelData.getLevelId() : null);
                    memberMyAnnualCardContentBean.setLevelType(levelData != null ? levelData.getLevelType() : null);
                    // String.valueOf turns a null name or icon URL into the text "null", unlike
                    // the bound card setters below, which keep null.
                    memberMyAnnualCardContentBean.setCardLevelName(String.valueOf(levelData != null ? levelData.getLevelName() : null));
                    memberMyAnnualCardContentBean.setCardLevelIconUrl(String.valueOf(levelData != null ? levelData.getLevelIconUrl() : null));
                    this.cardList.add(memberMyAnnualCardContentBean);
                }

                Collection bindingCards = levelData != null ? levelData.getBindingCardList() : null;
                isEmpty = bindingCards == null || bindingCards.isEmpty();

                // Bound cards follow the level card in response order; a null entry still adds a
                // card whose fields are all null.
                if(!isEmpty && levelData != null) {
                    Iterable bindingCardIterable = (Iterable)levelData.getBindingCardList();
                    if(bindingCardIterable != null) {
                        Iterator cardIterator = bindingCardIterable.iterator();

                        while(cardIterator.hasNext()) {
                            BindingCardResp rep = (BindingCardResp)cardIterator.next();
                            MemberMyAnnualCardContentBean memberAnnualCard = new MemberMyAnnualCardContentBean();
                            memberAnnualCard.setCardLevelId(rep != null  ? rep.getCardLevelId() : null);
                            memberAnnualCard.setLevelType(rep != null ? rep.getLevelType() : null);
                            memberAnnualCard.setGovIdMask(rep != null ? rep.getGovIdMask() : null);
                            memberAnnualCard.setTicketCode(rep != null ? rep.getTicketCode() : null);
                            memberAnnualCard.setCardLevelName(rep != null ? rep.getCardLevelName() : null);
                            memberAnnualCard.setCardLevelIconUrl(rep != null ? rep.getCardLevelIconUrl() : null);
                            memberAnnualCard.setStatus(rep != null ? rep.getStatus() : null);
                            this.cardList.add(memberAnnualCard);
                        }
                    }
                }

                Collection cards = this.cardList;
                isEmpty = cards == null || cards.isEmpty();

                // With no cards, the top tabs keep their previous data and setTabItemPosition is
                // not called.
                if(!isEmpty) {
                    List<MemberMyAnnualCardContentBean> topCards = this.cardList;
                    VipMemberSimpleTabLayout tabLayoutTop = (VipMemberSimpleTabLayout)this._$_findCachedViewById(R.id.tab_layoutTop);
                    tabLayoutTop.setData(topCards);
                    // The first card's name is the default, which setTabItemPosition overwrites
                    // when a ticket code picks a matching card.
                    this.levelTabName = this.cardList.get(0).getCardLevelName();
                    setTabItemPosition();
                }

                // "memberBenefits" is a placeholder level id: it is replaced by the first card's
                // id and type before benefits are requested, or by "" when there are no
                // cards.
                if("memberBenefits".equals(this.levelId)) {
                    // An empty list and a null id both give "", so levelId never stays null on
                    // this path.
                    String firstCardValue = this.cardList.isEmpty() ? null : this.cardList.get(0).getCardLevelId();
                    if(firstCardValue == null) {
                        firstCardValue = "";
                    }

                    this.levelId = firstCardValue;
                    firstCardValue = this.cardList.isEmpty() ? null : this.cardList.get(0).getLevelType();
                    if(firstCardValue == null) {
                        firstCardValue = "";
                    }

                    this.levelType = firstCardValue;
                    BenefitsRequestFalseSupplier supplier = BenefitsRequestFalseSupplier.INSTANCE;
                    // A null ticket code is sent as "".
                    String benefitsTicketCode = this.ticketCode;
                    // The trailing null, 8, null call the defaults form of queryVipMemberRightListCall with
                    // the fourth argument defaulted (bit value 8).
                    Pair benefitsRequest = TuplesKt.to(1, ApiService.DefaultImpls.queryVipMemberRightListCall$default(ApiClient.INSTANCE.getApi(), this.levelId, this.levelType, benefitsTicketCode == null ? "" : benefitsTicketCode, null, 8, null));
                    mergeRequest(new Pair[]{benefitsRequest}, supplier);
                } else {
                    // Any other level id is used as given, with null fields sent as "".
                    OtherRequestFalseSupplier supplier2 = OtherRequestFalseSupplier.INSTANCE;
                    ApiService api = ApiClient.INSTANCE.getApi();
                    String requestLevelId = this.levelId;
                    if(requestLevelId == null) {
                        requestLevelId = "";
                    }

                    String requestLevelType = this.levelType;
                    if(requestLevelType == null) {
                        requestLevelType = "";
                    }

                    String requestTicketCode = this.ticketCode;
                    if(requestTicketCode == null) {
                        requestTicketCode = "";
                    }

                    // Key 1 routes the benefit list back into case 1 below.
                    Pair otherRequest = TuplesKt.to(1, ApiService.DefaultImpls.queryVipMemberRightListCall$default(api, requestLevelId, requestLevelType, requestTicketCode, null, 8, null));
                    mergeRequest(new Pair[]{otherRequest}, supplier2);
                }
                StringBuilder levelSb = new StringBuilder();
                levelSb.append("setupView 0 mLoadingView.isShown=");
                FrameLayout levelLoadingView = this.getMLoadingView();
                levelSb.append((levelLoadingView != null ? levelLoadingView.isShown() : null));
                Log.d("DevTrace1", levelSb.toString());
                break;
            case 1:
                // Uses the same guarded cast as case 0. A null list skips every step below,
                // leaving tabs, pager and fragments as they were.
                BaseResponse2 centerResponse = (BaseResponse2)(response instanceof BaseResponse2 ? response : null);
                MemberCenterModelItem centerItem = centerResponse != null ? (MemberCenterModelItem)centerResponse.getData() : null;
                ArrayList<Interests> interestItems = centerItem != null ? centerItem.getList() : null;
                if(interestItems != null) {
                    Iterator cardIterator = this.cardList.iterator();
                    for(int index = 0; cardIterator.hasNext(); ++index) {
                        MemberMyAnnualCardContentBean card = (MemberMyAnnualCardContentBean)cardIterator.next();
                        // The status comes from the card with the same ticket code. The loop does
                        // not stop, so the last match wins, and no match keeps the earlier status.
                        if(TextUtils.equals(this.cardList.get(index).getTicketCode(), this.ticketCode)) {
                            this.currentCardStatus = this.cardList.get(index).getStatus();
                        }
                    }

                    // Cleared so that the coupons below are rebuilt to match this response only.
                    this.quanyiDataList.clear();

                    // Sent on each key 1 response that carries a list.
                    Analytics.INSTANCE.onEvent("arrive_passholder_new_interests_detail_a", null);
                    String allTitle = this.getResources().getString(R.string.member_benefits_all);

                    // The "all benefits" entry always comes first.
                    interestItems.add(0, new Interests( allTitle,
                            "https://assets.example/content/9d8819d0bd1273f56874462457fcff44/bdd4c0feb4b85c5da25673413d3d4d6e.png",
                            "https://assets.example/content/18c6eef6395efbe2dd8f9336a648eba4/bdd4c0feb4b85c5da25673413d3d4d6e.png",
                            "", "", "", false));

                    // interestList is the same list object as the response data, so the inserted
                    // entry is visible through both.
                    this.interestList = interestItems;
                    Iterator<Interests> interestIterator = interestItems.iterator();

                    // Example: a response of three interests becomes four after the insert. That
                    // gives four coupons, where coupon i copies the name, icons, article id and
                    // right id of interest i.
                    for(int couponIndex = 0; interestIterator.hasNext(); ++couponIndex) {
                        Interests interest = interestIterator.next();
                        ArrayList<MemberCoupon> coupons = this.quanyiDataList;
                        String couponName = interestItems.get(couponIndex).getName();
                        String couponSelectedIcon = interestItems.get(couponIndex).getSelectedIcon();
                        String couponUnSelectedIcon = interestItems.get(couponIndex).getUnSelectedIcon();
                        String couponArticleId = interestItems.get(couponIndex).getArticleId();
                        String couponRightId = interestItems.get(couponIndex).getRightId();

                        String couponTicketCode = this.ticketCode;

                        if(couponTicketCode == null) {
                            couponTicketCode = "";
                        }

                        // The coupon keeps the screen's ticket code, with null stored as "".
                        coupons.add(new MemberCoupon("", couponTicketCode, "", "", couponName, "", "", false, couponSelectedIcon, couponUnSelectedIcon, couponArticleId, couponRightId));
                    }

                    interestIterator = interestItems.iterator();

                    // An interest is selected when its right id equals rightId, with a null
                    // rightId compared as "", and the same flag is copied to the coupon at that
                    // index. With rightId "", the inserted "all" entry, whose right id is "", is
                    // selected. currentInterest ends as the last selected interest and keeps its
                    // old value when none matches.
                    for(int selectIndex = 0; interestIterator.hasNext(); ++selectIndex) {
                        Interests interest = interestIterator.next();
                        interestItems.get(selectIndex).setSelect(TextUtils.equals(this.rightId != null ? this.rightId : "", interestItems.get(selectIndex).getRightId()));
                        if (interestItems.get(selectIndex).isSelect()) {
                            this.currentInterest = interestItems.get(selectIndex);
                            ArrayList<MemberCoupon> selectedCoupons = this.quanyiDataList;
                            selectedCoupons.get(selectIndex).setSelect(true);
                        } else {
                            ArrayList<MemberCoupon> otherCoupons = this.quanyiDataList;
                            otherCoupons.get(selectIndex).setSelect(false);
                        }
                    }

                    // Bound after the flags are set so the tab row shows the selection.
                    SimpleTabLayout2 bottomTabLayout = (SimpleTabLayout2)this._$_findCachedViewById(R.id.tab_layoutBottomText);
                    bottomTabLayout.setData(this.quanyiDataList);

                    // Level type "1" clears the status here, so every fragment built below gets
                    // "".
                    if(TextUtils.equals(this.levelType, "1")) {
                        this.currentCardStatus = "";
                    }
                    // Cleared so the fragment list keeps the same indices as quanyiDataList.
                    this.fragments.clear();

                    Iterator<Interests> fragmentIterator = interestItems.iterator();

                    for (int fragmentIndex = 0; fragmentIterator.hasNext(); ++fragmentIndex) {
                        Interests interest = fragmentIterator.next();
                        Fragment fragment;
                        // Index 0, the inserted "all" entry, gets the total fragment. Every other
                        // entry gets a fragment that also takes the article id and levelTabName.
                        if(fragmentIndex == 0) {
                            ArrayList<Fragment> arrayList = this.fragments;
                            VipTotalFragment.Companion factory = VipTotalFragment.Companion;
                            String string = this.levelId;
                            if(string == null) {
                                // Null ids and statuses reach the fragments as "".
                                string = "";
                            }
                            String string2 = this.levelType;
                            if(string2 == null) {
                                string2 = "";
                            }
                            String string3 = interestItems.get(fragmentIndex).getRightId();
                            if (string3 == null) {
                                string3 = "";
                            }
                            String string4 = this.ticketCode;
                            if(string4 == null) {
                                string4 = "";
                            }
                            String string5 = this.currentCardStatus;
                            if (string5 == null) {
                                string5 = "";
                            }
                            fragment = factory.newInstance(string, string2, string3, string4, string5);
                            arrayList.add(fragment);
                        } else {
                            ArrayList<Fragment> arrayList = this.fragments;
                            VipOtherFragment.Companion factory = VipOtherFragment.Companion;
                            String string = this.levelId;
                            if(string == null) {
                                string = "";
                            }
                            String string2 = this.levelType;
                            if(string2 == null) {
                               string2 = "";
                            }
                            String string3 = interestItems.get(fragmentIndex).getRightId();
                            if(string3 == null) {
                                string3 = "";
                            }
                            String string4 = interestItems.get(fragmentIndex).getArticleId();
                            if(string4 == null) {
                                string4 = "";
                            }
                            String string5 = this.ticketCode;
                            if(string5 == null) {
                                string5 = "";
                            }
                            String string6 = this.levelTabName;
                            if(string6 == null) {
                                string6 = "";
                            }
                            String string7 = this.currentCardStatus;
                            if (string7 == null) {
                                string7 = "";
                            }
                            fragment = factory.newInstance(string, string2, string3, string4, string5, string6, string7);
                            arrayList.add(fragment);
                        }
                        // A new adapter is set on each pass; the one left after the last pass
                        // holds every fragment.
                        ViewPager viewPager = (ViewPager)this._$_findCachedViewById(R.id.view_pager);
                        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                        ArrayList<Fragment> arrayList2 = this.fragments;
                        viewPager.setAdapter(new TicketPagerAdapter(supportFragmentManager,arrayList2 ));
                    }
                    // Runs after the adapter is set so that setCurrentItem has pages to move to.
                    setQuanyiListItem();
                }

                StringBuilder interestsSb = new StringBuilder();
                interestsSb.append("setupView 1 mLoadingView.isShown=");
                FrameLayout interestsLoadingView = this.getMLoadingView();
                interestsSb.append((interestsLoadingView != null ? Boolean.valueOf(interestsLoadingView.isShown()) : (Boolean)null));
                Log.d("DevTrace1", interestsSb.toString());
                break;

            }
    }


    @Override
    public void initListener()
    {
        // Called by the top tab row with the clicked position, which indexes cardList. It copies
        // the card's fields into the activity, asks for that card's benefits with key 1, moves the
        // pager back to page 0 and tracks the current interest.
        final class TabClickListener extends Lambda implements Function1 {
            public TabClickListener() {
                super(1);
            }

            /**
             * Tab 0 without a ticket code is the level card, so ticket code, right id and status
             * are cleared; bound card tabs take all of them from the chosen bound card.
             */
            public final void onTabClicked(int position) {
                // A bound card at position 0, one that has a ticket code, takes the else branch.
                if(position == 0 && TextUtils.isEmpty(VipEquityActivity.this.cardList.get(position).getTicketCode())) {
                    VipEquityActivity vipEquityActivity = VipEquityActivity.this;
                    String cardValue = VipEquityActivity.this.cardList.get(position).getCardLevelId();
                    vipEquityActivity.setLevelId(cardValue);
                    vipEquityActivity = VipEquityActivity.this;
                    cardValue = VipEquityActivity.this.cardList.get(position).getLevelType();
                    vipEquityActivity.setLevelType(cardValue);
                    VipEquityActivity.this.setTicketCode("");
                    VipEquityActivity.this.setRightId("");
                    VipEquityActivity.this.setCurrentCardStatus("");
                } else {
                    VipEquityActivity vipEquityActivity = VipEquityActivity.this;
                    String cardValue = VipEquityActivity.this.cardList.get(position).getCardLevelId();
                    vipEquityActivity.setLevelId(cardValue);
                    vipEquityActivity = VipEquityActivity.this;
                    cardValue = VipEquityActivity.this.cardList.get(position).getLevelType();
                    vipEquityActivity.setLevelType(cardValue);
                    vipEquityActivity = VipEquityActivity.this;
                    cardValue = VipEquityActivity.this.cardList.get(position).getTicketCode();
                    vipEquityActivity.setTicketCode(cardValue);
                    vipEquityActivity = VipEquityActivity.this;
                    // setupView sets no right id on the cards it builds, so this copies whatever
                    // the card holds by default.
                    cardValue = VipEquityActivity.this.cardList.get(position).getRightId();
                    vipEquityActivity.setRightId(cardValue);
                    vipEquityActivity = VipEquityActivity.this;
                    cardValue = VipEquityActivity.this.cardList.get(position).getStatus();
                    vipEquityActivity.setCurrentCardStatus(cardValue);
                }

                VipMemberSimpleTabLayout vipMemberSimpleTabLayout = (VipMemberSimpleTabLayout)VipEquityActivity.this._$_findCachedViewById(R.id.tab_layoutTop);
                vipMemberSimpleTabLayout.setPosition(position);
                TabClickFalseSupplier supplier = TabClickFalseSupplier.INSTANCE;
                ApiService api = ApiClient.INSTANCE.getApi();
                // Unlike setupView, a null id or ticket code here throws NullPointerException
                // instead of being sent as "".
                String requestLevelId = VipEquityActivity.this.getLevelId();
                if (requestLevelId == null) {
                    throw new NullPointerException();
                }
                String requestLevelType = VipEquityActivity.this.getLevelType();
                if (requestLevelType == null) {
                    throw new NullPointerException();
                }
                String requestTicketCode = VipEquityActivity.this.getTicketCode();
                if (requestTicketCode == null) {
                    throw new NullPointerException();
                }
                // Key 1 sends the answer to setupView case 1, which rebuilds the bottom tabs and
                // fragments for this card.
                Pair tabRequest = TuplesKt.to(1, ApiService.DefaultImpls.queryVipMemberRightListCall$default(api, requestLevelId, requestLevelType, requestTicketCode, null, 8, null));
                VipEquityActivity.this.mergeRequest(new Pair[]{tabRequest}, supplier);
                ViewPager vpViewPager = (ViewPager)VipEquityActivity.this._$_findCachedViewById(R.id.view_pager);
                // Page 0 is the "all" entry that case 1 builds.
                vpViewPager.setCurrentItem(0);
                // Stored for the VipOtherFragment instances that case 1 builds from the next
                // response.
                VipEquityActivity.this.setLevelTabName(VipEquityActivity.this.cardList.get(position).getCardLevelName());
                InterestsTracker interestsTracker = InterestsTracker.INSTANCE;
                Interests interest = VipEquityActivity.this.currentInterest;
                String trackRightId;
                // Tracks currentInterest, using "" for a missing interest, right id or name.
                if (interest == null || (trackRightId = interest.getRightId()) == null) {
                    trackRightId = "";
                }
                String trackName = "";
                Interests namedInterest = VipEquityActivity.this.currentInterest;
                if (namedInterest != null) {
                    String name = namedInterest.getName();
                    if (name != null) {
                        trackName = name;
                    }
                }
                interestsTracker.trackInterestTab(trackRightId, trackName);
            }

            @Override
            public Object invoke(Object position) {
                // The tab row passes the position boxed; the return value is Unit.
                this.onTabClicked(((Number)position).intValue());
                return Unit.INSTANCE;
            }
        }

        VipMemberSimpleTabLayout tabLayoutTop = (VipMemberSimpleTabLayout)this._$_findCachedViewById(R.id.tab_layoutTop);
        tabLayoutTop.setOnTabClick(new TabClickListener());

        ViewPager vpViewPager = (ViewPager)this._$_findCachedViewById(R.id.view_pager);
        // Keeps rightId and the bottom tab row in step with the pager; a page and its coupon share
        // an index.
        vpViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                    VipEquityActivity activity = VipEquityActivity.this;
                    // The page index reads quanyiDataList directly, relying on the pager and the
                    // coupons coming from the same key 1 response.
                    activity.setRightId(activity.getQuanyiDataList().get(position).getRightId());
                    SimpleTabLayout2 tabLayoutBottomText = (SimpleTabLayout2)VipEquityActivity.this._$_findCachedViewById(R.id.tab_layoutBottomText);
                    tabLayoutBottomText.setPosition(position);
                    ViewPager viewPager = (ViewPager)VipEquityActivity.this._$_findCachedViewById(R.id.view_pager);
                    viewPager.setCurrentItem(position);
                    InterestsTracker interestsTracker = InterestsTracker.INSTANCE;
                    // Tracks the interest at the selected page, falling back to currentInterest
                    // only while interestList is still null.
                    Interests interest = VipEquityActivity.this.interestList != null ? VipEquityActivity.this.interestList.get(position) : VipEquityActivity.this.currentInterest;
                    String trackName = "";
                    String trackRightId;
                    if (interest == null || (trackRightId = interest.getRightId()) == null) {
                        trackRightId = "";
                    }
                    Interests namedInterest = interest;
                    if (namedInterest != null) {
                        String name = namedInterest.getName();
                        if (name != null) {
                            trackName = name;
                        }
                    }
                    interestsTracker.trackInterestTab(trackRightId, trackName);
                }
        });
            
        // Called by the bottom tab row with the clicked position, which is an index into both
        // quanyiDataList and the pager.
        final class BottomTabClickListener extends Lambda implements Function1 {
            public BottomTabClickListener() {
                super(1);
            }

            public final void onBottomTabClicked(int position) {
                VipEquityActivity activity = VipEquityActivity.this;
                String couponRightId = VipEquityActivity.this.getQuanyiDataList().get(position).getRightId();
                activity.setRightId(couponRightId);
                SimpleTabLayout2 tabLayoutBottomText = (SimpleTabLayout2)VipEquityActivity.this._$_findCachedViewById(R.id.tab_layoutBottomText);
                tabLayoutBottomText.setPosition(position);
                ViewPager vpViewPager2 = (ViewPager)VipEquityActivity.this._$_findCachedViewById(R.id.view_pager);
                vpViewPager2.setCurrentItem(position);
                InterestsTracker interestsTracker = InterestsTracker.INSTANCE;
                // Tracking uses currentInterest rather than the entry at position, so it reports
                // the interest chosen by the last key 1 response.
                Interests interest = VipEquityActivity.this.currentInterest;
                String trackName = "";
                String trackRightId;
                if (interest == null || (trackRightId = interest.getRightId()) == null) {
                    trackRightId = "";
                }
                Interests namedInterest = VipEquityActivity.this.currentInterest;
                if (namedInterest != null) {
                    String name = namedInterest.getName();
                    if (name != null) {
                        trackName = name;
                    }
                }
                interestsTracker.trackInterestTab(trackRightId, trackName);

            }

            @Override
            public Object invoke(Object position) {
                this.onBottomTabClicked(((Number)position).intValue());
                return Unit.INSTANCE;
            }
        }

        SimpleTabLayout2 bottomTabLayout = (SimpleTabLayout2)this._$_findCachedViewById(R.id.tab_layoutBottomText);
        bottomTabLayout.setOnTabClick(new BottomTabClickListener());


    }

    public final String getCurrentCardStatus() {
        return this.currentCardStatus;
    }

    public final void setCurrentCardStatus(String currentCardStatus) {
        this.currentCardStatus = currentCardStatus;
    }

    public final String getLevelTabName() {
        return this.levelTabName;
    }

    public final void setLevelTabName(String levelTabName) {
        this.levelTabName = levelTabName;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public final String getRightId() {
        return this.rightId;
    }

    public final void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public final String getTicketCode() {
        return this.ticketCode;
    }

    public final void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public final String getLevelType() {
        return this.levelType;
    }

    public final void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final ArrayList<MemberCoupon> getQuanyiDataList() {
        return this.quanyiDataList;
    }

    /**
     * Replaces the list object. The listeners read it through the getter, so they see the new
     * list, while the bottom tabs keep whatever setData last received.
     */
    public final void setQuanyiDataList(ArrayList<MemberCoupon> quanyiDataList) {
        this.quanyiDataList = quanyiDataList;
    }

    /**
     * Returns interestList, which is null before the first key 1 response.
     */
    public final ArrayList<Interests> getList() {
        return this.interestList;
    }

    /**
     * Entry point for opening this screen with its four ids.
     */
    public final static class Launcher {
        public Launcher() {
        }

        /**
         * Does nothing when context is null. Null ids are stored as null extras and read back as
         * null by initView.
         */
        public final void start(Context context, String levelId, String levelType, String rightId, String ticketCode) {
            if (context != null) {
                Intent putExtra = new Intent(context, VipEquityActivity.class)
                        .putExtra("levelId", levelId)
                        .putExtra("levelType", levelType)
                        .putExtra("rightId", rightId)
                        .putExtra("ticketCode", ticketCode);
                context.startActivity(putExtra);
            }
        }

        /**
         * Used by the Companion field with null; delegates to the no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
