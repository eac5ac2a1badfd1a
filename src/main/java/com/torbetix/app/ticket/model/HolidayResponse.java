/*
 * Response model whose data maps string keys to lists of strings, wrapped in the shared
 * BaseResponse envelope; nothing here interprets the keys or values.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class HolidayResponse extends BaseResponse {

   public HashMap<String, ArrayList<String>> data;


   public final HashMap<String, ArrayList<String>> getData() {
      return this.data;
   }

   public final void setData(HashMap<String, ArrayList<String>> data) {
      this.data = data;
   }
}
