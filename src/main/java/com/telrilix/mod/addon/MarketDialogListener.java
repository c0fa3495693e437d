package com.telrilix.mod.addon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketDialogListener implements DialogInterface.OnClickListener {

    final InstallActivity activity;

    MarketDialogListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link is built from the running package name, so it always points to this app's own
        // store page.
        Uri link = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        activity.startActivity(intent);
    }
}
