package org.cocos2dx.cow_game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Hands the activity's life cycle on to the SDKs wired through it. None is wired through it yet
 * (AppActivity calls each SDK itself), so it only keeps the context and the GL view it is given.
 */
public class SDKWrapper {

    /**
     * Built eagerly, so there is one instance per process, and init and setGLSurfaceView both
     * write to it.
     */
    private static final SDKWrapper instance = new SDKWrapper();

    private Context context;
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Replaces any context from init; whichever of the two is called last wins.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.glSurfaceView = view;
        this.context = context;
    }

    /**
     * Every life-cycle hook from here down is empty, so calling them in any order has no effect.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
