/*
 * Encrypts and decrypts with DES in ECB mode with PKCS5 padding. A hex key string becomes bytes
 * through hexToBytes and is wrapped in a SecretKeySpec by fromKey. Each encrypt or decrypt call
 * sets up the shared Cipher in the needed mode before doFinal. encryptString and decryptString add
 * UTF-8 text and Base64 around this and return null on any failure. A native key getter links
 * against a library loaded when the class loads.
 */
package com.teldalia.kt.utils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DES {
    private Cipher cipher;
    private Key key;

    public static DES fromHexKey(String hexKey) throws NoSuchPaddingException, NoSuchAlgorithmException {
        return fromKey(hexToBytes(hexKey));
    }

    /**
     * The key bytes are wrapped without checks; a key shorter than 8 bytes is rejected only when
     * the cipher is initialised in encrypt or decrypt.
     */
    public static DES fromKey(byte[] keybytes) throws NoSuchPaddingException, NoSuchAlgorithmException {
        DES des = new DES();
        if (des.key == null) {
            des.key = new SecretKeySpec(keybytes, "DES");
        }

        des.cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        return des;
    }

    public byte[] encrypt(byte[] info) throws InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalStateException {
        // Initialising on every call lets one instance alternate between encrypting and decrypting
        // in any order. Calls on one instance must not overlap, because they share the Cipher.
        this.cipher.init(Cipher.ENCRYPT_MODE, this.key);
        return this.cipher.doFinal(info);
    }

    public byte[] decrypt(byte[] info) throws InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException,
            IllegalStateException {
        this.cipher.init(Cipher.DECRYPT_MODE, this.key);
        return this.cipher.doFinal(info);
    }

    public static byte[] hexToBytes(String hex) {
        // Two hex characters make one byte, high digit first: "0A1F" gives {10, 31}, and "FF"
        // gives 255, stored as byte -1. A trailing odd character is ignored.
        byte[] data = new byte[hex.length() / 2];

        for (int i = 0; i < hex.length() / 2; ++i) {
            data[i] = (new Integer(hexDigitValue(hex.charAt(i * 2)) * 16 + hexDigitValue(hex.charAt(i * 2 + 1)))).byteValue();
        }

        return data;
    }

    private static int hexDigitValue(char hexDigit) {
        // Recognises only '1'–'9' and uppercase 'A'–'F'; '0' and every other character, lowercase
        // included, fall through to 0.
        int value = 0;
        if (hexDigit == "1".charAt(0)) {
            value = 1;
        }

        if (hexDigit == "2".charAt(0)) {
            value = 2;
        }

        if (hexDigit == "3".charAt(0)) {
            value = 3;
        }

        if (hexDigit == "4".charAt(0)) {
            value = 4;
        }

        if (hexDigit == "5".charAt(0)) {
            value = 5;
        }

        if (hexDigit == "6".charAt(0)) {
            value = 6;
        }

        if (hexDigit == "7".charAt(0)) {
            value = 7;
        }

        if (hexDigit == "8".charAt(0)) {
            value = 8;
        }

        if (hexDigit == "9".charAt(0)) {
            value = 9;
        }

        if (hexDigit == "A".charAt(0)) {
            value = 10;
        }

        if (hexDigit == "B".charAt(0)) {
            value = 11;
        }

        if (hexDigit == "C".charAt(0)) {
            value = 12;
        }

        if (hexDigit == "D".charAt(0)) {
            value = 13;
        }

        if (hexDigit == "E".charAt(0)) {
            value = 14;
        }

        if (hexDigit == "F".charAt(0)) {
            value = 15;
        }

        return value;
    }

    public String encryptString(String info, String key) {
        String outRet = null;

        try {
            DES des = fromHexKey(key);
            // The plain text is encoded as UTF-8 and the cipher bytes as Base64, and decryptString
            // undoes these in reverse order. Any exception is printed and null is returned.
            byte[] enb = des.encrypt(info.getBytes("UTF8"));
            outRet = new String(org.apache.commons.codec.binary.Base64.encodeBase64(enb));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outRet;
    }

    public String decryptString(String info, String key) {
        String outRet = null;

        try {
            DES des = fromHexKey(key);
            byte[] enb = org.apache.commons.codec.binary.Base64.decodeBase64(info.getBytes());
            outRet = new String(des.decrypt(enb), "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return outRet;
    }

    public String transform(String src, String ed, String key) {
        // Null, or any value other than the two recognised strings, gives null.
        return ed != null && ed.equals("DECODE") ? this.encryptString(src, key) : (ed != null && ed.equals("ENCODE") ? this.decryptString(src, key) : null);
    }

    public static void main(String[] args) {
    }

    public static native String getCodeKey();

    static {
        // A missing native library is ignored so the class still loads; getCodeKey then throws
        // UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("mydeskey");
        } catch (UnsatisfiedLinkError e) {
            ;
        }

    }
}
