/*
 * Stand-in for the Appnext SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. An empty placement id gets no ad; any other id gets one. Results are posted to
 * the main Looper, never reported inside the call.
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
