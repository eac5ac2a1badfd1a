/*
 * Mutable download status report with three Boolean flags, a progress string and a type string,
 * each with a plain getter and setter.
 */
package com.torbetix.app.photoservice.model;

import androidx.annotation.Keep;

@Keep
public final class PhotoServiceDownloadStatusEvent {
    /**
     * These are boxed and null by default, so an unset flag reads as null rather than false, and
     * unboxing it before it is set throws. Nothing in this class keeps the three flags exclusive
     * of each other.
     */
    public Boolean isFail;
    public Boolean isRunning;
    public Boolean isSuccess;
    public String progress;
    public String type;

    public final String getProgress() {
        return this.progress;
    }

    public final String getType() {
        return this.type;
    }

    public final Boolean isFail() {
        return this.isFail;
    }

    public final Boolean isRunning() {
        return this.isRunning;
    }

    public final Boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setFail(Boolean isFail) {
        this.isFail = isFail;
    }

    public final void setProgress(String progress) {
        this.progress = progress;
    }

    public final void setRunning(Boolean isRunning) {
        this.isRunning = isRunning;
    }

    public final void setSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
