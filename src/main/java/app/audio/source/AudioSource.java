package app.audio.source;

import app.audio.error.AudioException;

/**
 * A blocking sample producer that is started, read repeatedly, then stopped.
 */
public interface AudioSource {

    /**
     * source start
     *
     * @throws AudioException error
     */
    void start() throws AudioException;

    /**
     * get data from source
     *
     * @param audioData audio data
     * @param readSize  read size
     * @return -1 if failed to get data, otherwise n read size
     */
    int read(short[] audioData, int readSize);

    /**
     * call after source don't be used
     */
    void stop();

    /**
     * @return max byte length
     */
    int maxLengthOnceRead();
}
