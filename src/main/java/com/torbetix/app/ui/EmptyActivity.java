/*
 * A placeholder screen that shows a title passed in its launch Intent above a "no data" state.
 * Companion.start puts the title under the "title" extra and starts the activity. onCreate reads
 * it back, falling back to an empty string, and writes it in white into the title bar's center
 * text. The loading view then shows the no-data message. Views come from a lazily filled
 * id-to-view cache.
 */
package com.torbetix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class EmptyActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public HashMap _$_findViewCache;
    /**
     * Starts empty, and stays empty when the extra is missing, so the title bar never receives
     * null.
     */
    public String title = "";

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            // A null context makes start do nothing. title itself must be non-null, or the
            // parameter check above throws.
            if (context != null) {
                Intent intent = new Intent(context, EmptyActivity.class);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A cache hit is returned directly. A miss is searched and stored, and a stored null is
        // searched again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // Reads the same "title" key that Companion.start writes.
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.title = stringExtra;
        setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.empty_tb));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.empty_tb);
        if (titleBar != null) {
            TextView centerTxt = titleBar.getCenterTxt();
            if (centerTxt != null) {
                centerTxt.setText(this.title);
                // The center text color is set in code to white, over whatever the layout gives
                // it.
                centerTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.empty_loading);
        if (loadingView != null) {
            String string = getString(R.string.no_data);
            Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.no_data)");
            // Shows the localized no-data string, with null passed as the second argument.
            loadingView.showNoData(string, null);
        }
    }
}
