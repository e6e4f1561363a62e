/*
 * Robolectric tests of the ad calls the script makes into AppActivity. launch creates a fresh
 * activity before each test. The checks cover script lines, the static reward ad, and the ad
 * containers' visibility and children. TTAdNative answers each load on the main looper, so each
 * test sets timing by how much of that looper it runs.
 */
package org.cocos2dx.cow_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void rewardVideoPlaysThroughAndLoadsTheNext() {
        // setup in launch has already run the queued load, so an ad is waiting before the first
        // play.
        TTRewardVideoAd shown = AppActivity.mttRewardVideoAd;
        assertNotNull(shown);
        AppActivity.playVideo("playVideo");
        // Runs just the task the first play queued. Loads are queued on this same looper, so
        // stopping here keeps the next ad from arriving before the second playVideo.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Asked again before the next ad has loaded: the shown one can't play twice.
        AppActivity.playVideo("playVideo");
        assertEquals(Arrays.asList("platform.playRewardVideoStartShow();", "platform.rewardVideoSuccess();",
                "platform.playRewardVideoCloseShow();", "platform.playRewardVideoLoading();"), Game.scripts());
        assertNotNull(AppActivity.mttRewardVideoAd);
        assertNotSame(shown, AppActivity.mttRewardVideoAd);
    }

    @Test
    public void rewardVideoWithNoAdYetTellsTheScriptAndLoads() {
        AppActivity.mttRewardVideoAd = null;
        AppActivity.playVideo("playVideo");
        assertEquals(Arrays.asList("platform.playRewardVideoLoading();"), Game.scripts());
        assertNotNull(AppActivity.mttRewardVideoAd);
    }

    @Test
    public void bannerShowsReportsClicksAndDropsARenderAfterClose() {
        AppActivity.loadBannerAd("banner,0,1,1");
        AppActivity.showBannerAd("showBannerAd");
        // Idling lets the banner load arrive and be shown before the container is checked.
        Game.scripts();
        assertEquals(View.VISIBLE, AppActivity.banner_container.getVisibility());
        assertEquals(1, AppActivity.banner_container.getChildCount());
        AppActivity.banner_container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("platform.bannerShow();", "platform.bannerClick();"), Game.scripts());

        AppActivity.closeBannerAd("closeBannerAd");
        assertEquals(View.INVISIBLE, AppActivity.banner_container.getVisibility());
        // This banner is loaded and then closed before the looper runs, so it arrives only at the
        // next scripts call, after the close; zero children shows that late result is dropped.
        AppActivity.loadBannerAd("banner,0,1,1");
        AppActivity.closeBannerAd("closeBannerAd");
        Game.scripts();
        assertEquals(0, AppActivity.banner_container.getChildCount());

        // The third field must parse as a number; a word there throws straight out of
        // loadBannerAd.
        assertThrows(NumberFormatException.class, () -> AppActivity.loadBannerAd("banner,0,wide,1"));
    }

    @Test
    public void expressAdIsSizedFromTheScreenShownAndClosed() {
        AppActivity.showExpressAd("express,0,0.8,0.5");
        // The size is set at once from screen fractions: on a 1080 by 1920 screen the container is
        // (int)(0.8*1080)=864 wide and 960 high.
        assertEquals((int) (0.8 * AppActivity.screenWidth), AppActivity.expressAd_container.getLayoutParams().width);
        assertEquals((int) (0.5 * AppActivity.screenHeight), AppActivity.expressAd_container.getLayoutParams().height);
        Game.scripts();
        assertEquals(View.VISIBLE, AppActivity.expressAd_container.getVisibility());
        assertEquals(1, AppActivity.expressAd_container.getChildCount());

        AppActivity.closeExpressAd("closeExpressAd");
        assertEquals(View.INVISIBLE, AppActivity.expressAd_container.getVisibility());
        assertEquals(0, AppActivity.expressAd_container.getChildCount());
    }
}
