/*
 * Opens voice input from the voice control: it asks the permission helper for RECORD_AUDIO,
 * passing a rationale string from resources, and hands it a callback built with the clicked view.
 * The callback, not this listener, decides whether the voice panel is shown.
 */
package com.torbetix.app.ai;

import kotlin.collections.CollectionsKt;
import com.torbetix.app.R;
import com.tencent.wltsdk.base.permission.PermissionUtilKt;
import android.Manifest;
import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$VoiceButtonClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(1136);
   }

   public CustomerServiceActivity$VoiceButtonClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void onClick(View view) {
        // Voice input needs the microphone: the voice layout opens once it is granted.
        PermissionUtilKt.handleRequestPermission(this.activity, CollectionsKt.listOf(Manifest.permission.RECORD_AUDIO),
                CollectionsKt.listOf(this.activity.getString(R.string.permission_access_audio)),
                new CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback(this, view));
    }
}
