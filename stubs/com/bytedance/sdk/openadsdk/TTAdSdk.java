/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service is reached. Loads are
 * answered on the main looper with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();

    /**
     * Ignores both arguments, while the real Pangle SDK starts up from them.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
