/*
 * Starts speech recognition off the UI thread; startRecognize builds the request and configuration
 * and then runs this on a new thread. The activity is passed as result, state and timeout
 * listener, so all recognition callbacks arrive on its methods.
 */
package com.torbetix.app.ai;

import com.tencent.aai.AAIClient;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

public final class CustomerServiceActivity$StartRecognizeRunnable implements Runnable {
   public final AudioRecognizeConfiguration configuration;

   public final CustomerServiceActivity activity;

   public CustomerServiceActivity$StartRecognizeRunnable(CustomerServiceActivity activity, AudioRecognizeConfiguration configuration) {
      this.activity = activity;
      this.configuration = configuration;
   }

    @Override
    public final void run() {
      AAIClient client = CustomerServiceActivity._access$getAaiClient$p(this.activity);
      if (client != null) {
         // The request is read from the activity when this runs, not when the runnable is built.
         AudioRecognizeRequest request = CustomerServiceActivity._access$getAudioRecognizeRequest$p(this.activity);
         CustomerServiceActivity listener = this.activity;
         client.startAudioRecognize(request, listener, listener, listener, this.configuration);
      }
   }
}
