/*
 * Shows a list of HotProducts handed in at launch, under a title and a type. Companion.start puts
 * the title, the type and the list into the launch extras under the keys "title", "type" and
 * "list", and the three delegated properties read them back by those keys. onCreate sets the title
 * bar text and feeds the list to a HotProductAdapter. onResume and onPause report page start and
 * end to analytics, under a page name chosen from the type.
 */
package com.torbetix.app.catering;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.network.model.HotProducts;
import com.torbetix.app.widget.TitleBar;

import app.common.adapter.BaseRecyclerAdapter;
import app.analytics.Analytics;
import app.analytics.AnalyticsTracker;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.RecyclerViewExtKt;
import f.l.a.recommend.HotProductAdapter;
import app.util.AppNative;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 招牌菜或者必吃清单列表
 */
public final class CSRecommendListActivity extends BaseActivity {
  /**
   * Order matters: index 0 is titleStr, 1 is typeStr and 2 is reminderList, and each getter passes
   * its own index to its delegate.
   */
  public static final KProperty[] $delegatedProperties;
  public static final Companion Companion;

  public HashMap _$_findViewCache;

  /**
   * Each delegate reads the launch extra whose key matches one that Companion.start sets.
   */
  public final ExtraProperty titleStr$delegate = ExtraUtils.extraOf("title");
  public final ExtraProperty typeStr$delegate = ExtraUtils.extraOf("type");
  public final ExtraProperty reminderList$delegate = ExtraUtils.extraOf("list");

  static {
    $delegatedProperties = new KProperty[] {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
            CSRecommendListActivity.class), "titleStr", "getTitleStr()Ljava/lang/String;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
            CSRecommendListActivity.class), "typeStr", "getTypeStr()Ljava/lang/String;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
            CSRecommendListActivity.class), "reminderList", "getReminderList()Ljava/util/ArrayList;"))
    };
    Companion = new Companion(null);
  }

  public final ArrayList<HotProducts> getReminderList() {
    // The cast expects the "list" extra to come back as an ArrayList of HotProducts.
    return (ArrayList<HotProducts>) reminderList$delegate.getValue(this, $delegatedProperties[2]);
  }

  public final String getTitleStr() {
    return (String) titleStr$delegate.getValue(this, $delegatedProperties[0]);
  }

  public final String getTypeStr() {
    return (String) typeStr$delegate.getValue(this, $delegatedProperties[1]);
  }

  public static final class Companion {
    public Companion() {}

    public /* synthetic */ Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final void start(Context context, String title, List<HotProducts> reminderList,
        String type) {
      // A null context opens nothing and returns quietly.
      if (context != null) {
        Pair[] pairArr = new Pair[3];
        pairArr[0] = TuplesKt.to("title", title);
        pairArr[1] = TuplesKt.to("type", type);
        pairArr[2] = TuplesKt.to("list", reminderList);
        ActivityLauncher.start(context, CSRecommendListActivity.class, pairArr, 0);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recycler_list);
    setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar));
    TextView centerTxt = ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getCenterTxt();
    // When the title bar has no center text view, the title and its white color are simply not
    // set.
    if (centerTxt != null) {
      centerTxt.setText(getTitleStr());
      centerTxt.setTextColor(AppNative.getColor(R.color.white));
    }
    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
    if (recyclerView != null) {
      RecyclerView recycler_view = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
      // The "type" extra goes to the adapter together with the list it displays.
      BaseRecyclerAdapter<HotProducts> adapter = new HotProductAdapter(recycler_view, getTypeStr());
      adapter.setData(getReminderList());
      RecyclerViewExtKt.setupRecyclerView$default(recyclerView, adapter, null, false, 6, null);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // areEqual accepts a null type. Only "restaurant" selects the signature dishes page name, and
    // any other value, null included, selects the hot goods one.
    if (Intrinsics.areEqual(getTypeStr(), "restaurant")) {
      AnalyticsTracker.onPageEnd(this,"arrive_signature_dishes_list");
    } else {
      AnalyticsTracker.onPageEnd(this,"arrive_hot_goods_list");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Must choose the same page name as onPause so that each page start reported to analytics is
    // paired with its end.
    if (Intrinsics.areEqual(getTypeStr(), "restaurant")) {
      AnalyticsTracker.onPageStart(this,"arrive_signature_dishes_list");
    } else {
      AnalyticsTracker.onPageStart(this,"arrive_hot_goods_list");
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // After clearing, the next _$_findCachedViewById call for each id looks the view up again.
    if (this._$_findViewCache != null) this._$_findViewCache.clear();
  }

  @Override
  public View _$_findCachedViewById(int id) {
    // The cache map is created lazily on the first lookup.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    // On a miss, findViewById runs and its result is stored. A null result is stored too, but get
    // then returns null again, so that id is looked up anew on every call.
    if (view == null) {
      view = findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
}
