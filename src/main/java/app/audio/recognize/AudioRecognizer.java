/*
 * Starts and tracks speech recognition tasks. startRecognize turns a VoiceSlice and a VadConfig
 * into a TtsAudioRecord and an AudioTranslateTask, adds the task to a synchronized list and
 * submits it to a two-thread pool. A listener given to each task removes it from the list through
 * the task's start and finish callbacks. Every instance shares one static OkHttpClient, built on
 * first construction. cancelAll and cancelTask cancel tasks found in the list, and shutdown
 * cancels all of them before stopping the pool.
 */
package app.audio.recognize;

import android.content.Context;

import app.audio.source.AudioSource;
import app.translate.config.VadConfig;
import app.translate.listener.RecordStateListener;
import app.translate.listener.SliceListener;
import app.translate.listener.TimeoutListener;
import app.translate.log.AppLogger;
import app.translate.result.VoiceSlice;
import f.l.a.audio.tts.TtsAudioRecord;
import speech.translate.task.AudioTranslateTask;
import task.exception.ErrorCode;
import task.exception.TaskException;
import task.listener.TaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * 基本识别任务Recognizer类
 * 1.实现外部调用startRecognize，启动默认translate识别任务
 * 2.管理所有已启动的任务集合
 * 3.实现内部translate生命周期onStart和onFinish的管理
 * 4.实现外部调用的cancelAll
 */
