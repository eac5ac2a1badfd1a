/*
 * Batch request whose data list holds several MemberCertifiedRequest entries. Unlike those entries
 * it has no @Keep, and data is null until setData runs.
 */
package com.torbetix.app.member.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class RenewalCertifiedRequest implements Serializable {
    public ArrayList<MemberCertifiedRequest> data;

    public final ArrayList<MemberCertifiedRequest> getData() {
        return this.data;
    }

    public final void setData(ArrayList<MemberCertifiedRequest> data) {
        this.data = data;
    }
}
