package org.cocos2dx.cow_game.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Where the phone refuses an id (no permission, or Android 10 and later), that id is "". */
public class DeviceManagerUtils {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String[] getIMEIMultiple(Context context) {
        TelephonyManager telephonyManager = telephony(context);
        // One entry per slot; a phone count of 0 gives an empty array.
        String[] imeis = new String[telephonyManager.getPhoneCount()];
        for (int slot = 0; slot < imeis.length; slot++) {
            try {
                imeis[slot] = telephonyManager.getImei(slot);
            } catch (SecurityException e) {
                // A refused slot gets "" so the other slots are still read.
                imeis[slot] = "";
            }
        }
        return imeis;
    }

    public static String getMEID(Context context) {
        try {
            return telephony(context).getMeid();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * A missing Android id passes null to MD5, which gives "".
     */
    public static String getAndroidIdMd5(Context context) {
        return MD5Utils.MD5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** Only a phone vendor's OAID service supplies it, and none is on this device. */
    public static String getOaid() {
        return "";
    }
}
