/*
 * Posts the opening messages of a conversation once the service configuration has loaded: a
 * greeting bubble with the configured greeting text, then a bubble holding the configured hot
 * question list. The activity posts it on the message list from setupView, after storing the same
 * configuration in its own field. Both bubbles go through the activity's sendFromMsgMessage, which
 * appends them to the list and scrolls to the end.
 */
package com.torbetix.app.ai;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerConfigResponse;
import com.torbetix.app.ai.model.CustomerModel;

public final class CustomerServiceActivity$GreetingRunnable implements Runnable {
   public final CustomerServiceActivity activity;
   public final CustomerConfigResponse.CustomerConfigData configData;

   @Override
   public final void run() {
      CustomerServiceActivity target = this.activity;
      CustomerModel greetingModel = new CustomerModel(1);
      greetingModel.setContent(this.configData.getGreeting());
      // The avatar comes from the activity's stored configuration rather than from configData, and
      // is null when none is stored.
      CustomerConfigResponse.CustomerConfigData currentConfig = CustomerServiceActivity._access$getMCustomerConfigData$p(this.activity);
      greetingModel.setFromAvatar(currentConfig != null ? currentConfig.getAvatar() : null);
      CustomerServiceActivity._access$sendFromMsgMessage(target, greetingModel);
      // the hot question message follows the greeting after a short delay
      ((AppCompatImageView) this.activity._$_findCachedViewById(R.id.customer_service_input_switch))
              .postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Runs 100 ms later on the UI thread; the hot question list comes from the
            // configuration this runnable was built with.
            CustomerServiceActivity owner = CustomerServiceActivity$GreetingRunnable.this.activity;
            CustomerModel questionModel = new CustomerModel(2);
            CustomerConfigResponse.CustomerConfigData config = CustomerServiceActivity._access$getMCustomerConfigData$p(CustomerServiceActivity$GreetingRunnable.this.activity);
            questionModel.setFromAvatar(config != null ? config.getAvatar() : null);
            questionModel.setHotQuestion(CustomerServiceActivity$GreetingRunnable.this.configData.getHot_question());
            CustomerServiceActivity._access$sendFromMsgMessage(owner, questionModel);
         }
      }, 100L);
   }

   public CustomerServiceActivity$GreetingRunnable(CustomerConfigResponse.CustomerConfigData configData, CustomerServiceActivity activity) {
      this.configData = configData;
      this.activity = activity;
   }
}
