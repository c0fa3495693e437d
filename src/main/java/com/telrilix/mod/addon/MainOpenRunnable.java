/*
 * Runs on the splash UI thread after the delay. It shows the interstitial for the network at the
 * current index when ads are active, and otherwise opens MainActivity directly.
 */
package com.telrilix.mod.addon;

class MainOpenRunnable implements Runnable {

    final DelayRunnable delayRunnable;

    MainOpenRunnable(DelayRunnable delayRunnable) {
        this.delayRunnable = delayRunnable;
    }

    @Override
    public void run() {
        if (SplashActivity.config.isActiveAds()) {
            delayRunnable.task.activity.showAd(delayRunnable.task.activity.networks[delayRunnable.task.activity.networkIndex]);
        } else {
            delayRunnable.task.activity.openMain();
        }
    }
}
