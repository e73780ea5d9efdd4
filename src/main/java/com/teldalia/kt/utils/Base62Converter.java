/*
 * Shortens dash-separated codes by rewriting each field in base 62, and restores them again field
 * by field. compressCode parses the first three fields as decimal and the rest as hexadecimal,
 * converting each through toBase62. expandCode reverses this through fromBase62 and uses padField
 * to put back the leading zeros that integer parsing drops. Base and padding are chosen by field
 * index alone, so the field order must be the same in both directions.
 */
package com.teldalia.kt.utils;

import android.annotation.SuppressLint;

/**
 * Base62
 */
public class Base62Converter {

    /**
     * Runs the sample through compressCode, then rebuilds the same conversion by hand with the
     * same per-index bases, and expands it back with the same steps as expandCode.
     */
    public static void main(String[] args) {
        String str = "860860-38122-000010827-1cc-0-27bd-1248-8c-27bd-fad-8c-27bd-e08-86-27bd-122c-86-27bd-12f5-83-27bd-ec7-80";
        System.out.println(compressCode(str));
        String[] parts = str.split("-");
        String r = "";
        for (int i = 0; i < parts.length; i++) {
            if (i < 3) {
                r += toBase62(parts[i], 10);
            } else {
                r += toBase62(parts[i], 16);
            }
            if (i == parts.length - 1) {
            } else {
                r += "-";
            }
        }
        System.out.println("62进制:" + str);
        System.out.println("62进制:" + r);
        String l = "";
        String[] rl = r.split("-");
        System.out.println(expandCode(r));
        for (int i = 0; i < rl.length; i++) {
            if (i < 3) {
                l += padField(base62ToDecimal(rl[i]), i);
            } else {
                l += base62ToHex(rl[i]);
            }
            if (i == rl.length - 1) {
            } else {
                l += "-";
            }
        }
        System.out.println("62进制:" + l);
    }

    /**
     * 对设备码进行压缩：前3段按十进制、其余段按十六进制转换为62进制
     * @param deviceCode 设备码  例：860860-38122-000010827-1cc-0-27bd-1248-8c-27bd-fad-8c-27bd-e08-86-27bd-122c-86-27bd-12f5-83-27bd-ec7-80
     * @return 压缩后的编码
     */
    public static String compressCode(String deviceCode) {
        StringBuffer sb = new StringBuffer();
        String[] parts = deviceCode.split("-");
        for (int i = 0; i < parts.length; i++) {
            // Indexes 0 to 2 are decimal: "000010827" parses to 10827, so its zeros are lost here
            // and come back only through padField on expansion.
            if (i < 3) {//前3字段按十进制压缩
                sb.append(decimalToBase62(parts[i]));
            } else {
                sb.append(hexToBase62(parts[i]));
            }
            // The empty branch skips the separator after the last field, so the output has one
            // field per input field.
            if (i == parts.length - 1) {
            } else {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    /**
     * 将62进制的压缩编码还原为设备码
     * @param deviceCode 压缩后的编码
     * @return 还原后的设备码
     */
    public static String expandCode(String deviceCode) {
        String[] parts = deviceCode.split("-");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i < 3) {//前3字段还原为十进制并补零
                sb.append(padField(base62ToDecimal(parts[i]),i));
            } else {
                sb.append(base62ToHex(parts[i]));
            }
            if (i == parts.length - 1) {
            } else {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    /**
     * Restores the fixed widths of field 0 (6 digits) and field 2 (9 digits); for example, 10827
     * at index 2 becomes "000010827". Field 1 and later indexes come back as they are.
     */
    private static String padField(String val,int n) {
        if (n == 0) {
            return padLeft(val, 6);
        } else if (n == 2) {
            return padLeft(val, 9);
        }
        return val;
    }

    private static String padLeft(String src, int len) {
        if (src.length() >= len) {
            return src;
        }
        int len2 = src.length();
        for (int i = 0; i < len - len2; i++) {
            src = "0" + src;
        }
        return src;
    }

    private static String decimalToBase62(String decimal) {
        return toBase62(decimal, 10);
    }

    private static String hexToBase62(String hex) {
        return toBase62(hex, 16);
    }

    /**
     * Divides by 62 repeatedly, putting each remainder's digit from the 0-9A-Za-z alphabet in
     * front. Example: hex "1cc" is 460; 460 % 62 = 26 gives 'Q', and 460 / 62 = 7 gives '7', so
     * the result is "7Q". An empty field or a value above Integer.MAX_VALUE throws
     * NumberFormatException.
     */
    private static String toBase62(String hex, int from) {
        int a = Integer.parseInt(hex, from);
        String r = "";
        int num = 62;
        // Zero needs its own case because the loop would produce an empty string for it.
        if (a == 0)
            return "0";
        while (a != 0) {
            r = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(a % num) + r;
            a /= num;
        }
        return r;
    }

    private static String base62ToDecimal(String _62str) {
        return fromBase62(_62str, 10);
    }

    private static String base62ToHex(String _62str) {
        return fromBase62(_62str, 16);
    }

    /**
     * Walks the digits from right to left, finds each one's index in the alphabet by linear scan,
     * and adds that index times the current power of 62. Example: "7Q" gives 26*1 + 7*62 = 460,
     * returned as "460" or as hex "1cc". A target other than 10 or 16 gives an empty string.
     */
    @SuppressLint("DefaultLocale")
    private static String fromBase62(String _62str, int to) {
        int result = 0;
        int n62s = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".length();
        int c;
        int len = _62str.length();
        String bitCode;
        int bitVal;
        int base = 1;
        for (int i = len - 1; i >= 0; i--) {
            bitCode = _62str.substring(i, i + 1);
            bitVal = 0;
            c = 0;
            while (c < n62s) {
                if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".substring(c, c + 1).equals(bitCode)) {
                    break;
                } else {
                    bitVal++;
                }
                c++;
            }
            result += bitVal * base;
            base *= n62s;
        }
        if (to == 10) {
            return String.valueOf(result);
        } else if (to == 16) {
            return Integer.toHexString(result).toLowerCase();
        }
        return "";
    }
}
