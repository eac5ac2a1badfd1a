/*
 * Shows one membership card from a CardData: a sideways list of rights, a background image and a
 * centre button. onCreateView inflates the card layout into cardLayout and then calls bindCard, so
 * cardLayout must be set before bindCard runs. Tapping a right opens ArticleDetailDialog with that
 * right's article id and name. Tapping the button sends its target link to UrlRouter through
 * openUrl, but only when a target is given. The view-destroy, resume, hidden and visible-hint
 * callbacks are each passed on to EventBusRegistry with this fragment.
 */
package com.torbetix.app.vip.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torbetix.app.R;
import com.torbetix.app.vip.widget.ArticleDetailDialog;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.TypefaceHelper;
import app.util.UrlRouter;
import app.vip.adapter.JoinMemberAdapter;
import app.vip.model.CardData;
import app.vip.model.RightRespData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import f.g.a.g.h.h.EventBusRegistry;

import java.util.HashMap;

/**
 * Used only through its constructors or Companion.newInstance; a fragment built with the
 * no-argument constructor shows an unfilled card layout.
 */
public final class VipMemberFragment extends Fragment {
    /**
     * Final, so the card is fixed when the fragment is built; it is null only for the no-argument
     * constructor.
     */
    public final CardData cardData;
    public HashMap findViewCache;
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; every later read checks it and throws an uninitialized-property error
     * if it is still null.
     */
    public View cardLayout;

    /**
     * Used when the fragment manager recreates the fragment; cardData is then null and
     * onCreateView skips binding.
     */
    public VipMemberFragment() {
        this.cardData = null;
    }

    public VipMemberFragment(CardData cardData) {
        Intrinsics.checkParameterIsNotNull(cardData, "cardData");
        this.cardData = cardData;
    }

