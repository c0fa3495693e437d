/*
 * Dialog button handler that only dismisses the dialog by cancelling it; the stored activity is
 * not read in onClick.
 */
package com.telrilix.mod.addon;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final InstallActivity activity;

    CancelDialogListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
