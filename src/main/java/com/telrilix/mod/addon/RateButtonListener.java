package com.telrilix.mod.addon;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateButtonListener implements View.OnClickListener {

    final MainActivity activity;

    RateButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens this app's own store page; the id comes from the running package name.
        Uri link = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        activity.startActivity(intent);
    }
}
