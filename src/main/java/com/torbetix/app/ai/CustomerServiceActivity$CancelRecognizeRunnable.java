/*
 * Cancels the running speech recognition and logs the id of the request involved; the activity's
 * cancelRecognize runs it on a new background thread. It reads the client and request through the
 * activity's static accessors, and makes no client call when no client has been created yet.
 */
package com.torbetix.app.ai;

import android.util.Log;

import com.tencent.aai.AAIClient;
import com.tencent.aai.model.AAIRequest;

public final class CustomerServiceActivity$CancelRecognizeRunnable implements Runnable {
   public final CustomerServiceActivity activity;

   public CustomerServiceActivity$CancelRecognizeRunnable(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void run() {
      AAIClient client = CustomerServiceActivity._access$getAaiClient$p(this.activity);
      if(client != null) {
         AAIRequest request = CustomerServiceActivity._access$getAudioRecognizeRequest$p(this.activity);
         int requestId;
         if(request != null) {
            requestId = request.getRequestId();
         } else {
            // With no request built yet, id 0 is passed to the cancel call.
            requestId = 0;
         }

         client.cancelAudioRecognize(requestId);
      }

      StringBuilder builder = (new StringBuilder()).append("requestId ");
      // The request is read again for the log, so the log shows "null" when no request exists.
      AAIRequest current = CustomerServiceActivity._access$getAudioRecognizeRequest$p(this.activity);
      Log.e("customer", builder.append(current != null?Integer.valueOf(current.getRequestId()):null).append('}').toString());
   }
}
