/*
 * Carries a live item's id and an integer status; a new event has a null id and status 0 until the
 * setters run.
 */
package com.torbetix.app.live.model;

public final class LiveStatusEvent {
    public String id;
    public Integer status;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public LiveStatusEvent() {
        this.status = 0;
    }
}
