/*
 * Serializable wrapper that holds a list of OpenCaptcha entries in rc_list; the no-argument
 * constructor starts it with an empty list.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class OpenCaptchaList implements Serializable {

   public List<OpenCaptcha> rc_list;

   public final List<OpenCaptcha> getRc_list() {
      return this.rc_list;
   }

   public final void setRc_list(List<OpenCaptcha> rc_list) {
      this.rc_list = rc_list;
   }

   public OpenCaptchaList(List<OpenCaptcha> rc_list) {
      super();
      this.rc_list = rc_list;
   }

   public OpenCaptchaList() {
      // Each instance gets its own new list, so two default instances never share entries.
      this(new ArrayList<>());
   }
}
