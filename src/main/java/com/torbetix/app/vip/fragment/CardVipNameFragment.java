/*
 * Builds a membership category page from one OrdinaryMembersData. onCreateView inflates the layout
 * and, when groupData was supplied, bindGroupData fills the category title, hint and optional
 * icon, then inflates one card view per CardData into ll_card. Each card gets its text, colors, a
 * Glide-loaded background, a button that routes its target URL through openUrl, and a share icon
 * whose action calls showShareDialog. showShareDialog opens ShareWecheDialog with a
 * CardVipNameShareListener for that card. layoutView is the shared state: it is set in
 * onCreateView and read by bindGroupData, so binding must come after inflation.
 */
package com.torbetix.app.vip.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.vip.widget.ShareWecheDialog;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.ClickTracker;
import f.g.a.g.h.h.EventBusRegistry;
import app.util.UrlRouter;
import app.util.DrawableFactory;
import app.util.DensityUtils;
import app.util.TypefaceHelper;
import app.vip.model.CardData;
import app.vip.model.OrdinaryMembersData;
import app.extensions.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class CardVipNameFragment extends Fragment {

    public View layoutView;
    public HashMap viewCache;
    /**
     * Set once in the constructor. It is null when the fragment manager recreates the fragment
     * through the no-argument constructor, and onCreateView then skips binding.
     */
    public final OrdinaryMembersData groupData;

    public CardVipNameFragment() {
        this(null);
    }

    public CardVipNameFragment(OrdinaryMembersData groupData) {
        super();
        this.groupData = groupData;
    }

    /**
     * Requires layoutView to be inflated already; in this class it runs only from onCreateView.
     * Cards are appended to ll_card, so a second call on the same view would add a second set of
     * cards.
     */
    public final void bindGroupData(OrdinaryMembersData groupData) {
        TextView titleView = this.layoutView.findViewById(R.id.tv_cardTitle);
        titleView.setText(groupData.getCategoryTitle());

        TextView hintView = this.layoutView.findViewById(R.id.tv_cardHint);
        hintView.setText(groupData.getCategoryDescription());
        // The icon view is made visible only when getShowIcon is non-empty; otherwise it keeps the
        // visibility from the layout. The Glide load is skipped when the fragment has no context.
        if (!TextUtils.isEmpty(groupData.getShowIcon())) {
            ImageView iconView = (AsyncImageView) this.layoutView.findViewById(R.id.asyimage_group_icon_name);
            iconView.setVisibility(View.VISIBLE);
            Context context = getContext();
            if (context != null) {
                Glide.with(context).load(groupData.getShowIcon()).into((AsyncImageView) this.layoutView.findViewById(R.id.asyimage_group_icon_name));
            }
        }

        // index tracks the card's position so the first and last cards get their own margins, and
        // size is the last index. With 3 cards size is 2, so index 0 takes the first branch, 2
        // takes the last branch and 1 keeps the inflated margins. A single card has size 0 and
        // takes only the first branch, and an empty list adds no cards.
        int index = 0;
        int size = groupData.getCardData().size() - 1;
        for (final CardData cardData : groupData.getCardData()) {
            // The card is inflated with no parent and only attached to ll_card further down, after
            // its texts and colors are set.
            View cardLayout = getLayoutInflater().inflate(R.layout.activity_join_member1, null);
            LinearLayout linearLayout = cardLayout.findViewById(R.id.layout_card);
            // The inner layout_card width is the screen width in pixels from getScreenWidth minus
            // DensityUtils.dp(30). For example, a 1080-pixel screen where dp(30) yields 90 gives
            // 990.
            linearLayout.getLayoutParams().width = getScreenWidth() - DensityUtils.dp(30);
            if (index == 0) {
                int dp = DensityUtils.dp(10);
                int dp2 = DensityUtils.dp(20);
                CardView cardView = cardLayout.findViewById(R.id.card_loading);
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                // The new RelativeLayout params copy the card view's current width and height.
                // setMargins then gives the first card a left margin of dp(10) and a bottom margin
                // of dp(20).
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(layoutParams);
                layoutParams2.setMargins(dp, 0, 0, dp2);
                CardView cardView2 = cardLayout.findViewById(R.id.card_loading);
                cardView2.setLayoutParams(layoutParams2);
            } else if (index == size) {
                int dp3 = DensityUtils.dp(20);
                CardView cardView3 = cardLayout.findViewById(R.id.card_loading);
                ViewGroup.LayoutParams layoutParams3 = cardView3.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(layoutParams3);
                // The last card gets a right margin and a bottom margin of dp(20) each, mirroring
                // the first card's left-side spacing.
                layoutParams4.setMargins(0, 0, dp3, dp3);
                CardView cardView4 = cardLayout.findViewById(R.id.card_loading);
                cardView4.setLayoutParams(layoutParams4);
            }
            TextView cardTitle = cardLayout.findViewById(R.id.tv_title);
            cardTitle.setText(cardData.getCardTitle());
            ((TextView) cardLayout.findViewById(R.id.tv_title)).setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.getTitleFontColor()));
            TextView cardHint = cardLayout.findViewById(R.id.tv_hint);
            cardHint.setText(cardData.getCardDescription());
            ((TextView) cardLayout.findViewById(R.id.tv_hint)).setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.getTitleFontColor()));

            TextView cardTaq = cardLayout.findViewById(R.id.tv_tag);
            cardTaq.setText(cardData.getPromptContent());

            TextView tag = cardLayout.findViewById(R.id.tv_tag);
            // The tag is hidden when the prompt content is null or empty and shown otherwise.
            tag.setVisibility(TextUtils.isEmpty(cardData.getPromptContent()) ? View.GONE : View.VISIBLE);
            Context context2 = getContext();
            if (context2 != null) {
                Glide.with(context2).load(cardData.getBackgroundImageUrl()).into((ImageView) cardLayout.findViewById(R.id.iv_back));
            }
            ((LinearLayout) this.layoutView.findViewById(R.id.ll_card)).addView(cardLayout);
            TextView button = cardLayout.findViewById(R.id.tv_button);
            button.setText(cardData.getButtonTitle());
            ((TextView) cardLayout.findViewById(R.id.tv_button)).setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.getButtonTitleColor()));
            //设置按钮字体
            TextView button2 = cardLayout.findViewById(R.id.tv_button);
            TypefaceHelper.a(button2, 5, 5);
            //按钮
            TextView button3 = cardLayout.findViewById(R.id.tv_button);
            String buttonColor = cardData.getButtonColor();
            // A null button color leaves the button with no background. Any other value gets a
            // DrawableFactory rounded stroke built with DensityUtils.dp(25) and that color.
            button3.setBackground(buttonColor != null ? DrawableFactory.INSTANCE.createRoundedStroke(DensityUtils.dp(25), buttonColor) : null);
            //根据按钮文字颜色深浅选择分享图标
            AsyncImageView asyncImageView = cardLayout.findViewById(R.id.imv_share);
            // The share icon follows the button title color: a light color picks i_share_white and
            // any other color picks i_share_blank.
            asyncImageView.setDrawableRes(DrawableFactory.INSTANCE.isLightColor(cardData.getButtonTitleColor()) ?
                    R.drawable.i_share_white : R.drawable.i_share_blank);
            // The click listener is set only when the target URL is non-null; otherwise the button
            // keeps no listener. The URL is captured as final for the listener.
            final String str = cardData.getButtonTargetAppurl();
            if (str != null) {
                TextView cardButtonView = cardLayout.findViewById(R.id.tv_button);
                cardButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        ClickTracker.trackClick(this, v);
                        CardVipNameFragment.this.openUrl(str);
                    }
                });
            }

            AsyncImageView shareView = cardLayout.findViewById(R.id.imv_share);

            // This local class captures the current iteration's cardData, so each card's share
            // icon opens the dialog for its own card. invoke returns Unit to satisfy Function0.
            final class ShareClickAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    performShare();
                    return Unit.INSTANCE;
                }

                public final void performShare() {
                    CardVipNameFragment.this.showShareDialog(String.valueOf(cardData.getId()), cardData);
                }

                public ShareClickAction() {
                    super(0);
                }
            }
            // The share action is handed to ViewUtilsKt.onClick2 together with 1000L.
            ViewUtilsKt.onClick2(shareView, 1000L, new ShareClickAction());
            index++;
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. The result
     * is the default display's width in pixels.
     */
    public final int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = this.requireActivity();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutView must be assigned before bindGroupData runs, because binding looks up every
        // view through it. A null groupData leaves the inflated layout unbound.
        this.layoutView = inflater.inflate(R.layout.activity_join_member_card_vipname, container, false);
        if (this.groupData != null) {
            this.bindGroupData(this.groupData);
        }
        return this.layoutView;
    }

    public final void showShareDialog(String id, CardData cardData) {
        Context context = this.getContext();
        // Nothing opens once the fragment has lost its context. Otherwise the dialog gets a
        // listener bound to this context, this fragment and the card.
        if (context != null) {
            final ShareWecheDialog.Companion dialogCompanion = ShareWecheDialog.Companion;
            dialogCompanion.show(context, new CardVipNameShareListener(context, CardVipNameFragment.this, cardData));
        }
    }

    public final void openUrl(String url) {
        // The URL goes through UrlRouter.openUrlDefault with the fragment's current context.
        UrlRouter.openUrlDefault(UrlRouter.INSTANCE, this.getContext(), url, false, 4, (Object) null);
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
        // Unregistering in onDestroyView closes the EventBusRegistry registration made in
        // onResume.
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
