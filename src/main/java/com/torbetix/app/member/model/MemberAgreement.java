/*
 * Holds one agreement entry: an article name and a URL-encoded register link, which
 * getH5RegisterUrl decodes each time it is read. The link field is final with no setter.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.net.URLDecoder;

@Keep
public final class MemberAgreement implements Serializable {
    public String articleName = "";
    public final String h5_register_url;

    public MemberAgreement() {
        this.h5_register_url = "";
    }

    public final String getArticleName() {
        return this.articleName;
    }

    /**
     * Decodes with UTF-8 on every call, so %3A becomes a colon and + becomes a space. A malformed
     * escape such as a lone % makes URLDecoder throw IllegalArgumentException, which is passed on
     * unchanged. UTF-8 is always supported, so the checked encoding exception does not occur.
     */
    public final String getH5RegisterUrl() {
        try {
            return URLDecoder.decode(this.h5_register_url, "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored, still-encoded value; getH5RegisterUrl gives the decoded form.
     */
    public final String getH5_register_url() {
        return this.h5_register_url;
    }

    public final void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    // Rethrows any throwable unchanged without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
