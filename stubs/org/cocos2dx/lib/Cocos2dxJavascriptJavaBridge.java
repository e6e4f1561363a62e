/*
 * Stand-in for the Cocos2d-x bridge into the game's script (org.cocos2dx.lib). There is no script
 * engine to reach: it logs each script it is handed, so a run shows what reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
