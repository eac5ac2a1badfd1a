/*
 * Records audio through the TtsAudioRecord source, queues each recorded slice, and sends every
 * slice as a JSON speech-translation request, reporting results and recorder events to the
 * attached listeners. The recorder's RecordCallback produces VoiceSlice objects into sliceQueue,
 * and run() consumes them on its own thread, turning each into a RecognizeTask on a two-thread
 * pool. Each task is tracked in pendingTasks under its voiceId until a response with code 0
 * removes it. Recorder callbacks move state between RECORDING, RECOGNIZING, FINISH, FAILED and
 * CANCEL. run() stops once state is FINISH or SUCCEED, ready is set, and no slice or task remains,
 * or at once on CANCEL. stateLock guards the loop's slice handling and finish check, and tasksLock
 * guards pendingTasks.
 */
package speech.translate.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import f.l.a.audio.tts.AudioCallback;
import f.l.a.audio.tts.TtsAudioRecord;
import app.audio.buffer.ShortBlock;
import app.translate.callback.RecordCallback;
import app.translate.audio.PcmConverter;
import app.audio.error.AudioException;
import app.translate.listener.RecordStateListener;
import app.translate.listener.SliceListener;
import app.translate.listener.TimeoutListener;
import app.translate.log.AppLogger;
import app.translate.result.TranslationResult;
import app.net.request.HttpRequest;
import app.net.request.error.ErrorCode;
import app.net.request.error.NetworkException;
import app.net.request.parse.ResponseParser;
import app.net.request.parse.ResultBase;
import speech.sdk.engine.core.session.SessionInfo;
import app.translate.token.TokenUtil;
import app.audio.recognize.RecognizeCallback;
import task.listener.TaskListener;
import task.exception.TaskException;

/**
 * 音频识别任务类，通过网络翻译音频数据
 */
public class AudioTranslateTask<T1, T2> extends RunnableTask {


    public static final org.slf4j.Logger logger3 = org.slf4j.LoggerFactory.getLogger(AudioTranslateTask.class);
    /**
     * Passed to every listener callback and to each RecognizeTask; its session id also becomes
     * taskId.
     */
    public app.translate.result.VoiceSlice appConfig;
    /**
     * Shared by all RecognizeTasks; shut down when run() leaves its loop or by cancelTask(), after
     * which it accepts no new work.
     */
    public final ExecutorService executor;

    /**
     * Written by recorder callbacks, network callbacks and cancel paths, and read by run() each
     * iteration to decide when to stop.
     */
    public TaskState state;
    public SliceListener listener;

    /**
     * Held while the callbacks are installed, while ready is set in prepareRecognition, and across
     * each run-loop iteration's slice handling and finish check.
     */
    public final Object stateLock = new Object();
    public final Object tasksLock = new Object();
    /**
     * Filled by the recording listener and drained only by run(); slices arriving after CANCEL are
     * never put here.
     */
    public BlockingQueue<VoiceSlice> sliceQueue;
    public TtsAudioRecord audioSource;
    public TaskListener flowCallback;
    public TimeoutListener timeoutListener;
    public RecordStateListener recordListener;
    /**
     * Keyed by voiceId. addTask creates the list for a voiceId on its first task and appends to
     * it after that.
     */
    public Map<String, List<AudioTranslateTask<T1, T2>.RecognizeTask>> pendingTasks;
    /**
     * Set by prepareRecognition() or cancelTask(); a normal finish in run() needs it to be true.
     */
    public boolean ready = false;
    public OkHttpClient httpClient;
    /**
     * Looked up by voiceId in handleSlice and passed as the uuid argument of each RecognizeTask.
     */
    public Map<String, String> voiceSessionIds;

    /**
     * Maps voiceId to its arrival order as a decimal string, written by registerVoiceIndex and
     * parsed back by getVoiceIndex.
     */
    public Map<String, String> voiceIndexes;
    public volatile boolean stopped = false;

    /**
     * Reset when recording starts, incremented per slice handled in run(), and logged as a rate on
     * stop.
     */
    public RequestCounter requestCounter;






