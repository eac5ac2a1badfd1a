/*
 * Records audio from an AudioSource on a background thread and runs each read through an
 * AudioDetector. It cuts the stream into flows, each named by a generated ID and written into an
 * AudioCacheManager. start() initialises the detector and launches a fresh RecordTask. stop()
 * stops the source and raises the task's volatile flag, after which run() closes the last flow,
 * stops the source, reports onFinish and releases the detector. Millisecond settings are turned
 * into sample counts in the constructor, so timeouts and the volume interval are compared against
 * the number of samples read. Events go to an optional AudioCallback, and setListener hands a
 * RecordCallback to the cache manager.
 */
package f.l.a.audio.tts;

import android.os.Process;

import app.translate.log.AppLogger;
import app.audio.buffer.AudioCacheManager;
import app.audio.buffer.RingBuffer;
import app.translate.callback.RecordCallback;
import app.audio.error.AudioErrorType;
import app.audio.error.AudioException;
import app.audio.id.IdGenerator;
import app.audio.source.AudioSource;
import app.translate.audio.AudioFileUtil;
import com.speech.vad.detect.core.AudioDetector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.Arrays;

/**
 * 基于VAD检测模块的语音录制模块。
 */
public class TtsAudioRecord {
    private final Logger logger = LoggerFactory.getLogger(TtsAudioRecord.class);

    // The vendor's native voice library (WXVoice) is not loaded: its voice activity detector,
    // com.speech.vad.detect.core.AudioDetector, is a Java stand-in here.

    /**
     * 录制线程
     */
    private RecordTask recordTask;
    /**
     * 音频源
     */
    private AudioSource audioSource;
    /**
     * Overwritten by the constructor and passed unconverted, in milliseconds, to detector.init; it
     * is not used as a sample count like the other timeouts.
     */
    private int timeoutMs = 15000;
    /**
     * Sample count compared against samples read while no speech has yet been detected; 5000 ms at
     * 16000 Hz becomes 80000.
     */
    private int firstFlowTimeout;
    /**
     * Sample count used as the silence limit once at least one speech start has been seen.
     */
    private int nextFlowTimeout;
    /**
     * Number of samples that must be read between two volume callbacks.
     */
    private int volumeCallbackInterval;
    /**
     * When true, audio read while waiting for speech goes into a 500 ms ring buffer and is written
     * to the flow only at speech start. When false, that audio is written to the current flow
     * directly.
     */
    private boolean saveAudio;
    /**
     * When true, the timeout before the first speech also stops recording; when false, it is only
     * reported.
     */
    private boolean firstFlowCacheEnabled;
    /**
     * When true, the timeout after a speech segment also stops recording; when false, it is only
     * reported.
     */
    private boolean nextFlowCacheEnabled;
    /**
     * Compared with the value returned by each cache write; reaching it minus 5 ends the current
     * flow and opens the next.
     */
    private int endSilenceThreshold;
    private int sampleRate;
    /**
     * Samples per read, taken from the audio source's maximum read length rather than from the
     * constructor's frame size argument.
     */
    private int frameSize;
    private float volumeThreshold;
    /**
     * May be null; every notify helper checks it before calling.
     */
    private AudioCallback callback;
    /**
     * When true, every write is also saved as a file slice, and the slices are merged and
     * converted at the end of run.
     */
    private boolean debugDump = false;

    /**
     * 语音活动检测
     */
    private AudioDetector detector;

    /**
     * 音频流缓存管理
     */
    private AudioCacheManager bufferManager;

