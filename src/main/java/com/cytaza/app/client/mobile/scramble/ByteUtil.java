package com.cytaza.app.client.mobile.scramble;

public class ByteUtil {

    /**
     * The length bytes from start, as a new array.
     */
    public static byte[] slice(byte[] bytes, int start, int length) {
        byte[] part = new byte[length];
        System.arraycopy(bytes, start, part, 0, length);
        return part;
    }

    public static byte[] copyRange(byte[] bytes, int start, int length) {
        return slice(bytes, start, length);
    }

    /**
     * Two hex digits a byte, each followed by a space; null for a null array.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x ", b & 0xFF));
        }
        return sb.toString();
    }
}
