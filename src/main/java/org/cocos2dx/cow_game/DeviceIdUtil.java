package org.cocos2dx.cow_game;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtil {

    /** An id made from the device's build fields: the same on every call on one device. */
    public static String getUniquePsuedoID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes hashes the joined fields into a name-based UUID, so equal fields
        // always give the same id.
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
