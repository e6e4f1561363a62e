package org.cocos2dx.cow_game.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** The lowercase 32-digit hex MD5 of the text's UTF-8 bytes, or "" for null or empty text. */
    public static String MD5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The 1 keeps the digest positive and %032x keeps leading zeros; "jk8ssl" hashes to
            // 0000000018e6137ac2caab16074784a6.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
