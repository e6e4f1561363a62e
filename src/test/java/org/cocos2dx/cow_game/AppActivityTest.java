/*
 * Robolectric tests of AppActivity's start-up, its back-key exit and its handling of wake-up
 * links. launch checks the views and statics that creation sets up, and the phone-state permission
 * request. The link test counts the lines logged under OpenInstall.
 */
package org.cocos2dx.cow_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launch() {
        // The ad field is static and can outlast an earlier test, so it is cleared first; the
        // non-null check below then shows this launch loaded its own ad.
        AppActivity.mttRewardVideoAd = null;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // There are two children, with the GL view first; both ad containers start invisible until
        // the script shows an ad.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.INVISIBLE, AppActivity.banner_container.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.expressAd_container.getVisibility());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AppActivity.screenWidth);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, AppActivity.screenHeight);
        assertNotNull(AppActivity.mttRewardVideoAd);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1010 is the request code that ReportsTest passes back to onRequestPermissionsResult.
        assertEquals(1010, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and only shows the toast; the second, made at once, finishes
        // the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wakeUpLinkReachesTheAdapter() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cowgame://open?channel=ch7&invite=42"));
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, link).setup();
        assertEquals(1, Game.logged("OpenInstall", "getWakeUp").size());
        // The logged line takes channel from the link's channel parameter and data as the whole
        // query string.
        assertTrue(Game.logged("OpenInstall", "getWakeUp").get(0).contains("channel=ch7, data=channel=ch7&invite=42"));

        // An intent with no link logs nothing, while the same link sent again is logged a second
        // time.
        controller.newIntent(new Intent());
        assertEquals(1, Game.logged("OpenInstall", "getWakeUp").size());
        controller.newIntent(link);
        assertEquals(2, Game.logged("OpenInstall", "getWakeUp").size());
    }
}
