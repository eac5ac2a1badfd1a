/*
 * Serializable record of one captcha-related result: an int data value and five strings named
 * result, cbticket, randstr, id and type. The full constructor sets every field, the no-argument
 * constructor supplies defaults, and setters let callers replace any field later.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class OpenCaptcha implements Serializable {
    public int data;
    public String result;
    public String cbticket;
    public String randstr;
    public String id;
    public String type;

    public OpenCaptcha(int data, String result, String cbticket, String randstr,String id,String type) {
        this.data = data;
        this.result = result;
        this.cbticket = cbticket;
        this.randstr = randstr;
        this.id = id;
        this.type = type;
    }



    public final int getData() {
        return this.data;
    }

    public final void setData(int data) {
        this.data = data;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final String getCbticket() {
        return this.cbticket;
    }

    public final void setCbticket(String cbticket) {
        this.cbticket = cbticket;
    }

    public final String getRandstr() {
        return this.randstr;
    }

    public final void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getType() {
        return this.type;
    }

    public OpenCaptcha() {
        // Defaults: data is 0, result is the string "0" and every other string is empty, so no
        // field starts as null.
        this(0, "0", "", "", "", "");
    }
}
