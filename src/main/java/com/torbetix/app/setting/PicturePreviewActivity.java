/*
 * Shows full screen the image whose address arrives in the launching Intent's "url" extra, with a
 * close button that ends the activity. onCreate sets the layout before initView runs, because
 * initView finds its views through a per-activity cache that calls findViewById.
 */
package com.torbetix.app.setting;

import com.bumptech.glide.request.RequestOptions;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class PicturePreviewActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public String imageUrl;
    public HashMap _$_findViewCache;

    public final void initView() {
        setTransparentImmersionBar(null);
        // A missing "url" extra leaves imageUrl null, and that null goes straight to
        // loadUrlWithOptions with a fresh, default RequestOptions.
        imageUrl = getIntent().getStringExtra("url");
        ((AsyncImageView) _$_findCachedViewById(R.id.head_image)).loadUrlWithOptions(imageUrl, new RequestOptions());
        ((AppCompatImageView) _$_findCachedViewById(R.id.head_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                PicturePreviewActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_picture_preview);
        initView();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Each id is looked up once and the view is kept. A null result is stored too, but get
        // then also returns null, so the next call for that id searches again.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
