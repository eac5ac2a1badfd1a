/*
 * Runs a translation screen where the user holds a speech button to record, sees live recognized
 * text, and then gets a text translation that is shown and kept in a history list. A press asks
 * for the record-audio permission. The permission callback highlights the button, sets state 1 and
 * posts startVoiceRunnable after 200 ms. That runnable starts the 100 ms tick loop in run(), shows
 * the speaking panel, sets state 2 and starts an AudioRecorder that reports back to this activity
 * through its slice, record-state and timeout listeners. A release, or more than 150 ticks, calls
 * onFingerUp, which sets state 3 and asks the recorder to check status 800 ms later. onStopRecord
 * then opens the word screen with request 273, whose reply onActivityResult shows and adds to
 * history, while request 272 changes the target language.
 */
package com.torbetix.app.translate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.translate.model.ExchangeLanguageUtil;
import com.torbetix.app.translate.model.TranslateHistoryModel;
import com.torbetix.app.translate.model.TranslateResult;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.animation.FrameAnimationView;
import com.torbetix.app.widget.layout.QMUIConstraintLayout;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;
import f.l.a.audio.AudioRecorder;
import app.translate.listener.RecordStateListener;
import app.translate.listener.SliceListener;
import app.translate.listener.TimeoutListener;
import app.translate.result.BaseSession;
import app.translate.result.TranslationResult;
import app.translate.result.VoiceSlice;
import app.translate.config.VadConfig;
import app.audio.source.AudioRecordSource;
import app.translate.adapter.HistoryAdapter;
import app.alarm.ToastUtils;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.loading.anim.FrameAnimLoader;
import app.util.AppNative;
import app.util.ClipboardHelper;
import app.util.LanguageHelper;
import app.util.StringUtils;
import app.util.TypefaceHelper;
import com.torbetix.app.utils.permission.PermissionUtils2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Runnable so the activity itself can be posted to the handler as the recording tick
 * counter. Its run() counts ticks and ends a recording that runs too long.
 */
public final class TranslateActivity extends NetworkTempleteActivity implements SliceListener, RecordStateListener, TimeoutListener, Runnable {

    /**
     * Entry point other screens use to open this activity, through Companion.start.
     */
    public static final Companion Companion = new Companion(null);

    // 是否是英语
    public boolean isEnglish;
    // 触摸事件的动作
    public int touchAction;
    // 是否已获得录音权限
    public boolean hasRecordPermission;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity. It
     * carries both the 200 ms start delay and the 100 ms tick loop, and onFingerUp and onDestroy
     * remove both from it.
     */
    public final Handler handler = new Handler();
    // 语音请求的会话 id
    public String mSessionId = "";
    // 语音音量
    public int mVolume = 1;
    // 当前录音时间
    public int voiceTicks;

    // 语音翻译识别的文字
    public String recognizedText = "";

    /**
     * Target language type, 1 by default. It is sent to the language picker, the word screen and
     * the camera screen, replaced by a request 272 result, and reset to 1 when recording is
     * granted on the foreign-language button.
     */
    public int targetLanguageType = 1;

    // 当前的语音状态
    public int currentVoiceState;
    // 历史记录
    public ArrayList<TranslateResult> history = new ArrayList<>();

    // 重新翻译的 result
    public TranslateResult retranslateResult;

    /**
     * Set in initView. Later code calls setData and replaceItems on this inner adapter rather than
     * on the wrappers given to the RecyclerView.
     */
    public HistoryAdapter mViewAdapter;


    // 语音翻译请求
    public VoiceSlice audioTranslationRequest;

    /**
     * One builder is reused across presses, and each onFingerPress builds a fresh VoiceSlice from
     * it.
     */
    public final VoiceSlice.Builder audioTranslationBuilder = new VoiceSlice.Builder();
    /**
     * The recorder for the current press. It is released and replaced on every press and released
     * again in onDestroy, so at most one instance is held.
     */
    public AudioRecorder ttsClient;

