/*
 * Shows one result screen built from an AiResultBean that another screen passes in through
 * Companion.start under the extra key "data". onCreate sets the layout and then calls initView.
 * initView reads that bean through getMInfo and fills the title bar, a blurred-looking background,
 * several text sections and a horizontal image list. The title bar background fades in with the
 * scroll position. Views are looked up through a per-activity id-to-View map, so each id is
 * searched in the hierarchy once and then served from the map.
 */
package com.torbetix.app.ai;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.AiResultBean;
import com.torbetix.app.ai.widget.ResultInfoView;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.ExpandableTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.text.JustifyTextView;

import app.customer.chat.AiResultImageAdapter;
import app.util.BitmapUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.SpaceItemDecoration;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultActivity extends BaseActivity {

    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Lazily created in _$_findCachedViewById; it maps a layout id (boxed Integer) to the View
     * found for it and lives as long as the activity unless _$_clearFindViewByIdCache empties it.
     */
    public HashMap _$_findViewCache;

    /**
     * Reads the intent extra stored under "data"; the key must stay equal to the one
     * Companion.start writes, or getMInfo has nothing to return.
     */
    public final ExtraProperty infoDelegate = ExtraUtils.extra("data");

    /**
     * Every read of the bean goes through getMInfo and is null-guarded, so a missing extra leaves
     * texts, title and image list empty rather than failing. The view casts assume the ids in
     * activity_ai_result exist with those widget types.
     */
    public final void initView() {
        setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.ai_result_tb));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.ai_result_tb);
        TextView centerTxt = titleBar.getCenterTxt();
        if (centerTxt != null) {
            AiResultBean mInfo = getMInfo();
            centerTxt.setText(mInfo != null ? mInfo.getPageTitle() : null);
        }
        TextView centerTxt2 = titleBar.getCenterTxt();
        if (centerTxt2 != null) {
            // -1 is the ARGB int 0xFFFFFFFF, i.e. opaque white, so the title stays readable over
            // the image background.
            centerTxt2.setTextColor(-1);
        }
        TextView centerTxt3 = titleBar.getCenterTxt();
        if (centerTxt3 != null) {
            // The bold system font is used when LanguageHelper asks for system fonts; otherwise
            // the app typeface from TypefaceHelper is applied.
            centerTxt3.setTypeface(LanguageHelper.useSystemFont() ? Typeface.DEFAULT_BOLD :
                    TypefaceHelper.INSTANCE.c(this));
        }
        AiResultBean mInfo2 = getMInfo();
        // The same decoded drawable feeds both the page background and the title bar background,
        // so the bar shows the same picture once its alpha rises on scroll.
        Drawable drawable = BitmapUtils.toDrawable(BitmapUtils.decodeFileSafely(mInfo2 != null ? mInfo2.getFromImage() : null));
        ((AsyncImageView) _$_findCachedViewById(R.id.ai_result_bg))
                .loadDrawable(drawable, 30);
        ((AsyncImageView) _$_findCachedViewById(R.id.ai_result_tb_bg))
                .loadDrawable(drawable, 30);
        ((ResultInfoView) _$_findCachedViewById(R.id.ai_result_info)).setData(getMInfo());
        ((NestedScrollView) _$_findCachedViewById(R.id.ai_result_nested_scroll_view))
                .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Alpha is scrollY / 280 while scrollY is at most 280, so the bar
                        // background fades in with the scroll. Any larger offset makes the bar
                        // background fully opaque.
                        if (scrollY <= 280) {
                            ImageView imageView = (AsyncImageView) ResultActivity.this
                                    ._$_findCachedViewById(R.id.ai_result_tb_bg);
                            if (imageView != null) {
                                imageView.setAlpha(Math.abs(scrollY / 280.0f));
                            }
                        } else {
                            ImageView imageView2 = (AsyncImageView) ResultActivity.this
                                    ._$_findCachedViewById(R.id.ai_result_tb_bg);
                            if (imageView2 != null) {
                                imageView2.setAlpha(1.0f);
                            }
                        }
                    }
                });
        // The four headings and bodies are filled from separate bean getters; a null bean sets
        // null text on each view.
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.ai_result_title_tv);
        AiResultBean mInfo3 = getMInfo();
        appTextView.setText(mInfo3 != null ? mInfo3.getIntroduceTitle() : null);
        ExpandableTextView expandableTextView = (ExpandableTextView) _$_findCachedViewById(R.id.ai_result_title_str_tv);
        AiResultBean mInfo4 = getMInfo();
        expandableTextView.setText(mInfo4 != null ? mInfo4.getIntroduceContent() : null);
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.ai_result_horizontal_recycler_tv);
        AiResultBean mInfo5 = getMInfo();
        appTextView2.setText(mInfo5 != null ? mInfo5.getImageListTitle() : null);
        AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.ai_result_description_tv);
        AiResultBean mInfo6 = getMInfo();
        appTextView3.setText(mInfo6 != null ? mInfo6.getDetailTitle() : null);
        JustifyTextView justifyTextView = (JustifyTextView) _$_findCachedViewById(R.id.ai_result_description_str_tv);
        AiResultBean mInfo7 = getMInfo();
        justifyTextView.setText(mInfo7 != null ? mInfo7.getDetailContent() : null);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.ai_result_horizontal_recycler);
        // The list and its adapter are only set up when the layout contains the RecyclerView.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 20, 15));
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.ai_result_horizontal_recycler);
            BaseRecyclerAdapter<String> aiResultImageAdapter = new AiResultImageAdapter(recyclerView2);
            AiResultBean mInfo8 = getMInfo();
            ArrayList<String> imageList = mInfo8 != null ? mInfo8.getImageListContent() : null;
            // A null list counts as size 0 and goes to the else branch, which passes null on to
            // the adapter.
            int size = imageList != null ? imageList.size() : 0;
            // Show at most 10 images
            if (size > 10) {
                AiResultBean mInfo9 = getMInfo();
                ArrayList<String> imageListContent = mInfo9 != null ? mInfo9.getImageListContent() : null;
                // For example, a list of 14 images is cut to its first 10 by take; lists of 10 or
                // fewer are passed whole.
                aiResultImageAdapter.setData(imageListContent != null ? CollectionsKt.take(imageListContent, 10) : null);
            } else {
                AiResultBean mInfo10 = getMInfo();
                aiResultImageAdapter.setData(mInfo10 != null ? mInfo10.getImageListContent() : null);
            }
            recyclerView.setAdapter(aiResultImageAdapter);
        }
    }

    /**
     * Resolves the delegated property through infoDelegate on each call, using the KProperty built
     * in the static initializer; it returns null when no bean was passed.
     */
    public final AiResultBean getMInfo() {
        return (AiResultBean) this.infoDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops cached views; later lookups go back to findViewById and refill the map.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The map is created on first lookup, so the field stays null until a view is first
        // requested.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        // A null result from findViewById is also stored, but since get then returns null the
        // lookup is repeated on later calls rather than reused.
        this._$_findViewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because every lookup there goes through
        // findViewById on this content view.
        setContentView(R.layout.activity_ai_result);
        initView();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts ResultActivity with the bean under key "data"; a null context makes the call do
         * nothing, with no error.
         */
        public final void start(Context context, AiResultBean aiResultBean) {
            if (context != null) {
                ActivityLauncher.startActivity(context, ResultActivity.class, new Pair[]{TuplesKt.to("data", aiResultBean)},
                        0);
            }
        }
    }

    static {
        // Builds the KProperty describing mInfo and stores it as element 0 of
        // $$delegatedProperties, which getMInfo passes to the delegate; this runs once when the
        // class loads, before any instance can call getMInfo.
        PropertyReference1Impl mInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResultActivity.class),
                "mInfo", "getMInfo()Lcom/torbetix/app/ai/model/AiResultBean;");
        Reflection.property1(mInfoProperty);
        $$delegatedProperties = new KProperty[]{mInfoProperty};
        Companion = new Companion(null);
    }
}
