package com.telrilix.mod.addon;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrilix.mod.addon.model.BlogEntity;

/**
 * Cross-promotion button: opens the store page of the promoted package.
 */
class MarketLinkListener implements View.OnClickListener {
    final SplashActivity.ConfigTask task;
    final BlogEntity entity;

    MarketLinkListener(SplashActivity.ConfigTask task, BlogEntity entity) {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // If no installed app handles the market: link, startActivity throws. The catch then opens
        // the web store page for the same package.
        try {
            Uri link = Uri.parse("market://details?id=" + entity.getAppPackage());
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            task.activity.startActivity(intent);
        } catch (Exception e) {
            Uri link = Uri.parse("https://play.google.com/store/apps/details?id=" + entity.getAppPackage());
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            task.activity.startActivity(intent);
        }
    }
}
