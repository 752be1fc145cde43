/*
 * Turns a string into an encoded form and back. encryptText XORs its default-charset bytes with a
 * repeating key and passes them to HashUtils.encode; decryptText decodes first, then applies the
 * same XOR, which undoes itself. A null input gives an empty string.
 */
package com.calrolio.android.channel;

import com.calrolio.android.framework.util.HashUtils;

public class XorCipher {
    private static String xorKey = "XOR_KEY_PLACEHOLDER";

    public static String encryptText(String text) {
        if (text != null) {
            byte[] bytes = text.getBytes();
            xorBytes(bytes);
            return HashUtils.encode(bytes);
        }
        return "";
    }

    private static void xorBytes(byte[] data) {
        if (data != null && data.length > 0) {
            int length = data.length;
            byte[] bytes = xorKey.getBytes();
            int keyLength = bytes.length;
            for (int i = 0; i < length; i++) {
                // The key repeats: byte i uses key byte i modulo the key length.
                int keyIndex = i % keyLength;
                data[i] = (byte) (data[i] ^ bytes[keyIndex]);
            }
        }
    }

    public static String decryptText(String text) {
        if (text != null) {
            byte[] decoded = HashUtils.decode(text);
            xorBytes(decoded);
            return new String(decoded);
        }
        return "";
    }
}
