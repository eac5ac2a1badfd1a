/*
 * Carries an image file plus source and target strings for an image translation call. All three
 * start null, the public fields and accessors are interchangeable, and @Keep stops shrinking from
 * renaming them.
 */
package com.torbetix.app.translate.model;

import androidx.annotation.Keep;

import java.io.File;

@Keep
public final class TranslateImageRequest {
    public File image;
    public String source;
    public String target;

    public final File getImage() {
        return this.image;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setImage(File image) {
        this.image = image;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