    /**
     * 音频识别任务的构造方法
     *  @param config               音频识别配置参数
     * @param source               音频数据源
     * @param flowCallback         音频流回调
     */
    public AudioTranslateTask(app.translate.result.VoiceSlice config, TtsAudioRecord source, Context context, TaskListener flowCallback, OkHttpClient client, RecognizeCallback task) {
        super(task);
        this.appConfig = config;
        this.audioSource = source;
        this.flowCallback = flowCallback;
        this.httpClient = client;
        // Pool size is fixed at 2, so at most two slice requests run in parallel on the executor.
        int maxSliceConcurrentNumber = 2;
        AppLogger.errorArgs(logger3, "configggg : getMaxSliceConcurrentNumber = {}", maxSliceConcurrentNumber);
        executor = Executors.newFixedThreadPool(maxSliceConcurrentNumber);
        sliceQueue = new LinkedBlockingDeque<>();
        voiceSessionIds = new HashMap<>();
        pendingTasks = new HashMap<>();
        voiceIndexes = new HashMap<>();

        // The task id comes from the config's session id.
        super.taskId = config.getSessionId();
        requestCounter = new RequestCounter();
    }

    /**
     * 处理停止记录
     */
    public final void handleStop() {
        // Logs how many slices were sent since handleStartRecord reset the counter.
        requestCounter.logStats();
        AppLogger.debug(logger3, "处理停止记录");
        // FINISH is one of the two states that let run() end once the queue and pending tasks
        // drain and ready is set.
        state = TaskState.FINISH;
        if (null != recordListener) {
            recordListener.onStopRecord(appConfig);
        }
        if (state != TaskState.CANCEL && null != flowCallback) {
            flowCallback.onFinish(appConfig);
        }
    }

    /**
     * 识别队列是否为空
     */
    public final boolean isPendingEmpty() {
        // Checks that every task list stored under a voiceId is empty.
        synchronized (tasksLock) {
            // An empty map also counts as empty, and lists left under a key after cancelTasksFor
            // are empty too.
            boolean pendingEmpty = true;
            for (List<AudioTranslateTask<T1, T2>.RecognizeTask> s : pendingTasks.values()) {
                if (!s.isEmpty()) {
                    pendingEmpty = false;
                    break;
                }
            }
            return pendingEmpty;
        }
    }

    /**
     * Installs both callbacks before audioSource.start() so no event is missed; returns 0 on
     * success or -1 after handleError when start throws.
     */
    public Object startRecorder() {
        int result = 0;
        synchronized (stateLock) {
            try {
                // Maps each recorder event onto one handler of this task.
                audioSource.setCallback(new AudioCallback() {
                    @Override
                    public void onError(AudioException e) {
                        handleError();
                    }

                    @Override
                    public void onAudioFlowCache(String voiceId) {
                        handleVoiceRecognizing(voiceId);
                    }

                    @Override
                    public void onAudioFlowFinish(String voiceId) {
                        handleVoiceFlowFinish(voiceId);
                    }

                    @Override
                    public void onAudioFlowStart(String voiceId) {
                        handleVoiceFlowStart(voiceId);
                    }

                    @Override
                    public void onFinish() {
                        handleStop();
                    }

                    @Override
                    public void onFirstAudioFlowTimeout(boolean stopRecord) {
                        handleFirstTimeout(stopRecord);
                    }

                    @Override
                    public void onNextAudioFlow(String voiceId) {
                        // A voice gets its index when the recorder announces the next flow, before
                        // its slices arrive.
                        registerVoiceIndex(voiceId);
                    }

                    @Override
                    public void onNextAudioFlowTimeout(boolean stopRecord) {
                        handleNextTimeout(stopRecord);
                    }

                    @Override
                    public void onStart() {
                        handleStartRecord();
                    }

                    @Override
                    public void onVolume(int volume) {
                        handleVolume(volume);
                    }
                });
                // Receives audio slices; onSliceStart marks them isEnd 0 and onSliceEnd marks the
                // final one isEnd 1.
                audioSource.setListener(new RecordCallback() {
                    @Override
                    public void onSliceStart(String voiceId, int seq, ShortBlock chunk) {
                        /*处理音频分片过程*/
                        VoiceSlice voiceSlice = new VoiceSlice(voiceId, seq, 0, chunk);
                        AppLogger.warn(logger3, "一个分片读取完毕..");
                        try {
                            // Slices after a cancel are dropped; the deque has no capacity bound,
                            // so put does not wait for space.
                            if (state != TaskState.CANCEL) {
                                sliceQueue.put(voiceSlice);
                                AppLogger.info(logger3, "放入切片完整消息" + "voiceId" + "=" + voiceId);
                            }
                        } catch (InterruptedException e) {
                            AppLogger.warn(logger3, "等待期间阻塞队列被中断..");
                        }
                    }

                    @Override
                    public void onSliceEnd(String voiceId, int seq, ShortBlock chunk) {
                        /*处理音频分片完毕*/
                        handleVoiceTaskFinished(voiceId);
                        AppLogger.warn(logger3, "全部分片读取完毕..");
                        // The final slice of a voice is queued with isEnd 1, which goes into the
                        // request's isEnd field.
                        VoiceSlice voiceSlice = new VoiceSlice(voiceId, seq, 1, chunk);
                        try {
                            if (state != TaskState.CANCEL) {
                                sliceQueue.put(voiceSlice);
                                AppLogger.info(logger3, "放入voiceComplete消息" + "voiceId" + "=" + voiceId);
                            }


                        } catch (InterruptedException e) {
                            AppLogger.warn(logger3, "等待期间阻塞队列被中断..");

                        }
                    }

                });
                // Started only after both callbacks are set.
                audioSource.start();
            } catch (AudioException e) {
                handleError();
                return -1;
            }

        }
        return result;
    }

