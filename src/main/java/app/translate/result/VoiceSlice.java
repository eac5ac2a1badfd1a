/*
 * Session of type 0 that carries the AudioSource it belongs to; Builder offers a fluent way to
 * create one.
 */
package app.translate.result;

import app.audio.source.AudioSource;

public class VoiceSlice extends BaseSession{
    public AudioSource config;

    public VoiceSlice(AudioSource config){
        super(0);
        this.config = config;
    }

    public AudioSource getConfig() {
        return config;
    }

    public static class Builder{
        public AudioSource config;

        public Builder setConfig(AudioSource config) {
            this.config = config;
            return this;
        }

        /**
         * If setConfig was never called, the slice is built with a null config.
         */
        public VoiceSlice build(){
            return new VoiceSlice(config);
        }


    }
}
