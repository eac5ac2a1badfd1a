/*
 * Serializable request body carrying a skin id and an equipment string, both nullable and set
 * through plain setters. @Keep retains the class and its members during code shrinking.
 */
package com.torbetix.app.skin.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class PostSkinIntroductionRequest implements Serializable {

    public String skinId;

    public String equipment;

    public final String getEquipment() {
        return equipment;
    }

    public final String getSkinId() {
        return skinId;
    }

    public final void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public final void setSkinId(String skinId) {
        this.skinId = skinId;
    }
}
