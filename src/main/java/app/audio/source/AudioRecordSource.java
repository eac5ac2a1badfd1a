/*
 * Supplies audio from an Android AudioRecord through the AudioSource interface. start builds a
 * recorder from the stored settings and begins recording, read fills the caller's short array from
 * it, and stop stops and releases it. The static started flag is shared by every instance, so
 * while one source runs, any other start throws AUDIO_RECORD_MULTI_START until stop clears the
 * flag. Each start makes a fresh recorder.
 */
package app.audio.source;

import android.media.AudioRecord;

import app.audio.error.AudioErrorType;
import app.audio.error.AudioException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * AudioSource for AudioRecorder
 */
public final class AudioRecordSource implements AudioSource {

    /**
     * Process-wide, not per instance; start sets it and stop clears it.
     */
    public static boolean started = false;
    public AudioRecord recorder;
    public int audioSource;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSizeInBytes;

    static {
        new Companion(null);
    }

    @Override
    public int maxLengthOnceRead() {
        // Always 6400 here, the same buffer size passed to the AudioRecord.
        return bufferSizeInBytes;
    }

    @Override
    public int read(short[] shorts, int size) {
        Integer result = null;

        if (shorts != null) {
            AudioRecord current = this.recorder;
            if (current != null) {
                // AudioRecord's own result is passed on as it is, so its negative error codes
                // reach the caller; -1 means a null array or no recorder.
                result = current.read(shorts, 0, size);
            }
        }

        return result != null ? result : -1;
    }

    @Override
    public void start() throws AudioException {
        if (started) {
            throw new AudioException(AudioErrorType.AUDIO_RECORD_MULTI_START);
        } else {
            recorder = new AudioRecord(audioSource, sampleRate
                    , channelConfig, audioFormat, bufferSizeInBytes);
            AudioRecord current = recorder;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (current.getState() != 1) {
                throw new AudioException(AudioErrorType.AUDIO_RECORD_INIT_FAILED);
            } else {
                if (!started) {
                    if (recorder != null) {
                        current = recorder;
                        if (current == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        if (current.getState() == 1) {
                            started = true;

                            try {
                                current = recorder;
                                if (current != null) {
                                    current.startRecording();
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } catch (IllegalStateException e) {
                                // An IllegalStateException from startRecording becomes
                                // AUDIO_RECORD_START_FAILED.
                                throw new AudioException(AudioErrorType.AUDIO_RECORD_START_FAILED);
                            }

                            return;
                        }
                    }
                }

                // Reached only if the second check of started, the recorder or its state fails.
                throw new AudioException(AudioErrorType.AUDIO_RECORD_START_FAILED);
            }
        }
    }

    @Override
    public void stop() {
        AudioRecord current = recorder;
        if (current != null) {
            // stop runs before release; both are skipped when no recorder exists, but started is
            // still cleared.
            current.stop();
        }

        current = recorder;
        if (current != null) {
            current.release();
        }

        recorder = null;
        started = false;
    }

    public AudioRecordSource(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
        super();
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        bufferSizeInBytes = 6400;
    }

    public AudioRecordSource() {
        // Passes 16000 as the sample rate; the other values go straight to the AudioRecord
        // constructor.
        this(1, 16000, 16, 2);
    }

    /**
     * Holds no state or methods; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