    /**
     * Set by showRecognizedText when non-empty text arrives. Cleared by a too-short recording, by
     * a null or empty slice, and after the word screen is launched, and read by onStopRecord to
     * decide whether to launch it.
     */
    public boolean hasRecognizedText;
    /**
     * Lazily created map from view id to the view found for it, used by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Shared by both speech buttons, so the view that was touched decides the source language of
     * the recording.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Any view other than translate_say_cn counts as English, which means
            // translate_say_other.
            isEnglish = !Intrinsics.areEqual(view, (LinearLayout) _$_findCachedViewById(R.id.translate_say_cn));
            // The last action is stored, or -1 for a null event. The permission callback reads it
            // later and starts recording only if it is still 0, so a release that happens while
            // the permission prompt is open cancels the start.
            touchAction = event != null ? event.getAction() : -1;
            Integer action;
            if (event != null) {
                action = Integer.valueOf(event.getAction());
            } else {
                action = null;
            }

            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Recording starts only
            // through the permission callback. A release before permission is granted is ignored,
            // so no stop runs for a recording that never started.
            if (action != null && action == 0) {
                requestRecordPermission();
            } else if (action != null && (action == 1 || action == 3) && hasRecordPermission) {
                onFingerUp();
            }

            // Returning false leaves the event unconsumed after performClick has run.
            view.performClick();
            return false;
        }
    };

    /**
     * Posted 200 ms after permission is granted. onFingerUp removes it, so a release inside those
     * 200 ms cancels the recording before the recorder is created.
     */
    public final Runnable startVoiceRunnable = (Runnable) (new Runnable() {
        // Posting the activity itself starts run(), the 100 ms tick loop that feeds voiceTicks and
        // the time limit.
        @Override
        public final void run() {
            // 延迟200毫秒后开始录音，执行动画
            handler.post(TranslateActivity.this);

            if (isEnglish) {
                Analytics.INSTANCE.onEvent("click_translate_detail_english", null);
            } else {
                Analytics.INSTANCE.onEvent("click_translate_detail_chinese", null);
            }
            // The recorder is created and started before the panel and the animation become
            // visible.
            onFingerPress();
            QMUIConstraintLayout container = (QMUIConstraintLayout) _$_findCachedViewById(R.id.translate_voice_say_container);
            Intrinsics.checkExpressionValueIsNotNull(container, "translate_voice_say_container");
            container.setVisibility(View.VISIBLE);
            // State 2 marks that recording has begun. The permission callback set state 1 just
            // before this, and onFingerUp will set 3.
            currentVoiceState = 2;
            TextView sayText = (AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text);
            if (sayText != null) {
                sayText.setText(isEnglish ? AppNative.getString(R.string.translate_voice_speek_en_loading) : AppNative.getString(R.string.translate_voice_speek_cn_loading));
                sayText.setTextColor(ContextCompat.getColor(TranslateActivity.this, R.color.color_text_333333));
                Typeface typeface;
                // The panel prompt uses the platform default typeface when the app language is
                // foreign, and TypefaceHelper's regular face otherwise.
                if (LanguageHelper.isForeignLanguage()) {
                    typeface = Typeface.DEFAULT;
                } else {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = sayText.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    typeface = typefaceHelper.getRegularTypeface(context);
                }

                sayText.setTypeface(typeface);
            }

            FrameAnimationView frameAnimation = (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation);
            Intrinsics.checkExpressionValueIsNotNull(frameAnimation, "translate_voice_frame_animation");
            frameAnimation.setVisibility(View.VISIBLE);
        }
    });


    /**
     * Colours the label and icon of whichever button isEnglish selects. White marks a pressed
     * button, and false restores the blue text and the default icon.
     */
    public final void setVoiceHighlight(boolean isWhite) {
        int textColor;
        if (isWhite) {
            textColor = R.color.white;
        } else {
            textColor = R.color.color_text_0368D9;
        }
        int imageSrc;
        if (isWhite) {
            imageSrc = R.drawable.voice_white;
        } else {
            imageSrc = R.drawable.voice;
        }
        if (isEnglish) {
            ((AppTextView) _$_findCachedViewById(R.id.translate_say_other_msg)).setTextColor(AppNative.getColor(textColor));
            ((AppCompatImageView) _$_findCachedViewById(R.id.translate_say_other_iv)).setImageResource(imageSrc);
        } else {
            ((AppTextView) _$_findCachedViewById(R.id.translate_say_cn_msg)).setTextColor(AppNative.getColor(textColor));
            ((AppCompatImageView) _$_findCachedViewById(R.id.translate_say_cn_iv)).setImageResource(imageSrc);
        }
        return;
    }


