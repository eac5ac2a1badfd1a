package com.torbetix.app.ai;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.ai.model.CustomerConfigResponse;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.widget.RecordAudioBtn;
import com.torbetix.app.base.NetworkTempleteActivity;

import app.customer.chat.CustomerChatAdapter;
import app.lib.core.customer.event.CustomerServiceSendMessageEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

//客服
public final class CustomerServiceActivity extends NetworkTempleteActivity implements AudioRecognizeResultListener, AudioRecognizeStateListener, AudioRecognizeTimeoutListener, RecordAudioBtn.RecordAudioListener
    {
    /**
     * Single shared instance; Companion.start(Context) is the entry point for opening this screen.
     */
    public static final CustomerServiceActivity.Companion Companion;
    public HashMap cachedViews;
    /**
     * Config loaded for this screen; readers such as the greeting runnable handle null, so it may
     * be unset until loaded.
     */
    public CustomerConfigResponse.CustomerConfigData customerConfigData;
    public CustomerChatAdapter messageAdapter;
    public
    int newAudioInputNumber;
    /**
     * Input text as it was before voice input began, so each new recognition result is inserted
     * into this base.
     */
    public Editable oldAudioInput;
    /**
     * Starts empty in the constructor, never null.
     */
    public String audioText;
    public
    AAIClient aaiClient;

    public AudioRecognizeRequest audioRecognizeRequest;
    public
    AbsCredentialProvider credentialProvider;

    /**
     * Final and built once in the constructor, so every recognize request comes from the same
     * builder.
     */
    public final AudioRecognizeRequest.Builder requestBuilder;

    /**
     * Each class in this group runs vmppro.init in its static block before any native member is
     * used; keep these calls ahead of the Companion assignment.
     */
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
        // Assigned last, after all init calls in this block.
        Companion = new CustomerServiceActivity.Companion(null);
    }

    /**
     * Static accessors let the listener and runnable classes read and write this activity's state.
     */
    public static final native AAIClient _access$getAaiClient$p(CustomerServiceActivity activity);

    public static final native AudioRecognizeRequest _access$getAudioRecognizeRequest$p(CustomerServiceActivity activity);

    public static final native CustomerConfigResponse.CustomerConfigData _access$getMCustomerConfigData$p(CustomerServiceActivity activity);

    public static final native int _access$getMNewAudioInputNumber$p(CustomerServiceActivity activity);

    public static final native Editable _access$getMOldAudioInput$p(CustomerServiceActivity activity);

    public static final native void _access$scrollToPositionLastIndex(CustomerServiceActivity activity);

    public static final native void _access$sendFromMsgMessage(CustomerServiceActivity activity, CustomerModel model);

    public static final native void _access$sendUserMsgMessage(CustomerServiceActivity activity, String message);

    public static final native void _access$setAaiClient$p(CustomerServiceActivity activity, AAIClient client);

    public static final native void _access$setAudioRecognizeRequest$p(CustomerServiceActivity activity,
            AudioRecognizeRequest request);

    public static final native void _access$setMCustomerConfigData$p(CustomerServiceActivity activity,
            CustomerConfigResponse.CustomerConfigData configData);

    public static final native void _access$setMNewAudioInputNumber$p(CustomerServiceActivity activity, int number);

    public static final native void _access$setMOldAudioInput$p(CustomerServiceActivity activity, Editable input);

    public static final native void _access$showSoftKeyboard(CustomerServiceActivity activity);

    /**
     * Cancel and start are separate operations; the CancelRecognizeRunnable and
     * StartRecognizeRunnable classes hold the client-side work for each.
     */
    public final native void cancelRecognize();

    public final native void scrollToPositionLastIndex();

    public final native void showSoftKeyboard();

    public final native void startRecognize();

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    @Override
    public native void onDestroy();

    /**
     * One of the callbacks this class receives as result, state and timeout listener when passed
     * to startAudioRecognize.
     */
    @Override
    public native void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException);

    @Override
    public native void onFirstVoiceFlowTimeout(AudioRecognizeRequest request);

    @Override
    public native void onFingerPress();

    @Override
    public native void onFingerUp();

    @Override
    public native void onNextVoiceFlowTimeout(AudioRecognizeRequest request);

    @Override
    public native void onPause();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    @Override
    public native void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    @Override
    public native void onStartRecord(AudioRecognizeRequest request);

    @Override
    public native void onStopRecord(AudioRecognizeRequest request);

    @Override
    public native void onSuccess(AudioRecognizeRequest request, String result);

    @Override
    public native void onVoiceFlowFinish(AudioRecognizeRequest request, int seq);

    @Override
    public native void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq);

    @Override
    public native void onVoiceFlowStart(AudioRecognizeRequest request, int seq);

    @Override
    public native void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq);

    @Override
    public native void onVoiceVolume(AudioRecognizeRequest request, int volume);

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean refresh);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    @Override
    public native void retriveIntent();

    @Override
    public native void setupView(int requestCode, boolean isSuccess, BaseResponse response);

    @Override
    public native void submitSucess(int requestCode, BaseResponse response);

    public final native void sendFromMsgMessage(CustomerModel model);

    public final native void sendUserMsgMessage(String message);

    public final native void sendQuestion(String question);

    /**
     * Event-bus subscriber; it receives CustomerServiceSendMessageEvent posts.
     */
    @Subscribe
    public final native void onCustomerServiceSendMessageEvent(CustomerServiceSendMessageEvent event);

    public static final class Companion {
        static {
            vmppro.init(1489);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final native void start(Context context);
    }

    /**
     * The recognize request builder is created here, so requestBuilder is never null.
     */
    public CustomerServiceActivity() {
        this.audioText = "";
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
        this.requestBuilder = builder;
    }
}
