package com.torbetix.app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.utils.unimp.LotterdataBean;
import com.torbetix.app.utils.unimp.UniMenuActivity;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.translate.TranslateActivity;
import com.torbetix.app.translate.TranslateCameraActivity;
import com.torbetix.app.translate.TranslateLanguageActivity;
import com.torbetix.app.translate.TranslateWordsActivity;
import backend.BackendStub;

/** Jobs of issue 16: AI assistant, customer service, translation. */
public class AiJobsTest extends JobTest {

    /** Clicks the list row (or view) that shows the text. */
    static void clickText(Activity activity, String text) {
        shown(activity);
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void customerServiceWelcomesAndAnswers() {
        CustomerServiceActivity.start(RuntimeEnvironment.getApplication());
        CustomerServiceActivity activity = nextActivity(CustomerServiceActivity.class);
        waitFor("the greeting and hot questions", () -> shown(activity).contains("How can I contact guest services?"));
        assertTrue(shown(activity).contains("Hello, I am the park assistant. How can I help?"));
        assertTrue(shown(activity).contains("What are the opening hours?"));

        // an empty question is not sent
        clickText(activity, "Send");
        assertEquals(activity.getString(R.string.customer_service_input_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.messageAdapter.getItems().size());

        // a question that two answers share: offered as a list to pick from
        ((EditText) activity.findViewById(R.id.secretary_input_text)).setText("ticket");
        activity.findViewById(R.id.customer_service_send).performClick();
        waitFor("the questions sharing the answer", () -> shown(activity).contains("Can I refund a ticket?"));
        assertTrue(shown(activity).contains("ticket"));

        // picking one of them asks it: the image-and-text answer is shown
        clickText(activity, "How do I buy tickets?");
        waitFor("the answer", () -> shown(activity).contains("Buy tickets in the app"));

        // thumbs up on the list of questions: the feedback reaches the service
        RecyclerView rv = activity.findViewById(R.id.customer_service_rv);
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.thumbs_up).performClick();
        waitFor("the feedback", () -> !BackendStub.state().table("ai_feedback").isEmpty());
        Map<?, ?> feedback = (Map<?, ?>) BackendStub.state().table("ai_feedback").values().iterator().next();
        assertEquals("ticket", feedback.get("question"));
    }

    @Test
    public void translateTextInAChosenLanguage() {
        TranslateActivity.Companion.start(RuntimeEnvironment.getApplication());
        TranslateActivity translate = nextActivity(TranslateActivity.class);

        // choose Japanese as the other language
        translate.findViewById(R.id.translate_language_other).performClick();
        TranslateLanguageActivity languages = nextActivity(TranslateLanguageActivity.class);
        clickText(languages, languages.getString(R.string.translator_japanese));
        assertTrue(languages.isFinishing());
        shadowOf(translate).receiveResult(shadowOf(translate).getNextStartedActivityForResult().intent,
                shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        assertEquals(translate.getString(R.string.translator_japanese),
                ((TextView) translate.findViewById(R.id.translate_language_other)).getText().toString());

        // type words: an empty field sends nothing, "hello park" comes back translated
        translate.findViewById(R.id.translate_input_msg).performClick();
        TranslateWordsActivity words = nextActivity(TranslateWordsActivity.class);
        EditText input = words.findViewById(R.id.edit_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertTrue(!words.isFinishing());
        input.setText("hello park");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the translation", words::isFinishing);
        shadowOf(translate).receiveResult(shadowOf(translate).getNextStartedActivityForResult().intent,
                shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        assertEquals("你好 乐园", ((TextView) translate.findViewById(R.id.translate_result_target_text)).getText().toString());
        assertEquals("hello park", ((TextView) translate.findViewById(R.id.translate_result_source_text)).getText().toString());
    }

    @Test
    public void aiScanRecognisesTheScene() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AiActivity.start(RuntimeEnvironment.getApplication());
        AiActivity ai = nextActivity(AiActivity.class);
        shown(ai);
        // the camera is a stand-in: its picture is what the app uploads
        ai.findViewById(R.id.activity_ai_scan_scenery).performClick();
        waitFor("the result screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ResultActivity result = nextActivity(ResultActivity.class);
        // the photo the camera took went up; the scene the stand-in recognised in it (it picks by the
        // picture's bytes) is shown with its introduction
        String screen = shown(result);
        assertTrue(screen, screen.contains("Castle Square | ") && screen.contains("The square in front of the castle.")
                || screen.contains("Lagoon | ") && screen.contains("The lake at the heart of the park."));
    }

    @Test
    public void translateTheTextInAPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TranslateActivity.Companion.start(RuntimeEnvironment.getApplication());
        TranslateActivity translate = nextActivity(TranslateActivity.class);
        translate.findViewById(R.id.translate_input_camera).performClick();
        TranslateCameraActivity camera = nextActivity(TranslateCameraActivity.class);
        ShadowLooper.idleMainLooper();

        // the camera stand-in's photo goes up; the word the stand-in read in it is drawn over the photo
        camera.findViewById(R.id.activity_translate_take).performClick();
        ViewGroup result = camera.findViewById(R.id.activity_translate_camera_result);
        waitFor("the translated text", () -> result.getChildCount() > 2);
        String label = ((TextView) result.getChildAt(2)).getText().toString();
        assertTrue(label, java.util.List.of("hello", "thank you", "ticket", "park", "toilet", "photo", "water", "castle")
                .contains(label));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.translate_bottom_container).getVisibility());
    }

    @Test
    public void miniAppMenuSharesTheLottery() {
        // what the mini-app host hands over when the mini-app asks to share (UniMpSdkUtils.shareAction)
        LotterdataBean lottery = new LotterdataBean("https://localhost/img/lottery.png", "https://localhost/img/lottery-wx.png",
                "Summer lucky draw", "pages/lottery/index", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniMenuActivity.class).putExtra("lotterbean", lottery);
        UniMenuActivity menu = Robolectric.buildActivity(UniMenuActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ShareDialog dialog = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog) dialog = (ShareDialog) f;
        }
        assertTrue("the share sheet is open", dialog != null && dialog.getView() != null);

        // a poster share opens the poster page with the lottery's title, picture and mini-app page
        dialog.requireView().findViewById(R.id.poster).performClick();
        ShadowLooper.idleMainLooper();
        Intent poster = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Summer lucky draw", poster.getStringExtra("param_title"));
        assertEquals("Lottery", poster.getStringExtra("param_page_type"));
        assertEquals("https://localhost/img/lottery.png", poster.getStringExtra("param_image_url"));
        assertEquals("pages/lottery/index", ((ShareInfo) poster.getSerializableExtra("param_share_info")).getPath());
    }

