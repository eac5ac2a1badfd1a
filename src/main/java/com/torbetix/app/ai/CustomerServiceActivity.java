/*
 * Runs a customer service chat screen that takes typed and spoken questions. requestData loads the
 * service configuration with request code 0; setupView stores it and posts the greeting. Questions
 * from the send control, list items or the event bus go through sendQuestion, which adds the user
 * bubble and submits them with the latest session id under request code 1, and submitSucess turns
 * the reply into an answer bubble. Voice input starts on finger press and stops on finger release,
 * with client calls on background threads and each result written back into the input field on the
 * UI thread; pause cancels recognition and destroy releases the client.
 */
package com.torbetix.app.ai;

import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerQaResponse;
import com.torbetix.app.ai.widget.RecordAudioView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.ai.model.CustomerConfigResponse;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.widget.RecordAudioBtn;
import com.torbetix.app.base.NetworkTempleteActivity;

import app.customer.chat.CustomerChatAdapter;
import app.text.holder.TextWrapper;
import app.alarm.ToastUtils;
import app.extensions.ActivityLauncher;
import app.network.ApiClient;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

//客服
public final class CustomerServiceActivity extends NetworkTempleteActivity implements AudioRecognizeResultListener, AudioRecognizeStateListener, AudioRecognizeTimeoutListener, RecordAudioBtn.FingerEventListener
    {
    public static final CustomerServiceActivity.Companion Companion;
    /**
     * Cache from view id to view, filled lazily by _$_findCachedViewById.
     */
    public HashMap cachedViews;
    /**
     * Configuration from the last config response with data; it supplies the greeting, the hot
     * questions and the avatar on service bubbles, and is null until that response arrives.
     */
    public CustomerConfigResponse.CustomerConfigData customerConfigData;
    /**
     * Created in initView; sendQuestion and initListener use it without a null check, so initView
     * must run first.
     */
    public CustomerChatAdapter messageAdapter;
    /**
     * Cursor offset in the input field when voice input began; recognised text is inserted at this
     * offset.
     */
    public
    int newAudioInputNumber;
    /**
     * Copy of the input text taken on finger press; each recognition result is inserted into a
     * fresh copy of it.
     */
    public Editable oldAudioInput;
    /**
     * Final text from the last onSuccess; empty until a final result arrives.
     */
    public String audioText;
    /**
     * Speech client, created by the first startRecognize that succeeds and released in onDestroy.
     */
    public
    AAIClient aaiClient;

    /**
     * Request of the current recognition; rebuilt on each startRecognize and read by the start,
     * stop and cancel threads.
     */
    public AudioRecognizeRequest audioRecognizeRequest;
    /**
     * Credential provider handed to the client constructor in startRecognize.
     */
    public
    AbsCredentialProvider credentialProvider;

    /**
     * Made once in the constructor; every recognition request is built from this builder.
     */
    public final AudioRecognizeRequest.Builder requestBuilder;

    static 
    {
        vmppro.init(4316);
        vmppro.init(4315);
        vmppro.init(4314);
        vmppro.init(4313);
        vmppro.init(4312);
        vmppro.init(4311);
        vmppro.init(4310);
        vmppro.init(4309);
        vmppro.init(4308);
        vmppro.init(4307);
        vmppro.init(4306);
        vmppro.init(4305);
        vmppro.init(4304);
        vmppro.init(4303);
        vmppro.init(4302);
        vmppro.init(4301);
        vmppro.init(4300);
        vmppro.init(4299);
        vmppro.init(4298);
        vmppro.init(4297);
        vmppro.init(4296);
        vmppro.init(4295);
        vmppro.init(4294);
        vmppro.init(4293);
        vmppro.init(4292);
        vmppro.init(4291);
        vmppro.init(4290);
        vmppro.init(4289);
        vmppro.init(4288);
        vmppro.init(4287);
        vmppro.init(4286);
        vmppro.init(4285);
        vmppro.init(4284);
        vmppro.init(4283);
        vmppro.init(4282);
        vmppro.init(4281);
        vmppro.init(4280);
        vmppro.init(4279);
        vmppro.init(4278);
        vmppro.init(4277);
        vmppro.init(4276);
        vmppro.init(4275);
        vmppro.init(4274);
        vmppro.init(4273);
        vmppro.init(4272);
        vmppro.init(4271);
        vmppro.init(4270);
        vmppro.init(4269);
        vmppro.init(4268);
        vmppro.init(4267);
        Companion = new CustomerServiceActivity.Companion(null);
    }

    /**
     * Static helpers through which the nested runnables and listeners read and write the
     * activity's fields and call its methods; each forwards to a single member with no other
     * logic.
     */
    public static final AAIClient _access$getAaiClient$p(CustomerServiceActivity activity) {
        return activity.aaiClient;
    }

    public static final AudioRecognizeRequest _access$getAudioRecognizeRequest$p(CustomerServiceActivity activity) {
        return activity.audioRecognizeRequest;
    }

    public static final CustomerConfigResponse.CustomerConfigData _access$getMCustomerConfigData$p(CustomerServiceActivity activity) {
        return activity.customerConfigData;
    }

    public static final int _access$getMNewAudioInputNumber$p(CustomerServiceActivity activity) {
        return activity.newAudioInputNumber;
    }

    public static final Editable _access$getMOldAudioInput$p(CustomerServiceActivity activity) {
        return activity.oldAudioInput;
    }

    public static final void _access$scrollToPositionLastIndex(CustomerServiceActivity activity) {
        activity.scrollToPositionLastIndex();
    }

    public static final void _access$sendFromMsgMessage(CustomerServiceActivity activity, CustomerModel model) {
        activity.sendFromMsgMessage(model);
    }

    public static final void _access$sendUserMsgMessage(CustomerServiceActivity activity, String message) {
        activity.sendUserMsgMessage(message);
    }

    public static final void _access$setAaiClient$p(CustomerServiceActivity activity, AAIClient client) {
        activity.aaiClient = client;
    }

    public static final void _access$setAudioRecognizeRequest$p(CustomerServiceActivity activity,
            AudioRecognizeRequest request) {
        activity.audioRecognizeRequest = request;
    }

    public static final void _access$setMCustomerConfigData$p(CustomerServiceActivity activity,
            CustomerConfigResponse.CustomerConfigData configData) {
        activity.customerConfigData = configData;
    }

    public static final void _access$setMNewAudioInputNumber$p(CustomerServiceActivity activity, int number) {
        activity.newAudioInputNumber = number;
    }

    public static final void _access$setMOldAudioInput$p(CustomerServiceActivity activity, Editable input) {
        activity.oldAudioInput = input;
    }

    public static final void _access$showSoftKeyboard(CustomerServiceActivity activity) {
        activity.showSoftKeyboard();
    }

    /**
     * The cancel call on the client is made from a new thread instead of the calling thread; see
     * CancelRecognizeRunnable.
     */
    public final void cancelRecognize() {
        new Thread(new CustomerServiceActivity$CancelRecognizeRunnable(this)).start();
    }

    /**
     * Does nothing before initView has created the adapter; the scroll is posted on the list so it
     * runs after the current UI work, including an insert just notified.
     */
    public final void scrollToPositionLastIndex() {
        CustomerChatAdapter adapter = this.messageAdapter;
        if (adapter != null) {
            getMRecyclerView().post(new CustomerServiceActivity$ScrollToLastRunnable(adapter, this));
        }
    }

    /**
     * Focus is requested first so the input method shows the keyboard for the field that now has
     * focus.
     */
    public final void showSoftKeyboard() {
        EditText input = (EditText) _$_findCachedViewById(R.id.secretary_input_text);
        if (input != null) {
            input.requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(input, 0);
            }
        }
    }

    /**
     * The client is built once and reused; each call builds a new request from the shared builder
     * with a default configuration and starts recognition on a new thread.
     */
    public final void startRecognize() {
        if (this.aaiClient == null) {
            // App id, project id and secret id are settings, not values kept in the code.
            try {
                // Integer.getInteger returns the default 0 when a property is absent or not an
                // integer.
                this.aaiClient = new AAIClient(this, Integer.getInteger("app.aai.appId", 0), Integer.getInteger("app.aai.projectId", 0),
                        System.getProperty("app.aai.secretId", ""), this.credentialProvider);
            } catch (com.tencent.aai.exception.ClientException e) {
                // Without a speech client there is nothing to recognise with.
                Log.w("CustomerService", "startRecognize", e);
                return;
            }
        }
        // The request is stored before the thread starts, so the start runnable, onFingerUp and
        // cancellation all see this same request.
        this.audioRecognizeRequest = this.requestBuilder.build();
        AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder().build();
        new Thread(new CustomerServiceActivity$StartRecognizeRunnable(this, configuration)).start();
    }

    /**
     * Later lookups call findViewById again once the cache is emptied.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    /**
     * Each view is looked up once and kept; a missing view is stored as null, and because get then
     * returns null again, its lookup repeats on every call.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.cachedViews.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The speech client is released only if one was created.
        super.onDestroy();
        AAIClient client = this.aaiClient;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException) {
        // The toast is shown through runOnUiThread, so it runs on the UI thread whichever thread
        // delivers this callback.
        Log.e("customer", "onFailure " + clientException + " " + serverException);
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ToastUtils.show(R.string.customer_service_voice_failed);
            }
        });
    }

    @Override
    public void onFirstVoiceFlowTimeout(AudioRecognizeRequest request) {
        Log.e("customer", "onFirstVoiceFlowTimeout");
    }

    @Override
    public void onFingerPress() {
        EditText input = (EditText) _$_findCachedViewById(R.id.secretary_input_text);
        // The text before voice input and the cursor offset are kept, so each result is inserted there.
        this.oldAudioInput = input != null ? Editable.Factory.getInstance().newEditable(input.getText()) : Editable.Factory.getInstance().newEditable("");
        // getSelectionStart is -1 when the field has no cursor, so Math.max clamps it to 0; with
        // no input view the saved text is empty and the offset is 0.
        this.newAudioInputNumber = input != null ? Math.max(input.getSelectionStart(), 0) : 0;
        startRecognize();
    }

    @Override
    public void onFingerUp() {
        // Client and request are captured before the thread starts, so the stop targets the
        // request current at release even if startRecognize replaces the field meanwhile; without
        // both, nothing is stopped.
        final AAIClient client = this.aaiClient;
        final AudioRecognizeRequest request = this.audioRecognizeRequest;
        if (client != null && request != null) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    client.stopAudioRecognize(request.getRequestId());
                }
            }).start();
        }
    }

    @Override
    public void onNextVoiceFlowTimeout(AudioRecognizeRequest request) {
        Log.e("customer", "onNextVoiceFlowTimeout");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels any running recognition.
        cancelRecognize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        // Each partial result is written into the saved text from scratch, so the field shows the
        // original content plus only the newest partial text.
        if (result != null) {
            runOnUiThread(new CustomerServiceActivity$AudioInputRunnable(this, result.getText()));
        }
    }

    @Override
    public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
        // Slice results take the same path as segment results and likewise replace the previous
        // partial text.
        if (result != null) {
            runOnUiThread(new CustomerServiceActivity$AudioInputRunnable(this, result.getText()));
        }
    }

    @Override
    public void onStartRecord(AudioRecognizeRequest request) {
        Log.e("customer", "onStartRecord");
    }

    @Override
    public void onStopRecord(AudioRecognizeRequest request) {
        Log.e("customer", "onStopRecord");
    }

    @Override
    public void onSuccess(AudioRecognizeRequest request, String result) {
        if (result != null) {
            // The final result is also kept in audioText before being written into the field the
            // same way.
            this.audioText = result;
            runOnUiThread(new CustomerServiceActivity$AudioInputRunnable(this, result));
        }
    }

    @Override
    public void onVoiceFlowFinish(AudioRecognizeRequest request, int seq) {
        Log.e("customer", "onVoiceFlowFinish " + seq);
    }

    @Override
    public void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq) {
        Log.e("customer", "onVoiceFlowFinishRecognize " + seq);
    }

    @Override
    public void onVoiceFlowStart(AudioRecognizeRequest request, int seq) {
        Log.e("customer", "onVoiceFlowStart " + seq);
    }

    @Override
    public void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq) {
        Log.e("customer", "onVoiceFlowStartRecognize " + seq);
    }

    @Override
    public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
        Log.e("customer", "onVoiceVolume " + volume);
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean refresh) {
        // The refresh flag is not used; the config request goes out under request code 0, which
        // setupView matches, and its error callback does nothing.
        fetchData(0, true, ApiClient.getApi().getCustomerConfig(), true, new Function3<Integer, Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer code, Integer resultCode, String errMsg) {
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initListener() {
        _$_findCachedViewById(R.id.customer_service_back).setOnClickListener(new CustomerServiceActivity$ImageClickListener(this));
        _$_findCachedViewById(R.id.customer_service_send).setOnClickListener(new CustomerServiceActivity$SendClickListener(this));
        _$_findCachedViewById(R.id.customer_service_voice).setOnClickListener(new CustomerServiceActivity$VoiceButtonClickListener(this));
        _$_findCachedViewById(R.id.customer_service_input_switch).setOnClickListener(new CustomerServiceActivity$InputSwitchClickListener(this));
        _$_findCachedViewById(R.id.customer_service_voice_empty).setOnClickListener(new CustomerServiceActivity$ClearClickListener(this));
        _$_findCachedViewById(R.id.customer_service_voice_close).setOnClickListener(new CustomerServiceActivity$RecordClickListener(this));
        ((EditText) _$_findCachedViewById(R.id.secretary_input_text)).addTextChangedListener(new CustomerServiceActivity$InputTextWatcher(this));
        ((RecordAudioView) _$_findCachedViewById(R.id.customer_service_record_audio)).setRecordAudioListener(this);
        // Each height change of the adapter scrolls the list to the last message.
        this.messageAdapter.setOnHeightChange(new CustomerServiceActivity$PositionHandler(this));
    }

    @Override
    public void initView() {
        // The pull-to-refresh list is registered with the base class as the message list, and the
        // adapter is built with it and stored in messageAdapter.
        setMRecyclerView((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.customer_service_rv));
        getMRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        this.messageAdapter = new CustomerChatAdapter(getMRecyclerView());
        getMRecyclerView().setAdapter(this.messageAdapter);
    }

    @Override
    public void retriveIntent() {
    }

    @Override
    public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
        // Only a config response for request code 0 is handled; a response without data leaves the
        // previous configuration and posts no greeting.
        if (requestCode == 0 && response instanceof CustomerConfigResponse) {
            CustomerConfigResponse.CustomerConfigData data = ((CustomerConfigResponse) response).getData();
            if (data != null) {
                this.customerConfigData = data;
                // The greeting is posted on the list so it runs after the current UI work, with
                // the configuration already stored for its avatar lookups.
                getMRecyclerView().post(new CustomerServiceActivity$GreetingRunnable(data, this));
            }
        }
    }

    @Override
    public void submitSucess(int requestCode, BaseResponse response) {
        // Only replies to request code 1, as sent by sendQuestion, are handled.
        if (requestCode != 1 || !(response instanceof CustomerQaResponse)) {
            return;
        }
        CustomerQaResponse.CustomerQaData data = ((CustomerQaResponse) response).getData();
        CustomerQaResponse.CustomerQaAnswer answer = data != null ? data.getAnswer() : null;
        List<CustomerQaResponse.CustomerQaInfo> infos = answer != null ? answer.getInfo() : null;
        // Service bubbles use the configured avatar, or an empty string before the configuration
        // arrives.
        String avatar = this.customerConfigData != null ? this.customerConfigData.getAvatar() : "";
        // Example: an answer with three info entries yields a type 4 bubble listing three
        // questions; one entry yields a type 3 bubble with that entry; none or a null list yields
        // a type 3 bubble with no info.
        if (infos != null && infos.size() > 1) {
            // Several questions share the answer: they are offered as a list to pick from.
            CustomerModel model = new CustomerModel(4);
            model.setFromAvatar(avatar);
            model.setCustomerQaAnswer(answer);
            ArrayList<String> questions = new ArrayList<>();
            for (CustomerQaResponse.CustomerQaInfo info : infos) {
                questions.add(info.getQuestion());
            }
            model.setHotQuestion(questions);
            sendFromMsgMessage(model);
        } else {
            CustomerModel model = new CustomerModel(3);
            model.setFromAvatar(avatar);
            model.setCustomerQaAnswer(answer);
            model.setCustomerQaInfo(infos != null && !infos.isEmpty() ? infos.get(0) : null);
            sendFromMsgMessage(model);
        }
    }

    /**
     * Appends to the adapter's items and notifies the insert at the new last index, so with 3
     * items the new one goes in at 3; nothing happens before the adapter exists. User bubbles also
     * take this path through sendUserMsgMessage.
     */
    public final void sendFromMsgMessage(CustomerModel model) {
        CustomerChatAdapter adapter = this.messageAdapter;
        if (adapter != null) {
            adapter.getItems().add(model);
            adapter.notifyItemInserted(adapter.getItems().size() - 1);
            scrollToPositionLastIndex();
        }
    }

    /**
     * User text becomes a type 0 model on the same append path.
     */
    public final void sendUserMsgMessage(String message) {
        CustomerModel model = new CustomerModel(0);
        model.setContent(message);
        sendFromMsgMessage(model);
    }

    public final void sendQuestion(String question) {
        // Null or blank questions are dropped before anything is shown or sent.
        if (question == null || StringsKt.isBlank(question)) {
            return;
        }
        sendUserMsgMessage(question);
        // The session of the latest answer is carried on, so the service keeps the conversation.
        String sessionId = "";
        // Bubbles are scanned from the newest back: for [answer s1, user, answer s2, user] the id
        // is s2; with no answer holding a session id the empty id is sent.
        List<CustomerModel> items = this.messageAdapter.getItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            CustomerQaResponse.CustomerQaAnswer answer = items.get(i).getCustomerQaAnswer();
            if (answer != null && answer.getSessionId() != null) {
                sessionId = answer.getSessionId();
                break;
            }
        }
        // Request code 1 links this call to submitSucess; its error callback does nothing.
        submitData(1, ApiClient.getApi().askCustomerQa(question, sessionId), new Function3<Integer, Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer code, Integer resultCode, String errMsg) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Event-bus subscriber; it receives the questions that the hot question lists post.
     */
    @Subscribe
    public final void onCustomerServiceSendMessageEvent(TextWrapper event) {
        // Blank or null text is dropped by sendQuestion.
        sendQuestion(event.getText());
    }

    /**
     * Static form of Companion.start, for callers that call it on the class.
     */
    public static final void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        static {
            vmppro.init(1489);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored; otherwise the screen opens with no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                ActivityLauncher.startActivity(context, CustomerServiceActivity.class, new Pair[0], 0);
            }
        }
    }

    /**
     * audioText starts empty, and the request builder made here is reused for every recognition.
     */
    public CustomerServiceActivity() {
        this.audioText = "";
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
        this.requestBuilder = builder;
    }
}
