/*
 * Stand-in for CryptoUtils of com.identity.core.common.utils, a device-identity library that no registry serves;
 * com.c.a.device calls it. One call both encrypts and decrypts, so the transform is its own inverse: each character
 * of the text is XORed with the key's character at the same place, the key repeating.
 */
package com.identity.core.common.utils;

public class CryptoUtils {
    public static String transform(String key, String text) {
        if (text == null) {
            return null;
        }
        char[] out = new char[text.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (char) (text.charAt(i) ^ key.charAt(i % key.length()));
        }
        return new String(out);
    }
}