    /**
     * 停止录音并将识别任务标记为就绪
     *
     * @return 总是返回true
     */
    public boolean prepareRecognition() {
        // Stops the recorder first, then sets ready under stateLock so run() sees it together with
        // state in one iteration.
        audioSource.stop();
        synchronized (stateLock) {
            ready = true;
        }
        AppLogger.info(logger3, "音频识别任务已准备就绪.");
        return true;
    }

    /**
     * 音频识别引擎类中线程的接口方法
     */
    @Override
    public void run() {

        VoiceSlice slice;
        AppLogger.info(logger3, "current thread id = " + Thread.currentThread().getId());
        // On failure startRecorder has already called handleError, which cancels the task and
        // shuts down the executor.
        Object ret_audiorecord = startRecorder();
        if (0 != (int) ret_audiorecord) {
            AppLogger.error(logger3, "record thread start failed..");
            return;
        }
        while (!stopped) {
            slice = null;
            try {
                // The 50 ms timeout makes the loop re-check its finish conditions even when no
                // slice arrives; an interrupted poll leaves slice null.
                slice = sliceQueue.poll(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                AppLogger.warn(logger3, "等待期间阻塞队列poll（）被中断..");
            }

            /*重新获取线程同步的锁*/
            synchronized (stateLock) {
                if (slice != null) {
                    if (state != TaskState.CANCEL) {
                        requestCounter.increment();
                        handleSlice(slice);
                    }
                }
                // Example: state FINISH, ready true, one task still pending for voice "a"; the
                // loop keeps polling until that task's onResponse with code 0 removes it, then
                // stops if the queue is empty.
                boolean isTaskFinished = (state == TaskState.SUCCEED || state == TaskState.FINISH) && ready && isPendingEmpty() && sliceQueue.isEmpty();
                boolean isCanceled = (state == TaskState.CANCEL);
                if (isTaskFinished || isCanceled) {
                    stopped = true;
                    AppLogger.info(logger3, "音频识别任务完成..");
                }
            }
        }

        // shutdown() lets already submitted requests finish but accepts no new ones.
        if (null != executor) {
            executor.shutdown();
        }
    }



    /**
     * 处理任务执行过程中出现的错误
     */
    public final void handleError() {

        AppLogger.debug(logger3, "handle on error");
        // FAILED is short-lived: cancelTask calls handleCancel, so state ends as CANCEL and run()
        // stops on its next iteration.
        state = TaskState.FAILED;
        cancelTask();
        if (listener != null) {
            listener.onFailure(appConfig);
        }
        if (null != flowCallback) {
            flowCallback.onStart(appConfig);
        }
    }

    /**
     * 处理开始记录
     */
    public final void handleStartRecord() {
        // Restarting the counter here makes the logged rate cover only this recording.
        requestCounter.reset();
        AppLogger.debug(logger3, "handle start record");
        state = TaskState.RECORDING;
        if (null != recordListener) {
            recordListener.onStartRecord(appConfig);
        }
    }

    /**
     * 取消、清除所有未执行与正在执行的识别任务
     */
    public final void cancelAllTasks() {
        AppLogger.info(logger3, "cancel all task begin.");
        synchronized (tasksLock) {
            // cancelTasksFor empties lists but never removes map keys, so this key iteration is
            // not disturbed; tasksLock is reentrant, so the nested lock is fine.
            Iterator<String> iterator = pendingTasks.keySet().iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                cancelTasksFor(s);
            }
        }
        AppLogger.info(logger3, "cancel all task finish.");
    }

