/*
 * Runs on its own thread, sleeps for the given milliseconds, then posts MainOpenRunnable to the
 * splash activity's UI thread; an interrupted sleep is only logged and the UI step still follows.
 */
package com.telrilix.mod.addon;

class DelayRunnable implements Runnable {
    final SplashActivity.DelayTask task;
    final int delayMillis;

    DelayRunnable(SplashActivity.DelayTask task, int delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

        task.activity.runOnUiThread(new MainOpenRunnable(this));
    }
}