    /**
     * Recorder callbacks can arrive off the main thread, so the view update is posted to the
     * main-thread executor. A null or empty text only clears hasRecognizedText and leaves
     * recognizedText and the panel as they were.
     */
    public final void showRecognizedText(final String text) {
        AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
            @Override
            public final void run() {
                if (text != null && 0 != text.length()) {
                    hasRecognizedText = true;
                    // Every ideographic full stop is removed before the text is stored and shown,
                    // so a recognized sentence ending in one is shown without it.
                    recognizedText = StringsKt.replace(text, "。", "", false);
                    TextView sayText = (AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text);
                    if (sayText != null) {
                        sayText.setText(recognizedText);
                        sayText.setTextColor(AppNative.getColor(R.color.color_0368D9));
                        Typeface typeface;
                        // Here a foreign app language gets the medium typeface while any other
                        // language gets the regular one, which differs from the choice made for
                        // the prompt text.
                        if (LanguageHelper.isForeignLanguage()) {
                            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                            Context context = sayText.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(context, "context");
                            typeface = typefaceHelper.getMediumTypeface(context);
                        } else {
                            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                            Context context = sayText.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(context, "context");
                            typeface = typefaceHelper.getRegularTypeface(context);
                        }

                        sayText.setTypeface(typeface);
                    }
                } else {
                    hasRecognizedText = false;
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }

    /**
     * Wires the result card, the language picker, the text input, the camera button and both
     * speech buttons.
     */
    @Override
    public void initListener() {
        ((LinearLayout) _$_findCachedViewById(R.id.translate_result)).setOnLongClickListener((new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // The long press copies the target text of the last result returned with request
                // 273. It does nothing when there is no result yet, and it always returns true to
                // consume the press.
                TranslateResult result = retranslateResult;
                if (result != null) {
                    ClipboardHelper clipboardHelper = ClipboardHelper.INSTANCE;
                    Intrinsics.checkExpressionValueIsNotNull(view, "view");
                    clipboardHelper.copyText(view, result.getTargetText());
                }

                return true;
            }
        }));

        //语言切换
        AppTextView languageOther = (AppTextView) _$_findCachedViewById(R.id.translate_language_other);
        Intrinsics.checkExpressionValueIsNotNull(languageOther, "translate_language_other");
        // The label and its icon both open the language picker with request code 272 and the
        // current target type. onActivityResult handles the reply.
        ViewUtilsKt.onClick(languageOther, 1000L, new Function0() {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                TranslateLanguageActivity.Companion.start(TranslateActivity.this, 272, targetLanguageType);
            }
        });
        AppCompatImageView languageOtherIcon = (AppCompatImageView) _$_findCachedViewById(R.id.translate_language_other_iv);
        Intrinsics.checkExpressionValueIsNotNull(languageOtherIcon, "translate_language_other_iv");
        ViewUtilsKt.onClick(languageOtherIcon, 1000L, new Function0() {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                TranslateLanguageActivity.Companion.start(TranslateActivity.this, 272, targetLanguageType);
            }
        });

        //输入文字
        TextView inputMsg = (TextView) _$_findCachedViewById(R.id.translate_input_msg);
        Intrinsics.checkExpressionValueIsNotNull(inputMsg, "translate_input_msg");
        ViewUtilsKt.onClick(inputMsg, 1000L, new Function0() {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            // The text path hides the voice panel and opens the same word screen as the voice
            // path, with request code 273 and empty text.
            public final void invoke_2() {
                QMUIConstraintLayout container = (QMUIConstraintLayout) _$_findCachedViewById(R.id.translate_voice_say_container);
                Intrinsics.checkExpressionValueIsNotNull(container, "translate_voice_say_container");
                container.setVisibility(View.GONE);
                TranslateWordsActivity.Companion.launch(TranslateActivity.this, 273, targetLanguageType, "");
            }
        });

        //摄像头
        AppCompatImageView iv = (AppCompatImageView) _$_findCachedViewById(R.id.translate_input_camera);
        Intrinsics.checkExpressionValueIsNotNull(iv, "translate_input_camera");
        ViewUtilsKt.onClick(iv, 1000L, new Function0() {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            // The camera screen is started without a request code, so no result from it comes back
            // through onActivityResult.
            public final void invoke_2() {
                Analytics.INSTANCE.onEvent("click_translate_detail_camera", null);
                TranslateCameraActivity.Companion.start(TranslateActivity.this, targetLanguageType);
            }
        });

        ((LinearLayout) _$_findCachedViewById(R.id.translate_say_cn)).setOnTouchListener(this.touchListener);
        ((LinearLayout) _$_findCachedViewById(R.id.translate_say_other)).setOnTouchListener(this.touchListener);
    }

    /**
     * Styles the title bar and result texts, builds the history list, and shows either the stored
     * history or the empty message.
     */
    @Override
    public void initView() {
        //状态栏颜色修正
        setTransparentImmersionBar(null);

        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        TextView centerTxt = titleBar.getCenterTxt();
        if (centerTxt != null) {
            centerTxt.setTextColor(Color.WHITE);
        }

        centerTxt = titleBar.getCenterTxt();
        if (centerTxt != null) {
            Typeface typeface;
            if (LanguageHelper.isForeignLanguage()) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                typeface = typefaceHelper.getBoldTypeface((Context) TranslateActivity.this);
            }

            centerTxt.setTypeface(typeface);
        }

        titleBar.getBackIv().setImageResource(R.drawable.ic_back_white);
        // Auto-size is turned on first, then given a uniform range of 10–14 sp in steps of 2, so
        // the sizes are 10, 12 and 14 sp.
        TextViewCompat.setAutoSizeTextTypeWithDefaults((AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text), 10, 14, 2, TypedValue.COMPLEX_UNIT_SP);
        PullToRefreshRecyclerView cycleRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(cycleRecyclerView, "recyclerView");
        // The HistoryAdapter is wrapped in a WrapperAdapter, which is wrapped in a
        // LoadMoreAdapter2, and only the outermost wrapper is set on the RecyclerView.
        mViewAdapter = new HistoryAdapter(cycleRecyclerView);
        PullToRefreshRecyclerView recyclerView;
        if ((recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView)) != null) {
            Context context;
            WrapperAdapter wrapperAdapter = new WrapperAdapter(mViewAdapter);
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(wrapperAdapter, false, false);
            recyclerView.setAdapter(loadMoreAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context = recyclerView.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // The layout is vertical and not reversed, so item 0 is drawn at the top. The
            // newest-first order comes from reversing the list below.
            layoutManager.setReverseLayout(false);

            recyclerView.setLayoutManager(layoutManager);
        }


        TextView resultText = (TextView) _$_findCachedViewById(R.id.translate_result_source_text);
        Intrinsics.checkExpressionValueIsNotNull(resultText, "translate_result_source_text");
        resultText.setTypeface(TypefaceHelper.INSTANCE.getMediumTypeface((Context) TranslateActivity.this));
        resultText = (TextView) _$_findCachedViewById(R.id.translate_result_target_text);
        Intrinsics.checkExpressionValueIsNotNull(resultText, "translate_result_target_text");
        resultText.setTypeface(TypefaceHelper.INSTANCE.getLightTypeface((Context) TranslateActivity.this));

        // The list returned by getHistory is stored in the field and then reversed in place. For
        // example, a stored order A, B, C is shown as C, B, A.
        ArrayList<TranslateResult> history = TranslateHistoryModel.INSTANCE.getHistory();
        this.history = history;
        // A non-empty history hides the translate_msg block and shows the list. A null or empty
        // history does the opposite.
        if (history != null && !history.isEmpty() && history.size() > 0) {
            LinearLayout msg = (LinearLayout) _$_findCachedViewById(R.id.translate_msg);
            Intrinsics.checkExpressionValueIsNotNull(msg, "translate_msg");
            msg.setVisibility(View.GONE);
            PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(rv, "recyclerView");
            rv.setVisibility(View.VISIBLE);
            // 最新的记录显示在前面
            CollectionsKt.reverse(history);
            mViewAdapter.setData(history);
            mViewAdapter.notifyDataSetChanged();
        } else {
            LinearLayout msg = (LinearLayout) _$_findCachedViewById(R.id.translate_msg);
            Intrinsics.checkExpressionValueIsNotNull(msg, "translate_msg");
            msg.setVisibility(View.VISIBLE);
            PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(rv, "recyclerView");
            rv.setVisibility(View.GONE);
        }

    }

    /**
     * No intent extras are read for this screen.
     */
    @Override
    public void retriveIntent() {
    }

    @Override
    public void requestData(boolean isLoading) {

    }

    /**
     * Only checks that response is non-null. No network response changes this screen.
     */
    @Override
    public void setupView(int action, boolean success, BaseResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
    }

    @Override
    public void reSubmitData() {
    }


    /**
     * Runs on every ACTION_DOWN, so each press goes through RecordPermissionCallback, which
     * decides whether recording starts.
     */
    public final void requestRecordPermission() {
        String permissionTip = getString(R.string.permission_access_audio);
        PermissionUtils2.requestPermissions(this, CollectionsKt.listOf("android.permission.RECORD_AUDIO"), CollectionsKt.listOf(permissionTip), null, false, false, 3, new RecordPermissionCallback());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent it) {
        super.onActivityResult(requestCode, resultCode, it);

        // 语言选择器
        if (requestCode == 272 && resultCode == RESULT_OK) {
            if (it != null) {
                // A reply without the extra falls back to type 1, which is also the field's
                // starting value.
                this.targetLanguageType = it.getIntExtra("PARAM_LANGUAGE_TYPE", 1);
                // The analytics event and the visible label are both derived from the new type
                // through ExchangeLanguageUtil.
                Analytics.INSTANCE.onEvent("click_translate_detail_language", MapsKt.mapOf(TuplesKt.to("type", ExchangeLanguageUtil.getMsgFromType(this.targetLanguageType).getLanguageLangStr())));
                AppTextView languageText = (AppTextView) _$_findCachedViewById(R.id.translate_language_other);
                Intrinsics.checkExpressionValueIsNotNull(languageText, "translate_language_other");
                languageText.setText(ExchangeLanguageUtil.getMsgFromType(this.targetLanguageType).getLanguageName());
            }

            //翻译结果
        } else if (requestCode == 273 && resultCode == RESULT_OK) {
            if (it != null) {
                // Scrolls to the top so the result card that is about to be shown is in view.
                NestedScrollView scrollView = (NestedScrollView) _$_findCachedViewById(R.id.scroll_view);
                scrollView.scrollTo(0, 0);
                // Replaces the result that the long-press copy reads. A reply with no param_result
                // extra leaves the screen unchanged.
                this.retranslateResult = (TranslateResult) it.getParcelableExtra("param_result");
                TranslateResult result = this.retranslateResult;
                if (result != null) {
                    LinearLayout lo2 = (LinearLayout) _$_findCachedViewById(R.id.translate_result);
                    Intrinsics.checkExpressionValueIsNotNull(lo2, "translate_result");
                    lo2.setVisibility(View.VISIBLE);
                    LinearLayout lo3 = (LinearLayout) _$_findCachedViewById(R.id.translate_msg);
                    Intrinsics.checkExpressionValueIsNotNull(lo3, "translate_msg");
                    lo3.setVisibility(View.GONE);

                    PullToRefreshRecyclerView rv = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(rv, "recyclerView");
                    rv.setVisibility(View.VISIBLE);

                    TextView tv3 = (TextView) _$_findCachedViewById(R.id.translate_result_target_text);
                    Intrinsics.checkExpressionValueIsNotNull(tv3, "translate_result_target_text");
                    tv3.setText(result.getTargetText());
                    TextView sourceText = (TextView) _$_findCachedViewById(R.id.translate_result_source_text);
                    Intrinsics.checkExpressionValueIsNotNull(sourceText, "translate_result_source_text");
                    sourceText.setText(result.getSourceText());
                    // The history is read and reversed before addHistory runs, so the list handed
                    // to replaceItems is the one from before this result. An empty history skips
                    // replaceItems even though the list has already been made visible.
                    this.history = TranslateHistoryModel.INSTANCE.getHistory();
                    if (this.history != null && this.history.size() > 0) {
                        CollectionsKt.reverse(this.history);
                        this.mViewAdapter.replaceItems(this.history);
                    }

                    TranslateHistoryModel.INSTANCE.addHistory(result);
                }
            }
        }

    }


    /**
     * Removes both pending handler posts so no start or tick runs on a destroyed screen, then
     * releases the recorder.
     */
    @Override
    public void onDestroy() {
        setTransparentImmersionBar(null);
        handler.removeCallbacks(this.startVoiceRunnable);
        handler.removeCallbacks((Runnable) this);
        if (this.ttsClient != null) {
            AudioRecorder client = this.ttsClient;
            if (client != null) {
                client.release();
            }
        }

        super.onDestroy();
    }

    /**
     * A failed request is only logged. The panel, the state and the tick loop are left as they
     * are.
     */
    @Override
    public void onFailure(VoiceSlice failsrequest) {
        Log.e("customer", "" + failsrequest + " --");
    }

    /**
     * Builds a new request and recorder for one press. It runs on the handler thread, while the
     * recorder itself is started on a background executor.
     */
    public final void onFingerPress() {
        // The session id is refreshed through StringUtils.randomUuidOrDefault, which receives the
        // previous id, before it is given to the new recorder.
        this.mSessionId = StringUtils.randomUuidOrDefault(this.mSessionId);
        Intrinsics.checkExpressionValueIsNotNull(this.mSessionId, "StringUtil.getRandomNumber(mSessionId)");

        // Each press gets a new VoiceSlice with a new AudioRecordSource, built from the shared
        // builder.
        audioTranslationRequest = audioTranslationBuilder
                .setConfig(new AudioRecordSource())
                .build();

        // A new VadConfig is built on every press and passed to start together with the request.
        VadConfig vadConfig = new VadConfig.Builder().setFirstTimeout(2000).setVolumeThreshold(80).setGain(2.5f).build();

        // The previous recorder is released first, so a new press never leaves an older one
        // running alongside it.
        if (ttsClient != null) {
            ttsClient.release();
        }
        // The English button records "en" to be translated into "zh", and the other button records
        // "zh" into "en".
        ttsClient = isEnglish ? new AudioRecorder(this, this.mSessionId, "en", "zh") : new AudioRecorder(this, this.mSessionId, "zh", "en");

        // start runs on the CPU/IO executor. The field is read when the task runs, so it starts
        // whichever recorder is current at that moment.
        AppExecutors.INSTANCE.getCpuIO().execute(new Runnable() {
            @Override
            public final void run() {
                AudioRecorder client = ttsClient;
                if (client != null) {
                    client.start(audioTranslationRequest, TranslateActivity.this,
                            TranslateActivity.this, TranslateActivity.this, vadConfig);
                }

            }
        });
    }

    /**
     * 手指松开
     */
    public final void onFingerUp() {
        // A recording already ended by the time limit is not ended a second time.
        if (currentVoiceState == 3) {
            return;
        }
        //录音翻译
        setVoiceHighlight(false);
        // Fewer than 5 ticks means the recording lasted under about 500 ms after the 200 ms start
        // delay, counting 100 ms per tick. For example, a release at 3 ticks shows a toast and
        // clears hasRecognizedText, so onStopRecord does not open the word screen.
        if (voiceTicks < 5) {
            ToastUtils.INSTANCE.show(AppNative.getString(R.string.translate_camera_no_clear_tips));
            hasRecognizedText = false;
        }

        ((AppTextView) _$_findCachedViewById(R.id.translate_say_cn_msg)).setTextColor(AppNative.getColor(R.color.color_0368d9));

        // Cancels a start that is still pending and stops the tick loop, including the repost that
        // run() makes just before calling this method.
        handler.removeCallbacks(this.startVoiceRunnable);
        handler.removeCallbacks((Runnable) this);

        voiceTicks = 0;
        // Ticks are reset for the next press. State 3 blocks a second stop until the permission
        // callback sets state 1 on a new press.
        currentVoiceState = 3;
        FrameAnimLoader.stopFrames((FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
        FrameAnimationView frameAnimation = (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation);
        Intrinsics.checkExpressionValueIsNotNull(frameAnimation, "translate_voice_frame_animation");
        frameAnimation.setVisibility(View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.translate_say_cn)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppExecutors.INSTANCE.getDiskIO().execute(new Runnable() {
                    @Override
                    public final void run() {
                        AudioRecorder client = ttsClient;
                        if (client != null) {
                            BaseSession session = audioTranslationRequest;
                            client.checkStatus(session != null ? session.getSessionId() : 0);
                        }

                    }
                });
                Log.e("TranslationLogger", "结束");
            }
        }, 800L);
    }

    @Override
    public void onFirstVoiceFlowTimeout(VoiceSlice voiceSlice) {
        Log.e("customer", "检测下一个语音流超时");
    }

    @Override
    public void onNextVoiceFlowTimeout(VoiceSlice voiceSlice) {
        Log.e("customer", "检测第一个语音流超时");
    }


    /**
     * Ignores null or empty text. Any other text updates the panel through showRecognizedText, the
     * same way a slice result does.
     */
    public void onSuccess(VoiceSlice voiceSlice, String result) {
        if (result == null || 0 == result.length()) {
            return;
        }

        showRecognizedText(result);
    }


    @Override
    public void onStartRecord(VoiceSlice request) {
        Log.e("customer", "开始录音");
    }

    /**
     * Hides the panel 500 ms after recording stops. The word screen opens only if recognized text
     * is still flagged, and then the text, the flag and mVolume are reset for the next press.
     */
    @Override
    public void onStopRecord(VoiceSlice voiceSlice) {
        Log.e("customer", "结束录音");

        TextView sayText = (AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text);
        if (sayText != null) {
            sayText.postDelayed((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    QMUIConstraintLayout container = (QMUIConstraintLayout) _$_findCachedViewById(R.id.translate_voice_say_container);
                    Intrinsics.checkExpressionValueIsNotNull(container, "translate_voice_say_container");
                    container.setVisibility(View.GONE);

                    if (hasRecognizedText) {
                        TranslateWordsActivity.Companion.launch(TranslateActivity.this, 273, targetLanguageType, recognizedText);
                        TextView text = (AppCompatTextView) _$_findCachedViewById(R.id.translate_voice_say_text);
                        Intrinsics.checkExpressionValueIsNotNull(text, "translate_voice_say_text");
                        text.setText("");
                        hasRecognizedText = false;
                        recognizedText = "";
                        // Resetting to 1 matches the starting value, so the next recording's
                        // level-1 callbacks play the low animation directly.
                        mVolume = 1;
                    }

                }
            }), 500L);
        }

    }

    @Override
    public void onSliceSuccess(VoiceSlice voiceSlice, TranslationResult result, int seq) {
        Log.e("customer", "返回语音分片的识别结果--" + (result != null ? result.getTranslation() : null));
        showRecognizedText(result != null ? result.getTranslation() : null);
    }


    /**
     * Segment, flow and start callbacks below only log and do not touch any state.
     */
    public void onSegmentSuccess(VoiceSlice voiceSlice, TranslationResult result, int seq) {
        Log.e("customer", "返回语音流的识别结果--" + (result != null ? result.getTranslation() : null));
    }

    public void onVoiceFlowFinishTranslation(VoiceSlice voiceSlice, int seq) {
        Log.e("customer", "第" + seq + "个语音流结束识别");
    }


    @Override
    public void onVoiceFlowFinish(VoiceSlice voiceSlice, int seq) {
        Log.e("customer", "第" + seq + "个语音流结束");
    }

    @Override
    public void onVoiceFlowStart(VoiceSlice voiceSlice, int seq) {
        Log.e("customer", "第seq个语音流开始识别");
    }

    @Override
    public void onVoiceFlowStartTranslation(VoiceSlice voiceSlice, int seq) {
        Log.e("customer", "第" + seq + "个语音流开始");
    }

    @Override
    public void onVoiceVolume(final VoiceSlice voiceSlice, final int volume) {
        AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
            @Override
            public final void run() {
                updateVolumeIndicator(volume);
            }
        });
    }


    @Override
    public void run() {
        ++this.voiceTicks;
        this.handler.postDelayed((Runnable) this, 100L);
        if (this.voiceTicks > 150) {
            BuglyLog.e("TranslationLogger", "计时时间:" + voiceTicks);
            this.onFingerUp();
        }

    }


    /**
     * Maps sample + 1 to four levels: -1 gives 0; 0 and 1 give 1 (as does anything below -1); 2
     * and 3 give 2; 4 and up give 3. For example, a sample of 3 gives 4, which is less than 5, so
     * the level is 2.
     */
    public final void updateVolumeIndicator(int sample) {
        Log.e("customer", "语音音量回调" + sample);

        // 音量分为 0-3 四档
        int newLevel = 0;
        if (sample + 1 == 0) {
            newLevel = 0;
        } else if (sample + 1 < 3) {
            newLevel = 1;
        } else if (sample + 1 < 5) {
            newLevel = 2;
        } else {
            newLevel = 3;
        }

        // The low animation plays on every callback while the level stays at 1. The animation is
        // only replaced or stopped when the level changes from mVolume.
        if (newLevel == 1 && mVolume == 1) {
            FrameAnimLoader.playLowVoice((Context) this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
        }
        // A level change stops the current frames, shows the view and plays the animation for the
        // new level. Level 0 instead hides the view 100 ms later.
        if (mVolume != newLevel) {
            mVolume = newLevel;
            FrameAnimLoader.stopFrames((FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
            FrameAnimationView frameAnimation = (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation);
            Intrinsics.checkExpressionValueIsNotNull(frameAnimation, "translate_voice_frame_animation");
            frameAnimation.setVisibility(View.VISIBLE);
            if (newLevel != 0) {
                if (newLevel != 1) {
                    if (newLevel != 2) {
                        if (newLevel == 3) {
                            Log.e("customer", "----------------高音量，语音音量回调" + sample);
                            FrameAnimLoader.playHighVoice((Context) this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
                        }
                    } else {
                        Log.e("customer", "-------中音量，语音音量回调" + sample);
                        FrameAnimLoader.playMidVoice((Context) this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
                    }
                } else {
                    Log.e("customer", "低音量，语音音量回调" + sample);
                    FrameAnimLoader.playLowVoice((Context) this, (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
                }
            } else {
                FrameAnimationView anim = (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation);
                anim.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        FrameAnimLoader.stopFrames((FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation));
                        FrameAnimationView hiddenAnimation = (FrameAnimationView) _$_findCachedViewById(R.id.translate_voice_frame_animation);
                        Intrinsics.checkExpressionValueIsNotNull(hiddenAnimation, "translate_voice_frame_animation");
                        hiddenAnimation.setVisibility(View.GONE);
                    }
                }, 100L);
            }
        }
    }


    /**
     * Each id is looked up with findViewById once and then served from the map. An id that finds
     * no view stores null, which reads back as a miss, so it is looked up again next time.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    // 语音翻译录音权限回调
    final class RecordPermissionCallback extends Lambda implements Function2 {
        @Override
        public Object invoke(Object grantedPermissions, Object deniedPermissions) {
            this.invoke((List) grantedPermissions, (List) deniedPermissions);
            return Unit.INSTANCE;
        }

        /**
         * Permission counts as granted only when the denied list is empty. Recording setup then
         * runs only if the last touch action is still 0, meaning the finger is still down, so a
         * release during the prompt ends the press with nothing started.
         */
        public final void invoke(List grantedPermissions, List deniedPermissions) {
            Intrinsics.checkParameterIsNotNull(grantedPermissions, "<anonymous parameter 0>");
            Intrinsics.checkParameterIsNotNull(deniedPermissions, "denied");
            hasRecordPermission = deniedPermissions.isEmpty() ? true : false;
            if (deniedPermissions.isEmpty()) {
                Log.e("TranslationLogger", "授权成功 " + hasRecordPermission);
                if (touchAction == 0) {
                    if (isEnglish) {
                        // Pressing the English button sets the target back to type 1 and refreshes
                        // the language label.
                        targetLanguageType = 1;
                        AppTextView languageText = (AppTextView) _$_findCachedViewById(R.id.translate_language_other);
                        Intrinsics.checkExpressionValueIsNotNull(languageText, "translate_language_other");
                        languageText.setText(ExchangeLanguageUtil.getMsgFromType(targetLanguageType).getLanguageName());
                    }
                    // 延迟200毫秒，执行动画
                    setVoiceHighlight(true);
                    currentVoiceState = 1;
                    // State 1 marks the press as accepted. The 200 ms delay lets a quick release
                    // cancel the start before anything is recorded.
                    handler.postDelayed(startVoiceRunnable, 200L);
                }
            } else {
                Log.e("TranslationLogger", "授权失败 " + hasRecordPermission);
            }

        }

        RecordPermissionCallback() {
            // The arity of 2 matches the two permission lists that invoke receives.
            super(2);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null context does nothing. Otherwise the activity starts with no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                ActivityLauncher.startActivity(context, TranslateActivity.class, new Pair[0], 0);
            }

        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
