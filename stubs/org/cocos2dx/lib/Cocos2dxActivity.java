/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib). The engine is not rebuilt here:
 * this only gives AppActivity its content view and a queue for script calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** No GL thread runs without a renderer, so the task runs on the main looper. */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
