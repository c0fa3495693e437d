/*
 * Closes the cross-promotion panel shown by ConfigTask and resumes the splash flow. It hides both
 * promotion frames, resets the promo image to the bundled background drawable, shows the loading
 * layout again, and then starts the interstitial chain.
 */
package com.telrilix.mod.addon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

class CrossCloseListener implements View.OnClickListener {
    final SplashActivity.ConfigTask task;
    final LinearLayout closeFrame;
    final RelativeLayout crossFrame;
    final ImageView crossImage;

    CrossCloseListener(SplashActivity.ConfigTask task, LinearLayout closeFrame, RelativeLayout crossFrame,
                       ImageView imageView) {
        this.task = task;
        this.closeFrame = closeFrame;
        this.crossFrame = crossFrame;
        this.crossImage = imageView;
    }

    @Override
    public void onClick(View v) {
        closeFrame.setVisibility(View.GONE);
        crossFrame.setVisibility(View.GONE);
        Picasso.with(task.activity).load(R.drawable.background).into(crossImage);

        // The loading layout stays visible while startAdChain either loads an ad or opens main
        // directly.
        task.activity.loadingLayout.setVisibility(View.VISIBLE);
        task.activity.startAdChain();
    }
}
