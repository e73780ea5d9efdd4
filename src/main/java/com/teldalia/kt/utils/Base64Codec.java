/*
 * Converts between bytes and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and '/'
 * with '=' padding. A static initializer builds the 64-character alphabet and a 128-entry reverse
 * table before any method runs. Every encoding entry point ends in encodeToCharsRange, and every
 * decoding entry point ends in decodeCharsRange. encodeChunked encodes input in fixed-size blocks
 * and puts a separator after each block to give line-broken MIME-style output. The class holds no
 * mutable state.
 */
package com.teldalia.kt.utils;

/**
 * Base 64编码、解码类，提供相关方法
 */
public class Base64Codec {


    /** 回车换行符 */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /** Base64字符表 */
    private static final char[] ALPHABET;
    /** 根据Base64字符表生成的译码表，数组索引为Base64字符编码，数组元素值为该编码对应的得到的6位二进制值 */
    private static final byte[] DECODE_TABLE;
    
    /**
     * 初始化Base64字符表和译码表
     */
    static {
        // The fill order gives each character its 6-bit value: 'A' is 0, 'a' is 26, '0' is 52, '+'
        // is 62 and '/' is 63.
        ALPHABET = new char[64];
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            ALPHABET[i++] = c;
        }
        ALPHABET[i++] = '+';
        ALPHABET[i++] = '/';
        // Sized 128 so any ASCII char can index it directly. Every entry stays -1 except the 64
        // alphabet characters, so '=' and other symbols are treated as illegal when decoded.
        DECODE_TABLE = new byte[128];
        for (int j = 0; j < DECODE_TABLE.length; j++) {
            DECODE_TABLE[j] = -1;
        }
        for (i = 0; i < 64; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    /**
     * Base64编码
     * @param str 字符串
     * @return   Base64编码后的字符串
     */
    public static String encodeString(String str) {
        // Converts the text to bytes with the platform default charset, and decodeToString uses
        // the same default, so both sides need the same default charset for text to round-trip.
        return new String(encodeToChars(str.getBytes()));
    }

    /**
     * Base64编码
     * @param b 字节数组
     * @return   Base64编码后的字符串
     */
    public static String encodeBytes(byte[] b) {
        return new String(encodeToChars(b));
    }

    /**
     * Mime编码
     * @param b 字节数组
     * @return   Mime编码后的字符串
     */
    public static String encodeMime(byte[] b) {
        // At 76 characters per line, encodeChunked puts 57 input bytes on each line, so every full
        // line holds exactly 19 four-character groups.
        return encodeChunked(b, 0, b.length, 76, LINE_SEPARATOR);
    }

    public static String encodeChunked(byte[] arr, int off, int inputLength, int lineLength,
            String lineSeparator) {
        // Turns the line length in characters back into bytes per line, so 76 gives 57. A
        // lineLength below 2 yields 0 and is rejected, because the loop could then never advance.
        final int blockLength = (lineLength * 3) / 4;
        if (blockLength <= 0) {
            throw new IllegalArgumentException();
        }
        // Uses ceiling division, so 100 bytes at 57 per line gives 2 lines. bufLength only
        // presizes the builder: 100 bytes need 136 characters plus 2 separators.
        int lines = (inputLength + blockLength - 1) / blockLength;
        int bufLength = ((inputLength + 2) / 3) * 4 + lines * lineSeparator.length();
        StringBuilder buf = new StringBuilder(bufLength);
        int ip = 0;
        // Each block is encoded on its own, so with 57-byte blocks padding can appear only at the
        // end of the last line. A separator follows every line, the last one included, and empty
        // input yields an empty string.
        while (ip < inputLength) {
            int l = Math.min(inputLength - ip, blockLength);
            buf.append(encodeToCharsRange(arr, off + ip, l));
            buf.append(lineSeparator);
            ip += l;
        }
        return buf.toString();
    }

    /**
     * 对字节数组进行编码
     * @param sArr 字节数组
     * @return 编码后的字符数组
     */
    public static char[] encodeToChars(byte[] sArr) {
        return encodeToCharsRange(sArr, 0, sArr.length);
    }

    /**
     * Encodes only the first inputLength bytes, which lets callers pass a larger buffer than the
     * data it holds.
     */
    public static char[] encodeToCharsLength(byte[] sArr, int inputLength) {
        return encodeToCharsRange(sArr, 0, inputLength);
    }

    /**
     * 对字节数组进行编码
     * @param sArr 字节数组
     * @param sOff 偏移量
     * @param sLen  编码字节长度
     * @return 编码后的字符数组
     */
    public static char[] encodeToCharsRange(byte[] sArr, int sOff, int sLen) {
        // A null array gives null instead of an exception.
        if (sArr == null) {
            return null;
        }
        // Base64的原理是将3个8位二进制值转换成4个6位二进制值，因此下面的实现是从前往后每读3个字节对其进行转换

        // 不含填充字符'='的有效字符个数
        int oDataLen = (sLen * 4 + 2) / 3;
        // oDataLen counts the real output characters, and sLen2 rounds up to whole groups of four.
        // For 2 bytes, oDataLen is 3 and sLen2 is 4, so the fourth slot becomes '='.
        int sLen2 = 4 * ((sLen + 2) / 3);
        char[] dArr = new char[sLen2];

        // Worked example for "Ma" (bytes 77, 97): 77>>>2 is 19 ('T'); (77<<4)&0x3f is 16, and OR
        // with 97>>>4 (6) gives 22 ('W'); (97<<2)&0x3f is 4 ('E'); index 3 is not below oDataLen
        // 3, so '=' follows, giving "TWE=".
        for (int sIx = sOff, dIx = 0, sEnd = sOff + sLen; sIx < sEnd;) {
            // 用&0xff把byte转换成无符号的int值
            int byte1 = sArr[sIx++] & 0xff;
            // 第1个字节的高6位
            dArr[dIx++] = ALPHABET[byte1 >>> 2];

            // Missing trailing bytes count as zero so the shifts still work. The oDataLen tests
            // below then replace any character built only from these zeros with '='.
            int byte2 = 0;
            // 取第二个字节的二进制值
            if (sIx < sEnd) {
                byte2 = sArr[sIx++] & 0xff;
            }
            // 第1个字节的低2位与第2个字节的高4位
            dArr[dIx++] = ALPHABET[((byte1 << 4) & 0x3f) | (byte2 >>> 4)];

            int byte3 = 0;
            // 取第三个字节的二进制值
            if (sIx < sEnd) {
                byte3 = sArr[sIx++] & 0xff;
            }
            // 第2个字节的低4位与第3个字节的高2位，超出有效长度时填充'='
            dArr[dIx] = dIx < oDataLen ? ALPHABET[((byte2 << 2) & 0x3f) | (byte3 >>> 6)] : '=';
            dIx++;

            // 第3个字节的低6位，超出有效长度时填充'='
            dArr[dIx] = dIx < oDataLen ? ALPHABET[byte3 & 0x3f] : '=';
            dIx++;
        }
        return dArr;
    }


    /**
     * Base64解码
     * @param s 编码后字符串
     * @return 解码后的字符串
     */
    public static String decodeToString(String s) {
        // Turns the bytes into text with the platform default charset.
        return new String(decodeToBytes(s));
    }

    /**
     * Base64解码，忽略空白字符
     * @param s 编码后字符串
     * @return 字节数组
     */
    public static byte[] decodeIgnoringWhitespace(String s) {
        // 去掉所有空白字符
        char[] tmp = new char[s.length()];
        // Only space, CR, LF and tab are dropped. Any other stray character still reaches the
        // decoder and is rejected there, and the filtered length must still be a multiple of 4.
        int ix = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c != ' ') && (c != '\r') && (c != '\n') && (c != '\t')) {
                tmp[ix++] = c;
            }
        }
        return decodeCharsRange(tmp, 0, ix);
    }

    /**
     * Base64解码
     * @param s 编码后字符串
     * @return 字节数组
     */
    public static byte[] decodeToBytes(String s) {
        return decodeChars(s.toCharArray());
    }

    /**
     * Base64解码
     * @param sArr 由Base64编码生成的字符数组
     * @return 字节数组
     */
    public static byte[] decodeChars(char[] sArr) {
        return decodeCharsRange(sArr, 0, sArr.length);
    }

    /**
     * Base64解码
     * @param sArr 由Base64编码生成的字符数组
     * @param sOff 偏移量
     * @param sLen 待解码字符长度
     * @return 解码后字节数组
     */
    public static byte[] decodeCharsRange(char[] sArr, int sOff, int sLen) {
        // 验证是否对4取余，若不能整除则说明不是由Base64编码的输入字符串
        if ((sLen % 4) != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // 去掉末尾的填充字符'='
        while ((sLen > 0) && (sArr[sOff + sLen - 1] == '=')) {
            // Padding is stripped only from the end. An '=' anywhere else hits a -1 table entry
            // below and is rejected.
            sLen--;
        }
        // After stripping, 3 leftover characters make 2 bytes and 2 make 1, so "TWE=" becomes
        // length 3 with oLen 2.
        int oLen = (sLen * 3) / 4;
        byte[] dArr = new byte[oLen];

        for (int sIx = sOff, dIx = 0, sEnd = sOff + sLen; sIx < sEnd;) {
            // 取得Base64字符对应的字符输入流中的下标
            int i0 = sArr[sIx++];
            int i1 = sArr[sIx++];
            // A missing third or fourth character reads as 'A', whose value 0 adds no bits, and
            // the oLen checks below drop the bytes it would produce.
            int i2 = sIx < sEnd ? sArr[sIx++] : 'A';
            int i3 = sIx < sEnd ? sArr[sIx++] : 'A';

            // 判断字符编码是否ASCII字符编码
            if ((i0 > 127) || (i1 > 127) || (i2 > 127) || (i3 > 127)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // 根据字符获取解码到的二进制值
            int b0 = DECODE_TABLE[i0];
            int b1 = DECODE_TABLE[i1];
            int b2 = DECODE_TABLE[i2];
            int b3 = DECODE_TABLE[i3];
            
            // 验证获取的二进制值不会为负
            if ((b0 < 0) || (b1 < 0) || (b2 < 0) || (b3 < 0)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // Base64转换算法
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            // For "TWE" plus the implied 'A', the values 19, 22, 4, 0 give o0 = 76|1 = 77 and o1 =
            // 96|1 = 97. o2 is dropped because oLen is 2, which restores "Ma".
            dArr[dIx++] = (byte) o0;
            if (dIx < oLen) {
                dArr[dIx++] = (byte) o1;
            }
            if (dIx < oLen) {
                dArr[dIx++] = (byte) o2;
            }
        }
        return dArr;
    }

    /**
     * 限制类的实例化，此类只提供公共方法
     */
    private Base64Codec() {
    }
}
