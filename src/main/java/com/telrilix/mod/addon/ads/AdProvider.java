/*
 * Common base for the ad networks: subclasses load and show interstitials and report results
 * through the public callback field.
 */
package com.telrilix.mod.addon.ads;

import android.app.Activity;

import com.telrilix.mod.addon.model.BlogDownloadCallback;

public abstract class AdProvider {

    public BlogDownloadCallback callback = null;

    public abstract void load(Activity activityContext, String interId);

    public abstract void show();

}