    @Test
    public void volumeScreenShowsTheLevel() {
        // the volume screen shows the level the slider is set to
        com.torbetix.app.translate.ControlVolumeActivity volume =
                Robolectric.buildActivity(com.torbetix.app.translate.ControlVolumeActivity.class).setup().get();
        ((android.widget.SeekBar) volume.findViewById(R.id.number_seek)).setProgress(4);
        assertEquals("语音音量回调4", ((TextView) volume.findViewById(R.id.translate_voice_say_text)).getText().toString());
        assertEquals(2, volume.currentLevel);
        ((android.widget.SeekBar) volume.findViewById(R.id.number_seek)).setProgress(9);
        assertEquals("语音音量回调9", ((TextView) volume.findViewById(R.id.translate_voice_say_text)).getText().toString());
        assertEquals(3, volume.currentLevel);
    }

    /** The microphone: a tone of the given pitch for a second after a short silence, then silence, at its real pace. */
    static void speak(int hz) {
        long[] at = {0};
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(record -> new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, at[0]++) {
                    boolean voiced = at[0] >= 4000 && at[0] < 20000;
                    data[offset + i] = voiced ? (short) (8000 * Math.sin(2 * Math.PI * hz * at[0] / 16000.0)) : 0;
                }
                try {
                    Thread.sleep(size / 16); // a microphone gives 16 samples a millisecond
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @Test
    public void speechIsRecognisedIntoTheInput() {
        System.setProperty("app.translatorUrl", BackendStub.baseUrl() + "service/api");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        TTSDemoActivity tts = Robolectric.buildActivity(TTSDemoActivity.class).setup().get();
        EditText input = tts.findViewById(R.id.secretary_input_text);
        com.torbetix.app.ai.widget.RecordAudioBtn record = tts.findViewById(R.id.customer_service_record_audio);

        // hold the button and say "hello" (a 0 Hz band word) then, on a second press, "park" (600 Hz)
        speak(1);
        record.listener.onFingerPress();
        waitFor("the first words", () -> input.getText().length() > 0);
        assertEquals("hello", input.getText().toString());
        record.listener.onFingerUp();
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
        tts.findViewById(R.id.customer_service_voice_empty).performClick();
        assertEquals("", input.getText().toString());

        speak(600);
        record.listener.onFingerPress();
        waitFor("the second words", () -> input.getText().length() > 0);
        assertEquals("park", input.getText().toString());
        record.listener.onFingerUp();
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
    }

    @Test
    public void speechOnTheTranslateScreenGoesToTranslation() {
        System.setProperty("app.translatorUrl", BackendStub.baseUrl() + "service/api");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        TranslateActivity.Companion.start(RuntimeEnvironment.getApplication());
        TranslateActivity translate = nextActivity(TranslateActivity.class);
        View english = translate.findViewById(R.id.translate_say_other);

        // a press too short to say anything: "not clear", nothing goes on, the microphone is freed
        speak(600);
        english.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        english.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(translate.getString(R.string.translate_camera_no_clear_tips), ShadowToast.getTextOfLatestToast());
        waitFor("the microphone free again", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !app.audio.source.AudioRecordSource.started;
        });
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // hold the English button and say "park" (600 Hz); the time the button is held passes on the screen's clock;
        // on release the words heard go to the words screen, ready to translate
        speak(600);
        english.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        waitFor("the words heard", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return translate.hasRecognizedText && translate.voiceTicks >= 5;
        });
        english.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("the words screen", () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        TranslateWordsActivity words = nextActivity(TranslateWordsActivity.class);
        assertEquals("park", ((EditText) words.findViewById(R.id.edit_input)).getText().toString());
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
    }
}