public final class AudioRecognizer {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AudioRecognizer.class);

    /**
     * Static, so every AudioRecognizer and every task it creates share one connection pool; it
     * stays null if createClient fails in the constructor.
     */
    public static OkHttpClient sharedClient;

    public final Context context;
    public final List<AudioTranslateTask> tasks;
    public final ExecutorService executor;


    /**
     * Builds the shared client only when none exists yet. A TaskException is printed and
     * swallowed, so tasks created afterwards receive a null client.
     */
    public AudioRecognizer(Context context) {
        this.context = context;
        try {
            sharedClient = createClient();
        } catch (TaskException e) {
            e.printStackTrace();
        }
        // Two threads, so at most two recognition tasks run at once; later submissions wait in the
        // pool's queue.
        executor = Executors.newFixedThreadPool(2);
        // The wrapper makes single calls thread-safe, but iteration still needs the list's lock,
        // which findTaskById takes.
        tasks = Collections.synchronizedList(new LinkedList<AudioTranslateTask>());
    }

    /**
     * Returns the existing client when there is one. Otherwise it builds a client with redirects,
     * connection-failure retry and caching turned off, at most four concurrent requests, and 5000
     * ms connect, read and write timeouts.
     */
    public final OkHttpClient createClient() throws TaskException {
        if (null == sharedClient) {
            AppLogger.infoArgs(logger, "configggg : getMaxSliceConcurrentNumber = {}", 4);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.followRedirects(false);
            builder.followSslRedirects(false);
            builder.retryOnConnectionFailure(false);
            builder.cache(null);

            Dispatcher dispatcher = new Dispatcher();
            try {
                dispatcher.setMaxRequests(4);
            } catch (IllegalArgumentException e) {
                // A limit the Dispatcher rejects is reported as a TaskException with
                // OK_HTTP_CLIENT_INIT_FAILED instead of the IllegalArgumentException.
                throw new TaskException(ErrorCode.OK_HTTP_CLIENT_INIT_FAILED);
            }
            builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
            builder.readTimeout(5000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
            builder.dispatcher(dispatcher);

            sharedClient = builder.build();
        }
        return sharedClient;
    }

    /**
     * shutdown主动关闭阻塞任务
     */
    public void shutdown() {
        // Cancelling comes first because ExecutorService.shutdown on its own still lets tasks
        // already queued run.
        cancelAll();
        executor.shutdown();
    }

    /**
     * startRecognize，启动default流程
     *
     */
    @SuppressWarnings(value = "unchecked")
    public void startRecognize(VoiceSlice voiceSlice,
                               SliceListener sliceListener,
                               RecordStateListener recordListener,
                               TimeoutListener timeoutListener,
                               VadConfig vadConfig) {
        // A null slice, or a slice without an AudioSource, is reported to sliceListener.onFailure
        // and no task is created, so sliceListener must be non-null.
        if (voiceSlice == null) {
            sliceListener.onFailure(voiceSlice);
            return;
        }

        AudioSource audioSource = voiceSlice.getConfig();
        if (audioSource == null) {
            sliceListener.onFailure(voiceSlice);
            return;
        }

        // Every recorder setting comes from vadConfig except the fixed end-silence threshold of
        // 299 and the 16000 sample rate, so vadConfig must not be null.
        TtsAudioRecord audioRecord = new TtsAudioRecord.Builder()
                .setMinVoiceMs(vadConfig.getFirstTimeout())
                .setSilenceTimeout(vadConfig.getSessionTimeout())
                .setFirstFlowTimeout(vadConfig.getMaxDuration())
                .setVolumeInterval(vadConfig.getVolumeThreshold())
                .setSaveAudio(vadConfig.isEnabled())
                .setFirstFlowCache(vadConfig.isSaveAudio())
                .setNextFlowCache(vadConfig.isAutoStop())
                .setEndSilenceThreshold(299)
                .setSampleRate(16000)
                .setFrameSize(vadConfig.getNextTimeout())
                .setVolumeThreshold(vadConfig.getGain())
                .setAudioSource(audioSource)
                .build();

        // The two-argument callbacks remove the task only when canceled is true, while the
        // one-argument ones always remove it. The lookup goes through findTaskById with the
        // session id; when nothing matches, remove(null) leaves the list unchanged.
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onStart(VoiceSlice task, boolean canceled) {
                if (canceled) {
                    AppLogger.debug(logger, "remove a task = " + task.getSessionId());
                    tasks.remove(findTaskById(task.getSessionId()));
                }
            }

            @Override
            public void onFinish(VoiceSlice task, boolean canceled) {
                if (canceled) {
                    AppLogger.debug(logger, "remove a task = " + task.getSessionId());
                    tasks.remove(findTaskById(task.getSessionId()));
                }
            }

            @Override
            public void onStart(VoiceSlice task) {
                // Called from the task's error path after it cancelled itself, so the task leaves
                // the list.
                AppLogger.debug(logger, "remove a task = " + task.getSessionId());
                tasks.remove(findTaskById(task.getSessionId()));
            }

            @Override
            public void onFinish(VoiceSlice task) {
                AppLogger.debug(logger, "remove a task = " + task.getSessionId());
                tasks.remove(findTaskById(task.getSessionId()));
            }
        };

        AudioTranslateTask task = new AudioTranslateTask(voiceSlice, audioRecord, context, taskListener, sharedClient, null);
        task.setListener(sliceListener);
        task.setRecordListener(recordListener);
        task.setTimeoutListener(timeoutListener);

        // The value logged as requestId is getMaxSliceConcurrency(), the same value that
        // findTaskById and cancelTask match against.
        AppLogger.info(logger, "an audio recognize task(requestId = " + task.getMaxSliceConcurrency() + ") has been initialed.");
        // The list is a synchronized LinkedList, also modified from executor threads through the
        // listener.
        tasks.add(task);
        AppLogger.info(logger, "an audio recognize task(requestId = " + task.getMaxSliceConcurrency() + ") has been add to the list");

        // The task is added to the list before it is submitted, so a callback running on a pool
        // thread can find it.
        executor.submit(task);

        AppLogger.info(logger, "an audio recognize task(requestId = " + task.getMaxSliceConcurrency() + ") has been submit");
    }


    /**
     * Takes the list's lock while iterating and returns the first task whose
     * getMaxSliceConcurrency() equals id, or null when none does.
     */
    public final AudioTranslateTask findTaskById(int id) {
        //lookup the task id.
        synchronized (tasks) {
            for (AudioTranslateTask task : tasks) {
                if (task.getMaxSliceConcurrency() == id) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Tasks are only cancelled here; taking them out of the list is left to their listener
     * callbacks.
     */
    public void cancelAll() {
        //lookup all the task and cancel them.
        for (AudioTranslateTask task : new ArrayList<>(tasks)) {
            // Iterates over a copy, so a removal from the list by a listener callback does not
            // disturb this loop.
            task.cancelTask();
        }
    }
    /**
     * Cancels and removes the first matching task and returns true, or returns false when no task
     * matches. If a listener callback has already removed the task, the second remove does
     * nothing.
     */
    public boolean cancelTask(int requestId) {
        AudioTranslateTask task = findTaskById(requestId);
        if (task != null) {
            task.cancelTask();
            tasks.remove(task);
            return true;
        }


        return false;

    }
}
