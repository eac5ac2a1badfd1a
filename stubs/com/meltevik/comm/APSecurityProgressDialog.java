// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.comm;

import android.app.ProgressDialog;
import android.content.Context;

public class APSecurityProgressDialog extends ProgressDialog {
    public APSecurityProgressDialog(Context context) {
        super(context);
    }
}