    /**
     * Fills the inflated card from cardData, looking up each view in cardLayout by id every time
     * it is used. It must run after onCreateView has set cardLayout, or the first null check
     * throws.
     */
    public final void bindCard(CardData cardData) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The rights scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // If cardLayout is still null here, the throw below ends the call before any view is
        // touched.
        View view = this.cardLayout;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ordinary_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "cardLayout.ordinary_recycler_view");
        recyclerView.setLayoutManager(linearLayoutManager);
        View view2 = this.cardLayout;
        if (view2 != null) {
            RecyclerView recyclerView2 = (RecyclerView) view2.findViewById(R.id.ordinary_recycler_view);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "cardLayout.ordinary_recycler_view");
            // The adapter gets the same RecyclerView it is attached to below, and its rows come
            // from the card's rights.
            JoinMemberAdapter joinMemberAdapter = new JoinMemberAdapter(recyclerView2);
            joinMemberAdapter.setData(cardData.getRightRespData());
            View view3 = this.cardLayout;
            if (view3 != null) {
                RecyclerView recyclerView3 = (RecyclerView) view3.findViewById(R.id.ordinary_recycler_view);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "cardLayout.ordinary_recycler_view");
                recyclerView3.setAdapter(joinMemberAdapter);
                // getContext is read at tap time; once the fragment is detached it is null and the
                // tap does nothing.
                joinMemberAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<RightRespData>() {
                    @Override
                    public final void onItemClick(View itemView, RightRespData rightRespData, int position, int viewType) {
                        Context context = VipMemberFragment.this.getContext();
                        if (context != null) {
                            ArticleDetailDialog.Companion.show(context, rightRespData.getArticleId(), rightRespData.getName());
                        }
                    }
                });
                // With no context yet, the background image is not loaded at all, but the button
                // is still set up below.
                Context context = getContext();
                if (context != null) {
                    RequestBuilder<Drawable> load = Glide.with(context).load(cardData.getBackgroundImageUrl());
                    View view4 = this.cardLayout;
                    if (view4 != null) {
                        load.into((ImageView) view4.findViewById(R.id.member_iv_back));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                        throw null;
                    }
                }
                View view5 = this.cardLayout;
                if (view5 != null) {
                    TextView textView = (TextView) view5.findViewById(R.id.center_button);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "cardLayout.center_button");
                    textView.setText(cardData.getButtonTitle());
                    View view6 = this.cardLayout;
                    if (view6 != null) {
                        ((TextView) view6.findViewById(R.id.center_button)).setTextColor(DrawableFactory.INSTANCE.parseHexColor(cardData.getButtonTitleColor()));
                        View view7 = this.cardLayout;
                        if (view7 != null) {
                            TextView textView2 = (TextView) view7.findViewById(R.id.center_button);
                            Intrinsics.checkExpressionValueIsNotNull(textView2, "cardLayout.center_button");
                            DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                            String buttonColor = cardData.getButtonColor();
                            // A card with no button colour falls back to this fixed blue, so
                            // createRoundedShape always gets a colour string; 25 is passed as its
                            // first argument.
                            if (buttonColor == null) {
                                buttonColor = "#0368D9";
                            }
                            textView2.setBackground(drawableFactory.createRoundedShape(25, buttonColor));
                            View view8 = this.cardLayout;
                            if (view8 != null) {
                                TextView textView3 = (TextView) view8.findViewById(R.id.center_button);
                                Intrinsics.checkExpressionValueIsNotNull(textView3, "cardLayout.center_button");
                                TypefaceHelper.a(textView3, 5, 5);
                                // Final so the click action below can capture it; when it is null
                                // the button gets no click action and the method returns at the
                                // plain return further down.
                                final String buttonTargetAppurl = cardData.getButtonTargetAppurl();
                                if (buttonTargetAppurl != null) {
                                    View view9 = this.cardLayout;
                                    if (view9 != null) {
                                        TextView textView4 = (TextView) view9.findViewById(R.id.center_button);
                                        Intrinsics.checkExpressionValueIsNotNull(textView4, "cardLayout.center_button");
                                        // Opens the button's target link when the button is clicked.
                                        final class OpenTargetAction extends Lambda<Unit> implements Function0<Unit> {
                                            OpenTargetAction() {
                                                super(0);
                                            }

                                            @Override
                                            public Unit invoke() {
                                                invoke2();
                                                return Unit.INSTANCE;
                                            }

                                            public final void invoke2() {
                                                VipMemberFragment.this.openUrl(buttonTargetAppurl);
                                            }
                                        }
                                        // The button's click is set through ViewUtilsKt.onClick
                                        // with 1000L and the action that calls openUrl with the
                                        // captured target.
                                        ViewUtilsKt.onClick((View) textView4, 1000L, new OpenTargetAction());
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                                    throw null;
                                }
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.activity_join_member_card_ordinary, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026dinary, container, false)");
        this.cardLayout = inflate;
        // Null only after recreation through the no-argument constructor, in which case the layout
        // is returned with nothing bound.
        if (this.cardData != null) {
            bindCard(this.cardData);
        }
        View view2 = this.cardLayout;
        if (view2 != null) {
            return view2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardLayout");
        throw null;
    }

    public final void openUrl(String url) {
        // getContext is passed as it is, so it may be null if the fragment is detached when the
        // click runs.
        UrlRouter.openUrlDefault(UrlRouter.INSTANCE, getContext(), url, false, 4, null);
    }

    /**
     * Static holder for the newInstance factory, reachable as VipMemberFragment.Companion.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null card fails the parameter check here before any fragment is created.
         */
        public final VipMemberFragment newInstance(CardData cardData) {
            Intrinsics.checkParameterIsNotNull(cardData, "cardData");
            return new VipMemberFragment(cardData);
        }
    }

    /**
     * Empties findViewCache if it was ever created; onDestroyView calls this.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The registry is told to unregister this fragment whenever its view is destroyed, after the
     * view cache is cleared.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        EventBusRegistry.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each show or hide of the fragment is passed on to the registry with the new hidden flag.
        EventBusRegistry.setHidden(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        EventBusRegistry.resume(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean value) {
        super.setUserVisibleHint(value);
        // The visible hint is forwarded after the superclass has stored it.
        EventBusRegistry.setVisibleHint(this, value);
    }
}
