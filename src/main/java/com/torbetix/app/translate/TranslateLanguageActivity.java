/*
 * Language picker for translation that returns the chosen language to the screen that opened it.
 * Companion.start launches it with the current language code under "param_language". onCreate
 * reads that code (default 1), then loadLanguages builds one entry per code in languageList and
 * marks the current one. initView then hands that list to the adapter, so loadLanguages must run
 * first. Tapping a row puts that language under PARAM_LANGUAGE_TYPE, sets RESULT_OK and finishes.
 */
package com.torbetix.app.translate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.translate.model.ExchangeLanguageUtil;
import com.torbetix.app.translate.model.TranslationLanguage;
import com.torbetix.app.translate.model.TranslationLanguageKt;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.translate.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 翻译界面 -> 选择语言 */
@SuppressLint("Registered")
public final class TranslateLanguageActivity extends BaseActivity {

  /**
   * Key for the picked language in the result Intent; it differs from "param_language", the key
   * used on the way in.
   */
  public static final String PARAM_LANGUAGE_TYPE = "PARAM_LANGUAGE_TYPE";

  /** 所有语言 */
  public List<TranslationLanguage> languages = new ArrayList<>();

  /** 当前选择的语言 */
  public int selectedLanguage = 1;

  public LanguageAdapter viewAdapter;

  public HashMap viewCache;

  public final void initView() {
    setWhiteImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar));

    TextView centerTxtView = ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getCenterTxt();
    // Bold title: the platform bold face for system-font languages, otherwise the app's own bold
    // typeface.
    if (null != centerTxtView) centerTxtView.setTypeface(
      LanguageHelper.isSystemFontLanguage() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.getBoldTypeface(this)
    );

    ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getBackIv().setImageResource(R.drawable.ic_top_back_black);

    PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
    viewAdapter = new LanguageAdapter(recyclerView);

    viewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<TranslationLanguage>() {
      @Override
      public final void onItemClick(View view, TranslationLanguage languageItem, int position, int viewType) {
        // Only the item's language is returned, not its position, so the result is independent of
        // list order.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(PARAM_LANGUAGE_TYPE, languageItem.getLanguage());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
      }
    });

    if (null != recyclerView) {
      // The language adapter is wrapped in WrapperAdapter and then in LoadMoreAdapter2, with both
      // flags false; the recycler view gets the outer wrapper.
      LoadMoreAdapter2 adapter = new LoadMoreAdapter2(
        new WrapperAdapter(viewAdapter),
        false,
        false
      );
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(
        new LinearLayoutManager(
          recyclerView.getContext(),
          LinearLayoutManager.VERTICAL,
          false
        )
      );
    }
    // Passes the list built by loadLanguages, which is why onCreate calls loadLanguages before
    // initView.
    viewAdapter.setData(languages);
    viewAdapter.notifyDataSetChanged();
  }

  /**
   * Fixed at construction; its order is the order of the rows shown.
   */
  public Integer[] languageList = TranslationLanguageKt.getLanguageList();

  public final void loadLanguages() {
    // Clearing first keeps repeated calls from adding every language twice.
    languages.clear();
    for (int i : languageList) {
      TranslationLanguage msg = ExchangeLanguageUtil.getMsgFromType(i);
      // Only an exact code match is marked; a code not in languageList leaves every row unmarked.
      if (selectedLanguage == i) msg.setChoose(true);
      languages.add(msg);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_translate_language);
    // The extra is read only when present, otherwise the default of 1 stands.
    if (getIntent().hasExtra("param_language")) selectedLanguage =
      getIntent().getIntExtra("param_language", 1);
    loadLanguages();
    initView();
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    /**
     * A null activity starts nothing. The requestCode comes back in that activity's
     * onActivityResult together with PARAM_LANGUAGE_TYPE.
     */
    public final void start(Activity activity, int requestCode, int selectLanguage) {
      if (null != activity) {
        Intent intent = new Intent(activity, TranslateLanguageActivity.class);
        intent.putExtra("param_language", selectLanguage);
        activity.startActivityForResult(intent, requestCode);
      }
    }

    public Companion() {
    }

  }

  @Override
  public View _$_findCachedViewById(int id) {
    // Same lazy cache as the base pattern: the map is created on first use, and a null lookup is
    // retried on the next call rather than cached.
    if (viewCache == null) viewCache = new HashMap();
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Clearing forces the next lookup of every id to go back to findViewById.
    if (viewCache != null) viewCache.clear();
  }
}
