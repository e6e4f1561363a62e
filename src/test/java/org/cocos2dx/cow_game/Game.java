/*
 * Helpers that let tests read, through Robolectric's ShadowLog, what reached the game's script and
 * other tagged log lines. Nothing here clears the log, so each call returns every matching line so
 * far, and tests compare whole lists or counts.
 */
package org.cocos2dx.cow_game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What reached the game's script, as the engine stand-in logs it. */
final class Game {

    static List<String> scripts() {
        // Runs every task queued on the main looper first, ad loads included, so script calls
        // posted there are logged before reading.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static List<String> logged(String tag, String text) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    /** Waits up to ten seconds for a line that another thread logs. */
    static boolean awaitLogged(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 200 && logged(tag, text).isEmpty(); i++) {
            Thread.sleep(50);
        }
        return !logged(tag, text).isEmpty();
    }
}