    /**
     * 手动的构造函数
     *
     * @param timeout                    传给检测模块的时长
     * @param firstFlowTimeout           第一次的超时（毫秒）
     * @param nextFlowTimeout            下一次的超时（毫秒）
     * @param volumeCallbackInterval     音量回调间隔（毫秒）
     * @param saveAudio                  保存音频
     * @param firstFlowCacheEnabled      语音开始超时后是否停止
     * @param nextFlowCacheEnabled       语音结束超时后是否停止
     * @param endSilenceThreshold        切分语音流的阈值
     * @param sampleRate                 采样率
     * @param frameSize                  缓存块大小（毫秒）
     * @param threshold                  阈值
     * @param audioSource                音频源
     */
    public TtsAudioRecord(int timeout, int firstFlowTimeout, int nextFlowTimeout, int volumeCallbackInterval,
                          boolean saveAudio, boolean firstFlowCacheEnabled, boolean nextFlowCacheEnabled, int endSilenceThreshold,
                          int sampleRate, int frameSize, float threshold, AudioSource audioSource) {
        // Integer division: 16000 Hz gives 16 samples per ms, while 44100 Hz truncates to 44, so
        // all converted values are slightly short at such rates.
        int msMapSample = sampleRate / 1000;
        this.timeoutMs = timeout;
        this.firstFlowTimeout = firstFlowTimeout * msMapSample;
        this.nextFlowTimeout = nextFlowTimeout * msMapSample;
        this.volumeCallbackInterval = volumeCallbackInterval * msMapSample;
        this.saveAudio = saveAudio;
        this.firstFlowCacheEnabled = firstFlowCacheEnabled;
        this.nextFlowCacheEnabled = nextFlowCacheEnabled;
        this.endSilenceThreshold = endSilenceThreshold;
        this.sampleRate = sampleRate;
        // Used only to size the cache manager, together with four times its value; with 800 ms at
        // 16000 Hz it is 12800 samples.
        int frameSamples = frameSize * msMapSample;
        this.volumeThreshold = threshold;
        // audioSource must be non-null at this point because its maximum read length sizes the
        // read buffer.
        this.frameSize = audioSource.maxLengthOnceRead();
        this.audioSource = audioSource;

        // 录音任务
        recordTask = new RecordTask();

        // 缓冲区设置
        bufferManager = new AudioCacheManager(frameSamples, frameSamples * 4);
    }

    /**
     * 异步启动录制任务。<br>
     * 任务启动之后，使用 {@link #stop()} 来停止录制任务。
     */
    public void start() throws AudioException {
        AppLogger.info(logger, "TTSAudioRecord正在启动");
        // A new detector is made on each start and released at the end of run, so every recording
        // gets fresh detector state.
        detector = new AudioDetector();
        AppLogger.infoArgs(logger, "sample rate = {}", this.sampleRate);

        // An init result of 1 counts as failure and aborts before any thread is started. The 500
        // and 350 arguments are fixed and not configurable.
        if (detector.init(this.sampleRate, timeoutMs, volumeThreshold, 500, 350) == 1) {
            AppLogger.info(logger, "AudioDetector启动失败.");
            throw new AudioException(AudioErrorType.AUDIO_DETECTOR_START_FAILED);
        }

        if (this.audioSource == null) {
            AppLogger.info(logger, "音频源数据为空");
            throw new AudioException(AudioErrorType.AUDIO_SOURCE_DATA_NULL);
        }

        // A new task replaces the one from the constructor, so each start begins with a cleared
        // stop flag.
        recordTask = new RecordTask();
        try {
            // Returns at once; recording, detection and all callbacks happen on the new thread.
            new Thread(recordTask).start();
        } catch (IllegalStateException e) {
            AppLogger.info(logger, "TTSAudioRecord启动失败。");
            recordTask = null;
            throw new AudioException(AudioErrorType.AUDIO_RECOGNIZE_THREAD_START_FAILED);
        }

        AppLogger.info(logger, "可运行的TTSAudioRecord正在启动.");
    }

    /**
     * 停止录音识别。
     */
    public void stop() {
        // The source is stopped before the flag is raised. The loop only ends at its next flag
        // check, and run still closes the last flow afterwards.
        audioSource.stop();
        // recordTask is null only after the thread failed to start.
        if (recordTask != null) {
            AppLogger.info(logger, "TTSAudioRecord准备停止.");
            recordTask.requestStop();
        } else {
            AppLogger.info(logger, "停止失败：记录线程未退出.");
        }
    }

    /**
     * 回调函数设置
     *
     * @param callback 回调
     */
    public void setCallback(AudioCallback callback) {
        // Should be set before start, because the recording thread reads it for every event.
        this.callback = callback;
    }

