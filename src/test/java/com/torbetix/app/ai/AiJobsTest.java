package com.torbetix.app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import java.util.function.BooleanSupplier;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.torbetix.app.JobTest;
import com.torbetix.app.helpfeedback.HelpFeedbackActivity;
import com.torbetix.app.ui.MainActivity;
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

/** Jobs of the AI assistant, customer service, translation. */
public class AiJobsTest extends JobTest {

    /** A user's finger held down on the view (at the centre of where it shows), as tap presses it; release lifts it there. */
    static float[] hold(View view) {
        layOut((Activity) view.getContext());
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(view.getGlobalVisibleRect(seen) && view.getWidth() > 0 && view.getHeight() > 0);
        float[] at = {seen.exactCenterX(), seen.exactCenterY(), android.os.SystemClock.uptimeMillis()};
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain((long) at[2], (long) at[2],
                android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        return at;
    }

    static void release(View view, float[] at) {
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain((long) at[2], android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    /** The service's answer reads whole on the screen, its picture beside it as small as the welcome's (36 dp). */
    static void readsBesideASmallPicture(Activity chat, View answer, String words) {
        TextView said = findText(chat, words);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(words + " is cut off", said.getGlobalVisibleRect(seen) && seen.height() == said.getHeight());
        assertEquals(Math.round(36 * chat.getResources().getDisplayMetrics().density),
                answer.findViewById(R.id.item_customer_avatar).getHeight());
    }

    @Test
    public void customerServiceWelcomesAndAnswers() throws java.io.IOException {
        // the mine tab's help and feedback, then its customer service button
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tap(main.findViewById(R.id.fragment_mine_feedback_view));
        HelpFeedbackActivity help = nextActivity(HelpFeedbackActivity.class);
        tap(help.findViewById(R.id.ai_service));
        CustomerServiceActivity chat = nextActivity(CustomerServiceActivity.class);
        awaitText(chat, "How can I contact guest services?");
        assertTrue(shown(chat).contains("Hello, I am the park assistant. How can I help?"));
        assertTrue(shown(chat).contains("What are the opening hours?"));

        // an empty question is not sent
        tap(chat.findViewById(R.id.customer_service_send));
        assertEquals(chat.getString(R.string.customer_service_input_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.messageAdapter.getItems().size());

        // a question that two answers share: offered as a list to pick from
        type(chat.findViewById(R.id.secretary_input_text), "ticket");
        tap(chat.findViewById(R.id.customer_service_send));
        awaitText(chat, "Can I refund a ticket?");

        // thumbs down on the list of questions: the feedback reaches the service
        RecyclerView rv = chat.findViewById(R.id.customer_service_rv);
        tap(rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.thumbs_down));
        waitFor("the feedback", () -> !BackendStub.state().table("ai_feedback").isEmpty());
        Map<?, ?> feedback = (Map<?, ?>) BackendStub.state().table("ai_feedback").values().iterator().next();
        assertEquals("ticket", feedback.get("question"));

        // picking one of them asks it: the image-and-text answer is shown
        tapText(chat, "How do I buy tickets?");
        awaitText(chat, "Buy tickets in the app");

        // a second question gets its own answer below
        type(chat.findViewById(R.id.secretary_input_text), "When are the opening hours?");
        tap(chat.findViewById(R.id.customer_service_send));
        awaitText(chat, "The park opens at 09:00 and closes at 21:00.");

        // thumbs down on that answer: the service takes it for the session it answered in
        RecyclerView.ViewHolder answer = rv.findViewHolderForAdapterPosition(chat.messageAdapter.getItems().size() - 1);
        readsBesideASmallPicture(chat, answer.itemView.findViewById(R.id.customer_default), "The park opens at 09:00 and closes at 21:00.");
        tap(answer.itemView.findViewById(R.id.customer_default).findViewById(R.id.thumbs_down));
        waitFor("the second feedback", () -> BackendStub.state().table("ai_feedback").size() == 2);
        assertTrue(BackendStub.state().table("ai_feedback").values().stream()
                .anyMatch(f -> "When are the opening hours?".equals(((Map<?, ?>) f).get("question"))));

        // an answer of links reads beside the small picture too
        type(chat.findViewById(R.id.secretary_input_text), "Can I refund a ticket?");
        tap(chat.findViewById(R.id.customer_service_send));
        awaitText(chat, "Refund rules");
        readsBesideASmallPicture(chat, rv.findViewHolderForAdapterPosition(chat.messageAdapter.getItems().size() - 1)
                .itemView.findViewById(R.id.customer_url_list), "Refund rules");
        screenshot();
    }

    /** The user picks the language to translate into on the translate screen. */
    static void chooseLanguage(TranslateActivity translate, String language) {
        tap(translate.findViewById(R.id.translate_language_other));
        TranslateLanguageActivity languages = nextActivity(TranslateLanguageActivity.class);
        tapText(languages, language);
        waitFor("the language chosen", () -> language.contentEquals(
                ((TextView) translate.findViewById(R.id.translate_language_other)).getText()));
    }

    /** The user types the words on the words screen and sends them with the keyboard's action key. */
    static void translateWords(TranslateActivity translate, String text) {
        tap(translate.findViewById(R.id.translate_input_msg));
        TranslateWordsActivity words = nextActivity(TranslateWordsActivity.class);
        EditText input = words.findViewById(R.id.edit_input);
        type(input, text);
        pressKeyboardAction(input);
        waitFor("the translation", () -> text.contentEquals(
                ((TextView) translate.findViewById(R.id.translate_result_source_text)).getText()));
    }

    @Test
    public void translateTextInAChosenLanguage() throws java.io.IOException {
        MainActivity main = openApp();
        tapText(main, "Translate");
        TranslateActivity translate = nextActivity(TranslateActivity.class);

        // an empty field sends nothing: the words screen stays
        tap(translate.findViewById(R.id.translate_input_msg));
        TranslateWordsActivity empty = nextActivity(TranslateWordsActivity.class);
        tap(empty.findViewById(R.id.edit_input));
        pressKeyboardAction(empty.findViewById(R.id.edit_input));
        waitShown("a moment", () -> true);
        assertTrue(!empty.isFinishing());
        pressBack(empty);

        // into Japanese, then into Korean
        chooseLanguage(translate, translate.getString(R.string.translator_japanese));
        translateWords(translate, "hello park");
        assertEquals("こんにちは 公園", ((TextView) translate.findViewById(R.id.translate_result_target_text)).getText().toString());

        chooseLanguage(translate, translate.getString(R.string.translator_korean));
        translateWords(translate, "thank you");
        assertEquals("감사합니다", ((TextView) translate.findViewById(R.id.translate_result_target_text)).getText().toString());
        screenshot();
    }

    @Test
    public void aiScanRecognisesTheScene() throws java.io.IOException {
        MainActivity main = openApp();
        tapText(main, "AI scan");
        AiActivity ai = nextActivity(AiActivity.class);
        // the screen asks for the camera as it opens; the user allows it
        answerPermissions(ai, true);
        // the camera is a stand-in: its picture is what the app uploads
        tap(ai.findViewById(R.id.activity_ai_scan_scenery));
        ResultActivity result = nextActivityWhenStarted(ResultActivity.class);
        // the photo the camera took went up; the scene the stand-in recognised in it (it picks by the
        // picture's bytes) is shown with its introduction
        String screen = shown(result);
        assertTrue(screen, screen.contains("Castle Square | ") && screen.contains("The square in front of the castle.")
                || screen.contains("Lagoon | ") && screen.contains("The lake at the heart of the park."));
        screenshot();
    }

    @Test
    public void aScanOfAnUnknownCodeSaysWhichCode() throws Exception {
        logIn("13800000001");
        MainActivity main = openApp();
        tap(main.findViewById(R.id.fragment_home_search_scan));
        AiScanActivity scan = nextActivity(AiScanActivity.class);
        answerPermissions(scan, true);

        // the user picks a picture of a code that is not the park's from the album (the system's picker answers);
        // the app was allowed to read the album before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        pickQrPicture(scan, R.id.activity_ai_photo, "TICKET-42");
        awaitText(scan, "The code TICKET-42 is not a park code");
        screenshot();
    }

    @Test
    public void translateTheTextInAPhoto() throws java.io.IOException {
        MainActivity main = openApp();
        tapText(main, "Translate");
        TranslateActivity translate = nextActivity(TranslateActivity.class);
        chooseLanguage(translate, translate.getString(R.string.translator_japanese));
        tap(translate.findViewById(R.id.translate_input_camera));
        TranslateCameraActivity camera = nextActivity(TranslateCameraActivity.class);
        if (shadowOf(camera).getLastRequestedPermission() != null) {
            answerPermissions(camera, true);
        }

        // the camera stand-in's photo goes up; the word the stand-in read in it is drawn over the photo
        tap(camera.findViewById(R.id.activity_translate_take));
        ViewGroup result = camera.findViewById(R.id.activity_translate_camera_result);
        waitFor("the translated text", () -> result.getChildCount() > 2);
        String label = ((TextView) result.getChildAt(2)).getText().toString();
        assertTrue(label, java.util.List.of("こんにちは", "ありがとう", "チケット", "公園", "トイレ", "写真", "水", "城")
                .contains(label));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.translate_bottom_container).getVisibility());
        screenshot();
    }

    @Test
    public void miniAppMenuSharesTheLottery() throws java.io.IOException {
        // what the mini-app host hands over when the mini-app asks to share: UniMpSdkUtils.shareAction starts the
        // menu through the host (DCUniMPSDK.startActivityForUniMPTask), the only way the app reaches it
        LotterdataBean lottery = new LotterdataBean("https://localhost/img/lottery.png", "https://localhost/img/lottery-wx.png",
                "Summer lucky draw", "pages/lottery/index", null);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), UniMenuActivity.class)
                .putExtra("lotterbean", lottery).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        UniMenuActivity menu = nextActivity(UniMenuActivity.class);
        ShareDialog[] dialog = {null};
        waitFor("the share sheet", () -> {
            for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialog && f.getView() != null) dialog[0] = (ShareDialog) f;
            }
            return dialog[0] != null;
        });

        // a poster share opens the poster page with the lottery's title, picture and mini-app page
        tap(dialog[0].requireView().findViewById(R.id.poster));
        Intent poster = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("Summer lucky draw", poster.getStringExtra("param_title"));
        assertEquals("Lottery", poster.getStringExtra("param_page_type"));
        assertEquals("https://localhost/img/lottery.png", poster.getStringExtra("param_image_url"));
        assertEquals("pages/lottery/index", ((ShareInfo) poster.getSerializableExtra("param_share_info")).getPath());
        try {
            Activity page = nextActivity(Class.forName(poster.getComponent().getClassName()).asSubclass(Activity.class));
            awaitText(page, "Summer lucky draw");
            // the poster drawn, it shows over its blurred background
            waitShown("the poster", () -> page.findViewById(R.id.share_scroll_view).getVisibility() == View.GONE);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        screenshot();
    }

    @Test
    public void volumeScreenShowsTheLevel() throws java.io.IOException {
        // nothing in the app starts the volume screen: started as a screen of the app starts another
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                com.torbetix.app.translate.ControlVolumeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        com.torbetix.app.translate.ControlVolumeActivity volume = nextActivity(com.torbetix.app.translate.ControlVolumeActivity.class);
        android.widget.SeekBar seek = volume.findViewById(R.id.number_seek);
        TextView level = volume.findViewById(R.id.translate_voice_say_text);

        // the user slides the volume up a little, then most of the way
        swipe(seek, seek.getWidth() * 0.02f, seek.getHeight() / 2f, seek.getWidth() * 0.35f, seek.getHeight() / 2f);
        int low = seek.getProgress();
        assertTrue("progress " + low, low > 0 && low < 5);
        assertEquals(volume.getString(R.string.translate_volume_level, low), level.getText().toString());
        swipe(seek, seek.getWidth() * 0.35f, seek.getHeight() / 2f, seek.getWidth() * 0.95f, seek.getHeight() / 2f);
        assertEquals(volume.getString(R.string.translate_volume_level, seek.getProgress()), level.getText().toString());
        assertEquals(3, volume.currentLevel);
        screenshot();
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
    public void speechIsRecognisedIntoTheInput() throws java.io.IOException {
        System.setProperty("app.translatorUrl", BackendStub.baseUrl() + "service/api");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        // nothing in the app starts the speech screen: started as a screen of the app starts another
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), TTSDemoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TTSDemoActivity tts = nextActivity(TTSDemoActivity.class);
        // the screen's frames come as the phone's clock runs (by default Robolectric runs an animation to its end at once,
        // and the button's 15-second recording ring would end the recording as soon as it starts)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        EditText input = tts.findViewById(R.id.secretary_input_text);
        View record = tts.findViewById(R.id.customer_service_record_audio);
        findText(tts, "Hold to speak");

        // hold the button and say "hello" (a 0 Hz band word) then, on a second press, "park" (600 Hz)
        speak(1);
        float[] finger = hold(record);
        // the phone draws its frames while the finger holds (a frame still to draw holds back the main thread's messages)
        BooleanSupplier worded = () -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return input.getText().length() > 0;
        };
        waitFor("the first words", worded);
        assertEquals("hello", input.getText().toString());
        release(record, finger);
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
        tapText(tts, "Clear");
        assertEquals("", input.getText().toString());

        speak(600);
        finger = hold(record);
        waitFor("the second words", worded);
        assertEquals("park", input.getText().toString());
        release(record, finger);
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
        waitShown("the last answers", () -> true);
        assertEquals("park", input.getText().toString());
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // the words stand in the screen's own input, as shown
        assertSame(input, findText(tts, "park"));
        screenshot();
    }

    @Test
    public void speechOnTheTranslateScreenGoesToTranslation() throws java.io.IOException {
        System.setProperty("app.translatorUrl", BackendStub.baseUrl() + "service/api");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        MainActivity main = openApp();
        tapText(main, "Translate");
        TranslateActivity translate = nextActivity(TranslateActivity.class);
        View english = translate.findViewById(R.id.translate_say_other);

        // a press too short to say anything: "not clear", nothing goes on, the microphone is freed
        speak(600);
        float[] finger = hold(english);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        release(english, finger);
        assertEquals(translate.getString(R.string.translate_camera_no_clear_tips), ShadowToast.getTextOfLatestToast());
        waitShown("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // hold the English button and say "park" (600 Hz); the time the button is held passes on the screen's clock;
        // on release the words heard go to the words screen, ready to translate
        speak(600);
        finger = hold(english);
        waitShown("the words heard", () -> translate.hasRecognizedText && translate.voiceTicks >= 5);
        release(english, finger);
        waitShown("the words screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TranslateWordsActivity words = nextActivity(TranslateWordsActivity.class);
        assertEquals("park", ((EditText) words.findViewById(R.id.edit_input)).getText().toString());
        waitFor("the microphone free again", () -> !app.audio.source.AudioRecordSource.started);
        screenshot();
    }
}