    /**
     * 处理音频流开始
     */
    public final void handleVoiceFlowStart(String voiceId) {
        AppLogger.debug(logger3, "处理音频流开始.");
        if (null != recordListener) {
            // Reports index -1 when the voiceId was never registered.
            recordListener.onVoiceFlowStart(appConfig, getVoiceIndex(voiceId));
        }
    }


    public final void registerVoiceIndex(String voiceId) {
        // Indices follow first arrival: voices "a", "b", "a" get "0", "1", and the second "a"
        // keeps "0".
        if (!voiceIndexes.containsKey(voiceId)) {
            voiceIndexes.put(voiceId, String.valueOf(voiceIndexes.size()));
        }
    }

    /**
     * 将识别线程放入识别队列中
     */
    public final void addTask(String id, AudioTranslateTask<T1, T2>.RecognizeTask task) {
        synchronized (tasksLock) {
            // The list for a voiceId is created on its first task.
            List<AudioTranslateTask<T1, T2>.RecognizeTask> tasks = pendingTasks.get(id);
            if (tasks == null) {
                tasks = new ArrayList<>();
                pendingTasks.put(id, tasks);
            }
            tasks.add(task);
        }
    }

    /**
     * 将识别线程从识别队列中移除
     */
    public final void removeTask(String id, AudioTranslateTask<T1, T2>.RecognizeTask task) {
        synchronized (tasksLock) {
            List<AudioTranslateTask<T1, T2>.RecognizeTask> tasks = pendingTasks.get(id);
            if (tasks != null) {
                // Unknown voiceIds and tasks not in the list are ignored.
                tasks.remove(task);
            }
        }
    }

    /**
     * @param stopRecord true为超时终止，false为超时继续
     */
    public final void handleFirstTimeout(boolean stopRecord) {
        AppLogger.debug(logger3, "handle on first audio flow timeout..");
        // With stopRecord true the recorder is stopped and ready set, so run() can end once
        // pending tasks drain; listeners are told in both cases.
        if (stopRecord) {
            state = TaskState.FINISH;
            prepareRecognition();
        }
        if (timeoutListener != null) {
            timeoutListener.onFirstVoiceFlowTimeout(appConfig);
        }
        if (flowCallback != null) {
            flowCallback.onFinish(appConfig, stopRecord);
        }
    }

    public int getMaxSliceConcurrency() {
        return super.taskId;
    }

    /**
     * 设置识别状态监听对象
     */
    public void setRecordListener(RecordStateListener listener) {
        this.recordListener = listener;
    }

    /**
     * 设置识别结果监听对象
     */
    public void setListener(SliceListener listener) {
        this.listener = listener;
    }

    /**
     * 设置音频流超时监听对象
     */
    public void setTimeoutListener(TimeoutListener listener) {
        this.timeoutListener = listener;
    }


