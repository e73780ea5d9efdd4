/*
 * Wraps a digit-substitution encoding and Triple DES (CBC mode, PKCS5 padding) around Base64Codec,
 * so every result travels as Base64 text. encryptDesEde and decryptDesEde share one built-in key
 * and IV. encryptWithKey and decryptWithKey derive both the key and the IV from a caller's string,
 * so each decrypt method reads only what its matching encrypt method wrote. All four cipher
 * methods absorb failures and return null instead of throwing.
 */
package com.teldalia.kt.utils;

import java.io.IOException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * 加密数字
     */
    public static String encodeDigits(String txtin) {

        // Each digit d is followed by the last digit of 11 - d: 3 gives "38", 1 gives "10", and 0
        // gives 11, cut to "01". A non-digit makes parseInt throw NumberFormatException, and empty
        // input gives an empty Base64 string.
        char[] txt = txtin.toCharArray();

        String tmp = "";
        for (int i = 0; i < txt.length; i++) {
            tmp += txt[i];
            String j = String.valueOf(11 - Integer.parseInt(String.valueOf(txt[i])));
            if (j.length() > 1) {
                j = j.substring(1);
                tmp = tmp + j;
            } else {
                tmp = tmp + j;
            }
        }
        return Base64Codec.encodeString(tmp);
    }

    /**
     * 加密
     *
     * @param plainText 明文
     * @return 密文
     */
    public static String encryptDesEde(String plainText) {
        byte[] encrypted = null;
        try {
            // 24字节的3DES密钥
            byte[] keys = "REPLACE_WITH_24_BYTE_KEY".getBytes();
            // Every call uses the same key and IV, and they must match those in decryptDesEde.
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            final SecretKeySpec sks = new SecretKeySpec(keys, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[]{50, 51, 52, 53, 54, 55, 56, 57});

            cipher.init(Cipher.ENCRYPT_MODE, sks, iv);
            // The plaintext is encoded as UTF-8. PKCS5 padding makes the ciphertext a multiple of
            // 8 bytes before Base64 encoding.
            encrypted = cipher.doFinal(plainText.getBytes("UTF8"));

            return new String(Base64Codec.encodeToChars(encrypted));

        } catch (javax.crypto.BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every exception ends here as null, including the one from a null plainText. Only the
        // generic branch prints a stack trace.
        return null;
    }

    /**
     * 解密
     *
     * @param encryptedText 密文
     * @return 明文
     */
    public static String decryptDesEde(String encryptedText) {
        byte[] encrypted = null;
        try {
            // Null input returns an empty string rather than null, while any decoding or
            // decryption failure below returns null.
            if (encryptedText == null) return "";
            // 24字节的3DES密钥
            byte[] keys = "REPLACE_WITH_24_BYTE_KEY".getBytes();
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            final SecretKeySpec sks = new SecretKeySpec(keys, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[]{50, 51, 52, 53, 54, 55, 56, 57});
            cipher.init(Cipher.DECRYPT_MODE, sks, iv);
            // Base64 text whose length is not a multiple of 4, or that holds illegal characters,
            // throws IllegalArgumentException, which the generic branch below catches.
            encrypted = cipher.doFinal(Base64Codec.decodeToBytes(encryptedText));
            return new String(encrypted, "UTF8");
        } catch (javax.crypto.BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密后去掉第一个匹配toremove的部分
     */
    public static String decryptAndRemove(String key, String toremove) {
        String temp = decryptDesEde(key);
        if (temp == null) return null;
        // replaceFirst treats toremove as a regular expression, so characters such as '.' or '$'
        // need Pattern.quote to match literally.
        return temp.replaceFirst(toremove, "");
    }

    public static String encryptWithKey(String value, String key) {
        byte[] encrypted = null;
        try {
            // Repeats the key up to 24 characters: an 8-character key gives key+key+key, and a
            // 10-character key gives key+key plus its first 4 characters. Only lengths 8 through
            // 12 fit; any other length makes substring throw, and the method returns null.
            String k = key + key + key.substring(0, 24 - key.length() - key.length());
            byte[] keys = k.getBytes();

            // The IV is the key's first 8 characters, so a given key always yields the same IV.
            byte[] iv = key.substring(0, 8).getBytes();

            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            final SecretKeySpec sks = new SecretKeySpec(keys, "DESede");
            IvParameterSpec iv2 = new IvParameterSpec(iv);

            cipher.init(Cipher.ENCRYPT_MODE, sks, iv2);
            encrypted = cipher.doFinal(value.getBytes("UTF8"));

            return new String(Base64Codec.encodeToChars(encrypted));

        } catch (javax.crypto.BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解密
     */
    public static String decryptWithKey(String value, String key) {
        byte[] encrypted = null;
        try {
            // Must derive the key and IV exactly as encryptWithKey does, or decryption fails or
            // yields the wrong text.
            String k = key + key + key.substring(0, 24 - key.length() - key.length());
            byte[] keys = k.getBytes();

            byte[] iv = key.substring(0, 8).getBytes();
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            final SecretKeySpec sks = new SecretKeySpec(keys, "DESede");
            IvParameterSpec iv2 = new IvParameterSpec(iv);

            cipher.init(Cipher.DECRYPT_MODE, sks, iv2);

            encrypted = cipher.doFinal(Base64Codec.decodeToBytes(value));

            return new String(encrypted, "UTF8");

        } catch (javax.crypto.BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void main(String[] a) {
        // Prints the Base64 form of "38012938924792", the digit string that encodeDigits builds
        // from 3023949.
        System.out.println(encodeDigits("3023949"));
    }
}
