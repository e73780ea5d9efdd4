/*
 * Wraps CryptoUtils.transform with a fixed key that the constructor Base64-encodes once per
 * instance. encrypt returns the transform of its input, while decrypt transforms and then
 * Base64-decodes the result into a String.
 */
package com.c.a.device;

import com.identity.core.common.utils.Base64Codec;
import com.identity.core.common.utils.CryptoUtils;
import com.identity.core.common.utils.StringUtils;

public class StringCipher {

    private String cipherText = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    public StringCipher() {
        cipherText = Base64Codec.encode(cipherText.getBytes(), 0);
    }

    public String encrypt(String text) {
        return CryptoUtils.transform(cipherText, text);
    }

    /**
     * Returns null when the transform gives empty text, and also when decoding throws
     * IllegalArgumentException.
     */
    public String decrypt(String text) {
        String temp = CryptoUtils.transform(cipherText, text);
        if (!StringUtils.isEmpty(temp)) {
            try {
                byte[] decodeText = Base64Codec.decode(temp, 0);
                return new String(decodeText);
            } catch (IllegalArgumentException exception) {
                return null;
            }

        }
        return null;
    }

}