    /**
     * @param stopRecord true为超时终止，false为超时继续
     */
    public final void handleNextTimeout(boolean stopRecord) {
        AppLogger.debug(logger3, "handle on next audio flow timeout..");
        // Same stop path as the first-flow timeout, but flowCallback receives onStart with the
        // flag.
        if (stopRecord) {
            state = TaskState.FINISH;
            prepareRecognition();
        }
        if (timeoutListener != null) {
            timeoutListener.onNextVoiceFlowTimeout(appConfig);
        }
        if (flowCallback != null) {
            flowCallback.onStart(appConfig, stopRecord);
        }
    }

    /**
     * 取消、清除所有未执行与正在执行指定voiceId的识别任务
     */
    public final void cancelTasksFor(String id) {
        synchronized (tasksLock) {
            List<AudioTranslateTask<T1, T2>.RecognizeTask> tasks = pendingTasks.get(id);
            if (tasks != null) {
                // Each task is cancelled with interruption and removed through the iterator so the
                // list can change during the walk; the empty list stays in the map.
                Iterator<AudioTranslateTask<T1, T2>.RecognizeTask> iterator = tasks.iterator();
                while (iterator.hasNext()) {
                    AudioTranslateTask<T1, T2>.RecognizeTask task = iterator.next();
                    task.cancel(true);
                    iterator.remove();
                }
            }
        }
    }

    public final int getVoiceIndex(String voiceId) {
        // TextUtils.isEmpty covers both a missing key and an empty string, giving -1; "2" parses
        // to 2.
        int voiceIndex = -1;
        String voiceIndexStr = voiceIndexes.get(voiceId);
        if (!TextUtils.isEmpty(voiceIndexStr)) {
            voiceIndex = Integer.parseInt(voiceIndexStr);
        }
        return voiceIndex;
    }

    /**
     * 处理音频流播放完成
     */
    public final void handleVoiceFlowFinish(String voiceId) {
        AppLogger.debug(logger3, "处理音频流完成");
        if (recordListener != null) {
            recordListener.onVoiceFlowFinish(appConfig, getVoiceIndex(voiceId));
        }
    }

    /**
     * task state 枚举值
     */
    public enum TaskState {
        /**
         * This class assigns RECORDING, RECOGNIZING, FINISH, FAILED and CANCEL; run() treats
         * SUCCEED like FINISH as a finishing state.
         */
        WAITING(0, "waiting"),
        RECORDING(1, "recording"),
        RECOGNIZING(2, "recognizing"),
        FINISH(3, "finish"),
        FAILED(4, "failed"),
        SUCCEED(5, "succeed"),
        CANCEL(6, "cancel");


        TaskState(int code, String text) {
        }
    }

    /**
     * AudioTranslateTask任务接口方法
     */
    public boolean cancelTask() {
        // CANCEL is set first so the recording listener drops further slices; then the recorder
        // stops, ready is set, tasks are cancelled, the map cleared and the executor shut down.
        // Returns true in every case.
        handleCancel();
        audioSource.stop();
        ready = true;
        AppLogger.info(logger3, "the audio recognize is on cancel..");
        cancelAllTasks();
        pendingTasks.clear();
        executor.shutdown();
        AppLogger.debug(logger3, "the cancel is over..");
        return true;
    }

    /**
     * 通过监听对象返回语音流的音量
     */
    public final void handleVolume(int volume) {
        if (recordListener != null) {
            recordListener.onVoiceVolume(appConfig, volume);
        }
    }

    /**
     * 通过监听对象返回语音识别的结果
     */
    public final void handleResult(TranslationResult result, String voiceId) {
        // A null result only logs a warning; a result with a null source is not forwarded either.
        if (null == result) {
            AppLogger.warn(logger3, "音频识别结果为空");
            return;
        }
        AppLogger.debug(logger3, "处理成功。");
        if (listener != null) {
            if (result.getSource() != null) {
                // The index is that of the voice whose slice gave the result.
                int voiceIndex = getVoiceIndex(voiceId);
                listener.onSliceSuccess(appConfig, result, voiceIndex);
            }
        }
    }

