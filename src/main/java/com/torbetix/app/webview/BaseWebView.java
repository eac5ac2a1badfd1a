/*
 * Web view subclass with a lazily created id-to-view map, so findViewById runs once per id while
 * its result is non-null.
 */
package com.torbetix.app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.x5webview.X5WebView;

import java.util.HashMap;

/**
 * The app's web view: the X5 web view with the view lookup cache that its subclasses override.
 */
public class BaseWebView extends X5WebView {
    public HashMap _$_findViewCache;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public View _$_findCachedViewById(int id) {
        // Created on first lookup; the clear method empties it but keeps the map.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, but get then returns null again, so that id is
        // searched for on every call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
