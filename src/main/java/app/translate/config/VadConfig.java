/*
 * Holds voice-detection timeouts, a volume threshold, a gain and three on/off flags, and is
 * normally built through Builder. Its fields are public and mutable, so any change to a shared
 * instance is seen by every holder.
 */
package app.translate.config;

public class VadConfig {

    /**
     * These initial values never last, because the only constructor assigns every field; the
     * values in use come from the caller, usually Builder.
     */
    public int firstTimeout = 1500;
    public int maxDuration = 5000;
    public int sessionTimeout = 5000;
    public int volumeThreshold = 80;
    public float gain = 3.0f;

    public int nextTimeout = 500;

    public boolean enabled = true;

    public boolean saveAudio = false;

    public boolean autoStop = false;

    public VadConfig(
                int firstTimeout,
                int maxDuration,
                int sessionTimeout,
                int volumeThreshold,
                int nextTimeout,
                float gain,
                boolean enabled,
                boolean saveAudio,
                boolean autoStop
    ){
        this.firstTimeout = firstTimeout;
        this.maxDuration = maxDuration;
        this.sessionTimeout = sessionTimeout;
        this.volumeThreshold = volumeThreshold;
        this.gain = gain;
        this.nextTimeout = nextTimeout;
        this.enabled = enabled;
        this.saveAudio = saveAudio;
        this.autoStop = autoStop;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public int getFirstTimeout() {
        return firstTimeout;
    }

    public int getVolumeThreshold() {
        return volumeThreshold;
    }

    public float getGain() {
        return gain;
    }

    public int getNextTimeout() {
        return nextTimeout;
    }

    public boolean isSaveAudio() {
        return saveAudio;
    }

    public boolean isAutoStop() {
        return autoStop;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The Builder defaults differ from the field values above: firstTimeout 15000, maxDuration
     * 50000, gain 2.5. maxDuration, sessionTimeout, nextTimeout and the three flags have no
     * setters and are changed through the public fields.
     */
    public static class Builder{
        public int firstTimeout = 15000;
        public int maxDuration = 50000;
        public int sessionTimeout = 5000;
        public int volumeThreshold = 80;
        public int nextTimeout = 500;
        public float gain = 2.5f;

        public boolean enabled = true;

        public boolean saveAudio = false;

        public boolean autoStop = false;

        public Builder setFirstTimeout(int firstTimeout){
            this.firstTimeout = firstTimeout;
            return this;
        }

        public Builder setVolumeThreshold(int volumeThreshold) {
            this.volumeThreshold = volumeThreshold;
            return this;
        }

        public Builder setGain(float gain){
            // A value outside 1 to 5 is ignored without error and the previous gain is kept. For
            // example, setGain(0.5f) leaves 2.5 in place, setGain(5f) is accepted, and NaN fails
            // both comparisons, so it is ignored too.
            if (gain <= 5f && gain >= 1){
                this.gain = gain;
            }
            return this;
        }

        public VadConfig build(){
            return new VadConfig(firstTimeout, maxDuration, sessionTimeout, volumeThreshold, nextTimeout, gain, enabled, saveAudio, autoStop);
        }
    }
}
