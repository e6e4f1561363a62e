/*
 * Stand-in for Umeng's game analytics SDK. It keeps the context it is given and sends nothing.
 */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {

    private static Context context;

    public static void init(Context context) {
        UMGameAgent.context = context.getApplicationContext();
    }
}