    /**
     * 识别每一个音频分片
     */
    public final void handleSlice(VoiceSlice slice) {

        // The task is added to pendingTasks before execute(), so isPendingEmpty() reports false
        // while its request is in flight.
        RecognizeTask task = new RecognizeTask(appConfig, httpClient, executor, slice, voiceSessionIds.get(slice.voiceId));
        addTask(slice.voiceId, task);
        AppLogger.debug(logger3, "aai network change : add voiceId = " + slice.voiceId + ", seq = " + slice.seq);
        try {
            task.execute();
        } catch (TaskException e) {
            handleError();
        }
    }

    /**
     * 处理识别过程中取消操作
     */
    public final void handleCancel() {
        AppLogger.debug(logger3, "handle on cancel.");
        state = TaskState.CANCEL;
    }

    /**
     * Only logs; onSliceEnd calls it before queuing the final slice.
     */
    public final void handleVoiceTaskFinished(String voiceId) {
        AppLogger.info(logger3, "完成语音处理");

    }

    /**
     * 处理语音流开始识别
     */
    public final void handleVoiceRecognizing(String voiceId) {
        AppLogger.debug(logger3, "处理语音流开始识别");
        // RECOGNIZING is not a finishing state, so run() keeps looping.
        state = TaskState.RECOGNIZING;
        if (recordListener != null) {
            recordListener.onVoiceFlowStartTranslation(appConfig, getVoiceIndex(voiceId));
        }
    }


    /**
     * 分片网络音频识别任务类
     */
    public class RecognizeTask extends HttpTask<app.translate.result.VoiceSlice, TranslationResult> {

        public VoiceSlice slice;

        /**
         * The parser turns each response body into a TranslationResult for onResponse; the
         * executor is the parent's shared pool.
         */
        public RecognizeTask(app.translate.result.VoiceSlice config, OkHttpClient client, ExecutorService executor, VoiceSlice slice, String uuid) {
            super(config, new RecognizeResponseParser(), client, executor, null);

            this.slice = slice;
        }

        @Override
        public HttpRequest createCall() {
            // Stays empty; it is logged and handed to the request builder.
            HashMap<String, String> urlParams = new HashMap<>();
            Map<String, String> headers = new HashMap<String, String>();
            // 业务参数
            int seq = slice.seq;
            int isEnd = slice.isEnd;
            // 公共部分
            String _t = UUID.randomUUID().toString();
            String token = TokenUtil.createToken(_t);
            JSONObject para_Object = new JSONObject();
            try {
                para_Object.put("appId", "YOUR_APP_ID");
                para_Object.put("_t", _t);
                para_Object.put("token", token);
                para_Object.put("action", "speechTranslate");
                // Session uuid and both languages are read from SessionInfo when each request is
                // built.
                para_Object.put("sessionUuid", SessionInfo.getSessionUuid());
                // 语言
                String srcLanuage = SessionInfo.getSourceLanguage();
                String dstLanuage = SessionInfo.getTargetLanguage();
                para_Object.put("source", srcLanuage);
                para_Object.put("target", dstLanuage);
                // 业务
                para_Object.put("audioFormat", 0x92);

                para_Object.put("seq", seq);
                para_Object.put("isEnd", isEnd);
                para_Object.put("transType", 2);
                // data 字段
                String baselist2base64str = Base64.encodeToString(PcmConverter.shortsToBytes(slice.chunk.getData()), Base64.DEFAULT);
                para_Object.put("data", baselist2base64str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            headers.put("Content-Type", "application/json");
            AppLogger.info(logger3, "请求外部参数" + urlParams);
            HttpRequest httpRequest = null;

            try {
                httpRequest = new HttpRequestBuilder().createRequest(appConfig, urlParams, headers);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(para_Object));
                if (null != httpRequest) {
                    httpRequest.setBody(body);
                }
            } catch (NetworkException e) {
                AppLogger.warn(logger3, "request para error");
                cancel(true);
                if (AudioTranslateTask.this.listener != null) {
                    AudioTranslateTask.this.listener.onFailure(appConfig);
                }
            }

            return httpRequest;
        }

        @Override
        public synchronized void onSend(HttpRequest request) {
        }

        @Override
        public synchronized void onResponse(HttpRequest request, TranslationResult result) {
            AppLogger.info(logger3, "接收音频识别结果。");
            // A null result returns without removing the task from pendingTasks.
            if (result == null) {
                return;
            }
            // Code 0 removes the task before handleResult, letting run()'s finish check pass; any
            // other code goes to handleError, which cancels the whole task.
            if (result.getCode() == 0) {

                request.setSpeed(System.currentTimeMillis());
                removeTask(slice.voiceId, this);
                AppLogger.info(logger3, "one task of voiceid = " + slice.voiceId + " has remove from recognizing tasks list.");
                handleResult(result, slice.voiceId);
                AppLogger.info(logger3, "audioTranslationTaskState=" + state);
            } else {
                handleError();
                AppLogger.errorArgs(logger3, "error code = {}, message = {}", result.getCode(), result.getMessage());
            }
        }

        @Override
        public synchronized void onRetry(HttpRequest request, int attempts) {
        }

        @Override
        public synchronized void onHttpFail(HttpRequest request, int status, String message) {
            // Any HTTP failure cancels the whole task through handleError, not just this slice.
            handleError();
            AppLogger.warn(logger3, "error code = " + status);

        }


        @Override
        public synchronized void onFail(HttpRequest request, NetworkException exception) {
            handleError();
            AppLogger.warn(logger3, "response onFail.");
        }

        @Override
        public synchronized void onCancel(HttpRequest request, boolean first) {
        }
    }