    /**
     * 成功监听的回调
     *
     * @param callback 回调
     */
    public void setListener(RecordCallback callback) {
        // Goes to the cache manager made in the constructor, so it may be called before start.
        bufferManager.setListener(callback);
    }

    /**
     * 录音与语音流切分任务
     */
    public class RecordTask implements Runnable {
        // 停止标志
        private volatile boolean stopRequested = false;

        /**
         * Reads frames until stopped or until the source returns a negative count. It feeds each
         * frame to the detector and drives flow boundaries, timeouts and volume from the detector
         * status. On exit it finalises the last flow, stops the source, reports onFinish and
         * releases the detector.
         */
        @Override
        public void run() {
            // 处理线程优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            // Sized to the source's largest single read, so one read never overflows it.
            short[] buffer = new short[frameSize];
            int readCount;

            // 判断语音源是否正常
            if (!startRecording()) {
                AppLogger.info(logger, "音频记录线程初始化或启动失败...");
                return;
            }

            // 初始化缓存
            String currentAudioFlowId = IdGenerator.generate();
            // The first flow is opened before any audio is read, so every later write has a flow
            // ID to target.
            bufferManager.open(currentAudioFlowId);
            onNextFlow(currentAudioFlowId);

            // 500 ms of samples, e.g. 8000 at 16000 Hz, kept as lead-in audio ahead of detected
            // speech.
            int headSilenceLen = sampleRate * 500 / 1000;
            RingBuffer headCache = new RingBuffer(headSilenceLen);
            // Low-amplitude padding of alternating +5 and -5, written into flows that would
            // otherwise end with no blocks.
            short[] zeros = new short[frameSize];

            // 填充低幅的静音数据
            for (int i = 0; i < zeros.length; i++) {
                if (i % 2 == 0) {
                    zeros[i] = (short) 5;
                } else {
                    zeros[i] = (short) -5;
                }
            }

            // Starts the counter one frame short of the interval, so the first volume callback
            // comes on the first read. With a 640-sample interval and 320-sample reads it starts
            // at 320 and reaches 640 on the first read.
            int volumeIntervalCount = Math.max(volumeCallbackInterval - frameSize, 0);

            // vad关键控制参数
            int old = 3;
            int status = 3;
            // True while waiting for speech. Samples then count toward the timeout and, with
            // saveAudio, go only to the lead-in buffer.
            boolean checkTimeout = true;
            // 尚未检测到第一段语音
            boolean firstFlow = true;
            // Allows one timeout report per silent stretch; it is cleared again at speech end.
            boolean timeoutReported = false;
            int timeoutCount = 0;
            // Tracks whether onAudioFlowCache has fired for the current flow, so it fires once per
            // flow.
            boolean isCaching = false;

            while (!stopRequested) {
                readCount = audioSource.read(buffer, buffer.length);
                // A negative count ends the loop through the stop flag, so the normal shutdown
                // steps after the loop still run.
                if (readCount <= -1) {
                    stopRequested = true;
                    continue;
                }

                //睡眠->再执行
                if (readCount == 0) {
                    try {
                        // An empty read waits 10 ms instead of spinning; an interrupt is only
                        // printed and the loop goes on.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                AppLogger.debug(logger, "读取音频数据大小 = " + readCount);

                status = detector.process(buffer, readCount);

                AppLogger.debugArgs(logger, "当前状态 = {}", status);

                // stop() may have run on another thread during detection, so this frame is
                // dropped.
                if (stopRequested) {
                    continue;
                }

                AppLogger.debugArgs(logger, "音量回调控制 = {}, 最小音量回调时间 = {}", volumeIntervalCount,
                        volumeCallbackInterval);

                // 音量控制
                volumeIntervalCount += readCount;
                // Subtracting the interval instead of zeroing keeps the surplus. With a 640
                // interval and 1000 accumulated, 360 carries over to the next check.
                if (volumeIntervalCount >= volumeCallbackInterval) {
                    onVolume(computeVolume(buffer, readCount));
                    volumeIntervalCount -= volumeCallbackInterval;
                }

                // 语音开始
                if (old == 3 && status == 2) {
                    // Speech start: the lead-in audio is stored first, then the flow-start
                    // callback fires and timeout counting stops until speech ends.
                    AppLogger.info(logger, "开始检测到音频。");

                    // 保存开始音
                    if (saveAudio) {
                        // Writes the buffered lead-in, up to 500 ms, ahead of the speech audio
                        // that this frame and later frames add.
                        bufferManager.write(currentAudioFlowId, headCache.read(),
                                0, headCache.getLength());
                        if (debugDump) {
                            String fileName = System.currentTimeMillis() + "";
                            AppLogger.info(logger, "检测到语音的起点。" + fileName);
                            AudioFileUtil.saveAudioSlice(fileName, headCache.read(), 0,
                                    headCache.getLength());
                        }
                    }

                    // 回调开始缓存
                    onCacheStart(currentAudioFlowId);
                    old = status;
                    AppLogger.info(logger, "音频识别开始。");

                    // Timeouts are suspended during speech and the count restarts from zero, so
                    // the next silence is measured from speech end.
                    checkTimeout = false;
                    firstFlow = false;
                    timeoutCount = 0;
                }

                // 语音结束
                if (old == 2 && status == 3) {
                    // Speech end closes this flow and opens a new one. The lead-in buffer is
                    // cleared so the next segment's lead-in holds only audio after this point.
                    AppLogger.info(logger, "检测到音频结束。");
                    headCache.clear();
                    onCacheFinish(currentAudioFlowId);

                    // 保存到缓存区
                    if (bufferManager.getStatus(currentAudioFlowId).getBlockCount() == 0) {
                        // Padding keeps every finished flow non-empty when the manager reports no
                        // blocks for it.
                        bufferManager.write(currentAudioFlowId, zeros, 0, zeros.length);
                    }

                    if (debugDump) {
                        String fileName = System.currentTimeMillis() + "";
                        AppLogger.info(logger, "检测到语音的终点。" + fileName);
                        AudioFileUtil.saveAudioSlice(fileName, zeros, 0, zeros.length);
                    }

                    // 准备下一个
                    bufferManager.finish(currentAudioFlowId);
                    // A new ID is generated and opened before onNextAudioFlow, so listeners always
                    // get an ID that can already be written.
                    currentAudioFlowId = IdGenerator.generate();
                    bufferManager.open(currentAudioFlowId);
                    onNextFlow(currentAudioFlowId);
                    // The next silence is measured against nextFlowTimeout, because firstFlow
                    // stays false from here on.
                    checkTimeout = true;
                    old = status;
                    timeoutReported = false;
                    isCaching = false;
                }

                // Before the first speech start the first-flow limit applies; after it, the
                // next-flow limit applies.
                int timeout = firstFlowTimeout;
                if (!firstFlow) {
                    timeout = nextFlowTimeout;
                }

                AppLogger.infoArgs(logger, "超时短 = {}", timeout);

                // 超时检测
                if (checkTimeout) {
                    // Counts samples, not milliseconds. With an 80000 limit and 1600-sample reads,
                    // the report comes on the 51st read, when the count is 81600.
                    timeoutCount += readCount;
                    // The report fires only once, when the count first exceeds the limit.
                    if ((timeoutCount > timeout) && !timeoutReported) {
                        if (firstFlow) {
                            onFirstFlowTimeout(firstFlowCacheEnabled);
                            if (firstFlowCacheEnabled) {
                                // Recording stops and this frame is not written; the loop exits at
                                // its next check.
                                requestStop();
                                timeoutReported = true;
                                continue;
                            }
                        } else {
                            onNextFlowTimeout(nextFlowCacheEnabled);
                            if (nextFlowCacheEnabled) {
                                requestStop();
                                timeoutReported = true;
                                continue;
                            }
                        }
                        // Without this flag the same timeout would be reported on every later
                        // frame until the next speech end.
                        timeoutReported = true;
                    }

                    if (saveAudio) {
                        // Copies just the bytes read, because the shared buffer is reused on the
                        // next read. The continue keeps pre-speech audio out of the flow.
                        headCache.write(Arrays.copyOf(buffer, readCount));
                        continue;
                    }
                }

                // Frames read after a stop request are not written to the flow.
                if (!stopRequested) {
                    // 首次写入当前语音流时回调
                    if (!isCaching) {
                        // onAudioFlowCache fires once per flow, on its first direct write. The
                        // flag is cleared only at speech end, not when a flow is split at the
                        // threshold.
                        onAudioCache(currentAudioFlowId);
                        isCaching = true;
                    }

                    // 分批处理的数据
                    int bufferSize = bufferManager.write(currentAudioFlowId, buffer, 0, readCount);
                    // The debug dump saves the whole buffer, which may include stale samples past
                    // readCount.
                    if (debugDump) {
                        String fileName = System.currentTimeMillis() + "";
                        AppLogger.info(logger, "do something ..   处理数据。" + fileName);
                        AudioFileUtil.saveAudioSlice(fileName, buffer, 0, buffer.length);
                    }

                    // With the default threshold of 299, a flow is cut once the write returns 294
                    // or more, even while speech goes on.
                    if (bufferSize >= endSilenceThreshold - 5) {
                        // 达到阈值，结束当前语音流并开始下一个
                        onCacheFinish(currentAudioFlowId);
                        // A flow cut this way gets the same padding rule as one closed at speech
                        // end.
                        if (bufferManager.getStatus(currentAudioFlowId).getBlockCount() == 0) {
                            bufferManager.write(currentAudioFlowId, zeros, 0, zeros.length);
                        }
                        if (debugDump) {
                            String fileName = System.currentTimeMillis() + "";
                            AppLogger.info(logger, "如果尾包为空，则添加无效的静音数据，并启动下一个语音流。" + fileName);
                            AudioFileUtil.saveAudioSlice(fileName, zeros, 0, zeros.length);
                        }
                        bufferManager.finish(currentAudioFlowId);
                        currentAudioFlowId = IdGenerator.generate();
                        bufferManager.open(currentAudioFlowId);
                        onNextFlow(currentAudioFlowId);

                        // With old reset to 3, a detector still reporting 2 on the next frame runs
                        // the speech-start branch again for the new flow, which clears
                        // checkTimeout once more.
                        checkTimeout = true;
                        old = 3;
                    }
                }
            }

            // The last flow is finished only if the manager reports remaining data or blocks for
            // it; an empty trailing flow is left unfinished.
            if (bufferManager.getStatus(currentAudioFlowId).getRemaining() != 0
                    || bufferManager.getStatus(currentAudioFlowId).getBlockCount() != 0) {
                if (bufferManager.getStatus(currentAudioFlowId).getBlockCount() == 0) {
                    bufferManager.write(currentAudioFlowId, zeros, 0, zeros.length);
                    if (debugDump) {
                        String fileName = System.currentTimeMillis() + "";
                        AppLogger.info(logger, "如果最后一个语音流的尾包为空，则再缓存一个包。" + fileName);
                        AudioFileUtil.saveAudioSlice(fileName, zeros, 0, zeros.length);
                    }
                }

                // A null check on an ID that was assigned before the loop and regenerated only
                // with non-null values.
                if (currentAudioFlowId != null) {
                    bufferManager.finish(currentAudioFlowId);
                }
            }

            // 停止音频源
            try {
                // The source may already be stopped by stop(); an IllegalStateException here is
                // printed and shutdown goes on.
                audioSource.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // onFinish is sent before the detector is released and before the debug files are
            // merged.
            notifyFinish();

            // 销毁状态
            if (detector != null) {
                // Frees the detector created in start; a later start makes a new one.
                detector.release();
            }

            // 合并调试音频
            if (debugDump) {
                try {
                    // The slices are merged first and the merged file is converted next, so this
                    // order is required.
                    AudioFileUtil.mergePcmFiles();
                    AudioFileUtil.convertMergedToWav();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            AppLogger.info(logger, "可运行的AaiAudioRecord已完成。");
        }

        /**
         * 回调控制，监听任务
         */

        private void notifyFinish() {
            // Reached only after a successful source start, so a listener gets onFinish at most
            // once per run.
            AppLogger.info(logger, "处理缓存完成.");
            if (callback != null) {
                callback.onFinish();
            }
        }

        private void onNextFlowTimeout(boolean allowRetry) {
            AppLogger.info(logger, "语音结束超时.");
            if (callback != null) {
                callback.onNextAudioFlowTimeout(allowRetry);
            }
        }

        private void onFirstFlowTimeout(boolean allowRetry) {
            AppLogger.info(logger, "语音开始超时.");
            if (callback != null) {
                callback.onFirstAudioFlowTimeout(allowRetry);
            }
        }

        private void onCacheFinish(String currentAudioFlowId) {
            AppLogger.info(logger, "处理缓存结束." + currentAudioFlowId);
            if (callback != null) {
                callback.onAudioFlowFinish(currentAudioFlowId);
            }
        }

        private void onCacheStart(String currentAudioFlowId) {
            AppLogger.info(logger, "处理缓存开始." + currentAudioFlowId);
            if (callback != null) {
                callback.onAudioFlowStart(currentAudioFlowId);
            }
        }

        // 录音开始
        private void onRecordStart() {
            AppLogger.info(logger, "录音时的处理");
            if (callback != null) {
                callback.onStart();
            }
        }

        // 错误回调
        private void onError(AudioException exception) {
            AppLogger.debug(logger, "错误处理." + exception.getMessage());
            if (callback != null) {
                callback.onError(exception);
            }
        }

        private void onNextFlow(String currentAudioFlowId) {
            AppLogger.debug(logger, "在下一个音频流 .");
            if (callback != null) {
                callback.onNextAudioFlow(currentAudioFlowId);
            }
        }

        // 音量回调
        private void onVolume(int volume) {
            AppLogger.debug(logger, "批量回调.." + volume);
            if (callback != null) {
                callback.onVolume(volume);
            }
        }

        // 缓存回调
        private void onAudioCache(String currentAudioFlowId) {
            AppLogger.debug(logger, "在缓存回调..");
            if (callback != null) {
                callback.onAudioFlowCache(currentAudioFlowId);
            }
        }

        /**
         * 计算音量并进行处理
         *
         * @param buffer     buffer
         * @param readCount  数量
         * @return 返回
         */
        private int computeVolume(short[] buffer, int readCount) {
            // Averages absolute sample values, since sqrt of a square is the magnitude. The
            // compound assignment drops the fractional part after each addition.
            int volume = 0;
            for (int i = 0; i < readCount; i++) {
                // The square of a short fits in int, since 32768 squared is 1073741824.
                volume += Math.sqrt(buffer[i] * buffer[i]) / readCount;
            }
            double magnification;
            // here do not check for volume==0
            if (volume < 30) {
                magnification = 0d;
            } else if (volume > 12767) {
                magnification = 32d;
            } else {
                magnification = 32 * ((volume - 30d) / (12767d - 30d));
            }
            return (int) magnification;
        }

        /**
         * 启动录音
         *
         * @return 启动状态
         */
        public boolean startRecording() {
            try {
                // Old debug slices are cleared before recording so the final merge holds only this
                // run.
                if (debugDump) {
                    AudioFileUtil.clearAudioDir();
                }
                audioSource.start();
            } catch (AudioException e) {
                e.printStackTrace();
                // The failure is reported through the callback as a new exception carrying the
                // same code and message, and run then returns.
                onError(new AudioException(e.getCode(), e.getMessage()));
                AppLogger.info(logger, "AudioRecord start failed.");
                return false;
            }
            // onStart fires only after the source has started without error.
            onRecordStart();
            AppLogger.info(logger, "AudioRecord启动成功。");
            return true;
        }

        /**
         * 停止运行。
         */
        public void requestStop() {
            // Only raises the flag; the thread finishes the current frame and exits at the next
            // loop check.
            stopRequested = true;
            AppLogger.info(logger, "AaiAudioRecord runnable准备停止。");
        }
    }

    /**
     * 监听采集构造器
     */
    public static class Builder {
        /**
         * Must be set before build, because the constructor reads its maximum read length.
         */
        private AudioSource audioSource;
        /**
         * 传给检测模块的时长
         */
        private int minVoiceMs = 300;
        /**
         * 语音开始超时（毫秒）
         */
        private int silenceTimeout = 5000;
        /**
         * 语音结束超时（毫秒）
         */
        private int firstFlowTimeout = 10000;
        /**
         * 音量回调间隔（毫秒）
         */
        private int volumeInterval = 40;
        /**
         * 保存录音
         */
        private boolean saveAudio = true;
        /**
         * 语音开始超时后是否停止
         */
        private boolean firstFlowCache = false;
        /**
         * 语音结束超时后是否停止
         */
        private boolean nextFlowCache = false;
        /**
         * 切分语音流的阈值
         */
        private int endSilenceThreshold = 299;

        /**
         * 采集频率
         */
        private int sampleRate = 16000;
        /**
         * Left at 0 unless set; passed to the detector's init.
         */
        private float volumeThreshold;
        /**
         * 缓存块大小（毫秒）
         */
        private int frameSize = 800;

        /**
         * 设置语音开始超时
         *
         * @param timeout 超时
         * @return 构造器本身
         */
        public Builder setSilenceTimeout(int timeout) {
            this.silenceTimeout = timeout;
            return this;
        }

        /**
         * 设置语音结束超时
         *
         * @param timeout 超时
         * @return 构造器本身
         */
        public Builder setFirstFlowTimeout(int timeout) {
            this.firstFlowTimeout = timeout;
            return this;
        }

        /**
         * 设置是否保存音频
         *
         * @param save 保存音频
         * @return 构造器本身
         */
        public Builder setSaveAudio(boolean save) {
            this.saveAudio = save;
            return this;
        }

        /**
         * 设置传给检测模块的时长
         *
         * @param timeout 时间长度
         * @return 构造器本身
         */
        public Builder setMinVoiceMs(int timeout) {
            this.minVoiceMs = timeout;
            return this;
        }

        /**
         * 设置音量回调间隔
         *
         * @param timeout 时间长度
         * @return 构造器本身
         */
        public Builder setVolumeInterval(int timeout) {
            this.volumeInterval = timeout;
            return this;
        }

        /**
         * 设置采样率
         *
         * @param sampleRate 采样率
         * @return 构造器本身
         */
        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        /**
         * 设置缓存块大小
         *
         * @param frameSize 缓存块大小（毫秒）
         * @return 构造器本身
         */
        public Builder setFrameSize(int frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        /**
         * 设置语音开始超时后是否停止
         *
         * @param cache 是否停止
         * @return 构造器本身
         */
        public Builder setFirstFlowCache(boolean cache) {
            this.firstFlowCache = cache;
            return this;
        }

        /**
         * 设置语音结束超时后是否停止
         *
         * @param cache 是否停止
         * @return 构造器本身
         */
        public Builder setNextFlowCache(boolean cache) {
            this.nextFlowCache = cache;
            return this;
        }

        /**
         * 设置切分语音流的阈值
         *
         * @param threshold 阈值
         * @return 构造器本身
         */
        public Builder setEndSilenceThreshold(int threshold) {
            this.endSilenceThreshold = threshold;
            return this;
        }

        /**
         * 设置检测模块的阈值
         *
         * @param volumeThreshold 阈值
         * @return 构造器本身
         */
        public Builder setVolumeThreshold(float volumeThreshold) {
            this.volumeThreshold = volumeThreshold;
            return this;
        }

        /**
         * 设置音频源
         *
         * @param audioSource 音频源
         * @return 构造器本身
         */
        public Builder setAudioSource(AudioSource audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        /**
         * 构建
         */
        public TtsAudioRecord build() {
            // Arguments are positional: silenceTimeout fills the first-flow timeout and
            // firstFlowTimeout fills the next-flow timeout.
            return new TtsAudioRecord(minVoiceMs, silenceTimeout, firstFlowTimeout, volumeInterval,
                    saveAudio, firstFlowCache, nextFlowCache, endSilenceThreshold, sampleRate, frameSize, volumeThreshold, audioSource);
        }
    }
}
