/*
 * Response model holding one flag, show_captcha, under data, with BaseResponse supplying the rest.
 * @Keep stops code shrinking from removing or renaming these classes and fields, so their names
 * stay as written. data may be null when nothing has assigned it.
 */
package com.torbetix.app.webview.captcha;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ShowCaptChaResponse extends BaseResponse {
   public ShowCaptchaBean data;

   public final ShowCaptchaBean getData() {
      return this.data;
   }

   @Keep
   public static final class ShowCaptchaBean {
      public final boolean show_captcha;

      public final boolean getShow_captcha() {
         return this.show_captcha;
      }

      public ShowCaptchaBean() {
         // Passes mask 1, so the flag takes its default of false.
         this(false, 1, null);
      }

      public ShowCaptchaBean(boolean showCaptcha) {
         this.show_captcha = showCaptcha;
      }

      // Applies the default for each parameter whose bit is set in mask.
      public ShowCaptchaBean(boolean showCaptcha, int mask, DefaultConstructorMarker marker) {
         // Bit 1 of mask forces show_captcha to false; otherwise the passed value is kept. For
         // example, (true, 1, null) yields false, and (true, 0, null) yields true.
         this((mask & 1) != 0 ? false : showCaptcha);
      }
   }
}
