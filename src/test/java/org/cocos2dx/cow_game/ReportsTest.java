/*
 * Robolectric tests of the device reports AppActivity sends: the activation report after the
 * phone-state answer, the next-day report, checkFirst and getCallBackReg. They also test the MD5,
 * day and device-id helpers. Reports are counted by their log line under the tag TAG, and progress
 * is read back from the config preferences through SpUtils.
 */
package org.cocos2dx.cow_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.cocos2dx.cow_game.utils.MD5Utils;
import org.cocos2dx.cow_game.utils.SpUtils;
import org.cocos2dx.cow_game.utils.TimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Each report logs one line containing imei1=, so the number of such lines is the number of
     * reports sent.
     */
    private static int reports() {
        return Game.logged("TAG", "imei1=").size();
    }

    /**
     * Keeps the current clock time and moves back whole local calendar days, the same unit
     * isTomorrow compares.
     */
    private static long daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.getTimeInMillis();
    }

    /**
     * Gives the phone two IMEI slots and an MEID, so the ids are readable and their hashes can be
     * checked.
     */
    private static void grantPhoneState(String imei1, String imei2, String meid) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setImei(0, imei1);
        shadowOf(telephony).setImei(1, imei2);
        shadowOf(telephony).setMeid(meid);
    }

    @Test
    public void permissionResultSendsActivationThenNextDayReportOnce() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(0, reports());

        activity.onRequestPermissionsResult(1010, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reports());

        long before = System.currentTimeMillis();
        activity.onRequestPermissionsResult(1010, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, reports());
        // The default passed is true, so reading false proves the code wrote the flag rather than
        // leaving it absent.
        assertFalse(SpUtils.getBoolean(activity, "isActivate", true));
        assertTrue(SpUtils.getLong(activity, "isFirstActivateTime", -1) >= before);

        // The same day: nothing more goes, and a cancelled request (no permissions) counts as granted.
        activity.onRequestPermissionsResult(1010, new String[0], new int[0]);
        assertEquals(1, reports());

        // Backdating the first activation to yesterday makes isTomorrow true, so the next answer
        // sends the next-day report; the answer after that sends none, because isTomorrowActivate
        // is then false.
        SpUtils.saveLong(activity, "isFirstActivateTime", daysAgo(1));
        activity.onRequestPermissionsResult(1010, new String[0], new int[0]);
        assertEquals(2, reports());
        assertFalse(SpUtils.getBoolean(activity, "isTomorrowActivate", true));
        activity.onRequestPermissionsResult(1010, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, reports());
    }

    @Test
    public void checkFirstReportsOnlyAFirstActivationOrAListedDevice() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Without the permission the phone refuses every id, and nothing crashes.
        AppActivity.checkFirst("TRUE");
        AppActivity.checkFirst("false");
        assertEquals(0, reports());

        grantPhoneState("860000000000001", "860000000000002", "A0000000000001");
        AppActivity.checkFirst("false");
        assertEquals(0, reports());
        // With the ids readable, "false" sends nothing and "true" sends one report.
        AppActivity.checkFirst("true");
        assertEquals(1, reports());
    }

    @Test
    public void callBackRegHashesTheIdsClearsItsFlagAndReportsTheFailure() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        grantPhoneState("860000000000001", "860000000000002", "A0000000000001");

        AppActivity.getCallBackReg("10", "6");
        assertFalse(SpUtils.getBoolean(activity, "isTomorrowActivate", true));
        String line = Game.logged("TAG", "imei1=").get(0);
        // Ids go out as MD5 hashes, each field framed by commas, so the test matches whole fields.
        assertTrue(line.contains(",imei1md5=" + MD5Utils.MD5("860000000000001") + ","));
        assertTrue(line.contains(",imei2md5=" + MD5Utils.MD5("860000000000002") + ","));
        // The MEID field ends with a full-width comma, not an ASCII one, because that is how the
        // line is written.
        assertTrue(line.contains(",meidMd5=" + MD5Utils.MD5("A0000000000001") + "，"));
        // The code's own data-center host can't be reached here.
        assertTrue(Game.awaitLogged("TAG", "data-center请求失败"));
    }

    @Test
    public void getDeviceIdHandsTheScriptAStableId() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.getDeviceID("getDeviceID");
        AppActivity.getDeviceID("getDeviceID");

        String id = DeviceIdUtil.getUniquePsuedoID();
        // Throws if the id is not in UUID form, which fails the test.
        UUID.fromString(id);
        // Two calls give two identical lines, so the id is the same on each call.
        assertEquals(2, Game.scripts().stream().filter(("platform.deviceIDBack('" + id + "');")::equals).count());
    }

    @Test
    public void hashAndDayRules() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"));
        // This digest begins with eight zero digits, which the %032x padding in MD5 keeps; a plain
        // BigInteger toString would drop them.
        assertEquals("0000000018e6137ac2caab16074784a6", MD5Utils.MD5("jk8ssl"));
        assertEquals("", MD5Utils.MD5(null));
        assertEquals("", MD5Utils.MD5(""));

        assertTrue(TimeUtils.isTomorrow(daysAgo(1)));
        assertFalse(TimeUtils.isTomorrow(daysAgo(0)));
        assertFalse(TimeUtils.isTomorrow(daysAgo(2)));
        // -1 is one millisecond before the epoch, a date decades back, so it is never yesterday.
        assertFalse(TimeUtils.isTomorrow(-1));
    }
}
