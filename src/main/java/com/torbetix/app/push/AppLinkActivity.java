/*
 * Handles an incoming VIEW intent: it logs the data URI, passes the URI's string form to
 * NativeOrderBridge.instance.h, then gives the URI to DeepLinkHandler.handleUri with a callback
 * that finishes this activity. Any exception thrown along the way is logged, SplashActivity is
 * started and this activity finishes. The view cache methods keep an id-to-view map that is
 * created on the first lookup.
 */
package com.torbetix.app.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetix.app.ui.SplashActivity;

import app.util.DeepLinkHandler;
import app.util.NativeOrderBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AppLinkActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // Intrinsics.areEqual compares null-safely, so a missing intent or action skips the
            // link handling without throwing.
            if (Intrinsics.areEqual("android.intent.action.VIEW", intent != null ? intent.getAction() : null)) {
                Intent intent2 = getIntent();
                Uri data = intent2 != null ? intent2.getData() : null;
                Log.e("AppLinkActivity", "uri:" + data);
                // String.valueOf turns a null URI into the text "null" rather than throwing.
                NativeOrderBridge.instance.h(String.valueOf(data));
                // The handler calls back once it is done with the link, then this activity closes
                DeepLinkHandler.INSTANCE.handleUri(this, data, false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        finish();
                        return Unit.INSTANCE;
                    }
                });
            }
        } catch (Exception e) {
            // On failure the splash screen is opened in place of the link target, and then this
            // activity closes.
            Log.e("AppLinkActivity", "action", e);
            SplashActivity.start(this);
            finish();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so a view that was not found is looked up again on the
        // next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
