/*
 * Shows a dialog pinned to the bottom of the screen with an article's title and a vertical list of
 * its items. Launcher.show builds the dialog, sets its id and title, and shows it through the
 * activity's support fragment manager. onViewCreated first restores id and title from saved state,
 * then sets up the list and requests the article by id, replacing the list items when a successful
 * response arrives. onResume styles the dialog window each time it resumes, and either the close
 * icon or the confirm text dismisses it through onClick. View lookups are cached in findViewCache,
 * which onDestroyView clears.
 */
package com.torbetix.app.vip.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse;

import app.member.mixed.MixedItemAdapter;
import app.member.mixed.MixedItemSpacingDecoration;
import app.network.ApiClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import f.g.a.g.h.h.ClickTracker;

import java.util.HashMap;

public final class ArticleDetailDialog extends SafeDialogFragment implements View.OnClickListener {
    /**
     * Named Companion but typed Launcher; callers use ArticleDetailDialog.Companion.show.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Created in onViewCreated; getAdapter throws if it is read before then.
     */
    public MixedItemAdapter adapter;
    public HashMap findViewCache;
    /**
     * Both default to empty so a dialog shown without a title still has a valid string; id is what
     * the detail request sends.
     */
    public String id = "";
    public String title = "";

    /**
     * Looks up a view by id once and caches it. Returns null when the fragment has no view yet; a
     * lookup that found nothing stores null, so the next call searches again.
     */
    public View _$_findCachedViewById(int i2) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override // com.torbetix.app.fragment.SafeDialogFragment
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Throws an uninitialized-property error naming mAdapter if onViewCreated has not run yet.
     */
    public final MixedItemAdapter getAdapter() {
        MixedItemAdapter mixedItemAdapter = this.adapter;
        if (mixedItemAdapter != null) {
            return mixedItemAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    /**
     * Rejects null; Launcher calls this before showing, and onViewCreated may overwrite it from
     * saved state.
     */
    public final void setId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.id = value;
    }

    public final void setTitle(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.title = value;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickTracker.trackClick(this, view);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The title bar is removed before the content is inflated.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layoutInflater.inflate(R.layout.dialog_article_detail, viewGroup, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps id and title so a recreated dialog can request the same article; onViewCreated reads
     * these keys back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("id", this.id);
        bundle.putString("title", this.title);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog requireDialog = requireDialog();
        Intrinsics.checkExpressionValueIsNotNull(requireDialog, "requireDialog()");
        Window window = requireDialog.getWindow();
        if (window != null) {
            // Set in onResume because the dialog window exists by then and the values are applied
            // again on every resume. The backdrop is dimmed to 40%.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Intrinsics.checkExpressionValueIsNotNull(window, "it");
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window.setAttributes(attributes);
            // Clears the decor view padding so the content can reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Only a recreated dialog has a bundle; getString falls back to the current value when a
        // key is absent.
        if (bundle != null) {
            this.id = bundle.getString("id", this.id);
            this.title = bundle.getString("title", this.title);
        }
        requireDialog().setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        // The adapter is created before it is attached, and getAdapter below depends on this
        // assignment.
        this.adapter = new MixedItemAdapter(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recycler_view");
        recyclerView2.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recycler_view");
        recyclerView3.setAdapter(getAdapter());
        RecyclerView recyclerView4 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        if (recyclerView4 != null) {
            // The spacing decoration is given the same adapter so it can work with the list's
            // items.
            recyclerView4.addItemDecoration(new MixedItemSpacingDecoration(getAdapter()));
        }
        // Observed with this fragment as lifecycle owner, so the observer is tied to the
        // fragment's lifecycle. Responses that are not ApiSuccessResponse, and successes with null
        // data, leave the list unchanged.
        ApiClient.INSTANCE.getApi().getArticleDetail(this.id).observe(this, new Observer<ApiResponse<RaiderRecommendResponse>>() {
            @Override
            public final void onChanged(ApiResponse<RaiderRecommendResponse> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    RaiderRecommendResponse body = (RaiderRecommendResponse) ((ApiSuccessResponse) apiResponse).getBody();
                    Intrinsics.checkExpressionValueIsNotNull(body, "it.body");
                    RaiderRecommendResponse.PlanReCommendModel data = body.getData();
                    if (data != null) {
                        // The response data is converted with toMixed and replaces every item in
                        // the adapter.
                        ArticleDetailDialog.this.getAdapter().replaceItems(data.toMixed());
                    }
                }
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        textView.setText(this.title);
        ((ImageView) _$_findCachedViewById(R.id.imv_close)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_sure)).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view, so the cache is emptied and later lookups
        // search the new view.
        _$_clearFindViewByIdCache();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Shows nothing unless the context is an AppCompatActivity. A null title leaves the
         * default empty title, while a null id fails the parameter check.
         */
        public final void show(Context context, String id, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(id, "id");
            if (context instanceof AppCompatActivity) {
                ArticleDetailDialog articleDetailDialog = new ArticleDetailDialog();
                articleDetailDialog.setId(id);
                if (title != null) {
                    articleDetailDialog.setTitle(title);
                }
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "context.supportFragmentManager");
                // Shown through SafeDialogFragment.showSafely on the activity's support fragment
                // manager.
                articleDetailDialog.showSafely(supportFragmentManager);
            }
        }
    }
}