    public class HttpRequestBuilder implements ResultBase<app.translate.result.VoiceSlice> {
        public HttpRequest createRequest(app.translate.result.VoiceSlice config, Map urlParams, Map headers) throws NetworkException {
            // The URL comes from the system property app.translatorUrl, with a built-in default
            // when it is unset.
            String url = System.getProperty("app.translatorUrl", "https://api.translator.example/service/api");
            return new HttpRequest(url, urlParams, headers);
        }


    }

    /**
     * One recorded chunk of PCM shorts for a voice, with the recorder's sequence number and an
     * isEnd flag of 0 or 1.
     */
    public static class VoiceSlice {
        public String voiceId;
        public int seq;
        public int isEnd;
        public ShortBlock chunk;

        public VoiceSlice(String voiceId, int seq, int isEnd, ShortBlock chunk) {
            this.voiceId = voiceId;
            this.seq = seq;
            this.isEnd = isEnd;
            this.chunk = chunk;
        }
    }


    public class RecognizeResponseParser implements ResponseParser<TranslationResult> {

        @Override
        public TranslationResult parse(Response response) throws NetworkException {
            try {
                String body = Objects.requireNonNull(response.body()).string();
                // An empty body or IOException becomes HTTP_BODY_READ_ERROR; a missing required
                // field raises JSONException, becoming HTTP_BODY_PARA_NOT_EXIST.
                if (TextUtils.isEmpty(body)) {
                    throw new NetworkException(ErrorCode.HTTP_BODY_READ_ERROR);
                }
                JSONObject jsonObject = new JSONObject(body);
                int errCode = jsonObject.getInt("errCode");
                String errMsg = jsonObject.getString("errMsg");
                int recognizeStatus = jsonObject.getInt("recognizeStatus");
                int seq = jsonObject.getInt("seq");
                String sessionUuid = jsonObject.getString("sessionUuid");
                String source = jsonObject.getString("source");
                String sourceText = jsonObject.getString("sourceText");
                int subSeq = jsonObject.getInt("subSeq");
                String target = jsonObject.getString("target");
                int vadSeq = jsonObject.getInt("vadSeq");
                String subSessionUuid = jsonObject.getString("subSessionUuid");
                // targetText is optional and defaults to an empty string.
                String targetText = "";
                if (jsonObject.has("targetText")) {
                    targetText = jsonObject.getString("targetText");
                }
                TranslationResult translationResult = new TranslationResult(errCode, errMsg, sessionUuid, sourceText, targetText, vadSeq, source, target, recognizeStatus, subSessionUuid, seq, subSeq);
                return translationResult;
            } catch (IOException e) {
                throw new NetworkException(ErrorCode.HTTP_BODY_READ_ERROR);
            } catch (JSONException e) {
                throw new NetworkException(ErrorCode.HTTP_BODY_PARA_NOT_EXIST);
            }
        }
    }

}
