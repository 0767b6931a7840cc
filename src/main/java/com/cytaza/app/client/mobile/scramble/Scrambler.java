/*
 * Shuffles byte arrays reversibly and computes a 16-bit CRC; each method fills a new array and
 * leaves its argument untouched.
 */
package com.cytaza.app.client.mobile.scramble;

import lib.common.util.bytes.ShortBytes;

public class Scrambler {
    private static final byte[] KEY = new byte[]{
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };

    // Rotates the bytes, then XORs them with the repeating key.
    public static byte[] scramble(byte[] un) {
        byte[] buff = new byte[un.length];
        System.arraycopy(un, 0, buff, 0, un.length);
        int tail = buff.length - 1;
        // i starts at tail % 4 and cycles down through 3..0, so it never passes tail. Each pass
        // pulls buff[i] to the front, puts the last byte in its slot and shifts the rest right.
        // Without the key step, {A, B} becomes {B, A}. Empty input gives i = -1, but the loop
        // never runs.
        int i = tail % 4;
        for (int n = 0; n < buff.length; n++) {
            byte t = buff[i];
            buff[i] = buff[tail];
            for (int j = tail; j > 0; j--) {
                buff[j] = buff[j - 1];
            }
            buff[0] = t;
            if (i > 0) {
                i--;
            } else {
                i = 3;
            }
        }
        int k = 0;
        for (int j = 0; j < buff.length; j++) {
            buff[j] ^= KEY[k];
            k++;
            if (k > KEY.length - 1) {
                k = 0;
            }
        }
        return buff;
    }

    // Reverses scramble: XOR with the key, then undo the rotation.
    public static byte[] unscramble(byte[] in) {
        byte[] buff = new byte[in.length];
        System.arraycopy(in, 0, buff, 0, in.length);
        int k = 0;
        for (int i = 0; i < buff.length; i++) {
            buff[i] ^= KEY[k];
            k++;
            if (k > KEY.length - 1) {
                k = 0;
            }
        }
        // p cycles 0..3 and undoes the rotation passes one by one, so {B, A} returns to {A, B}.
        int p = 0;
        for (int n = 0; n < buff.length; n++) {
            byte t = buff[0];
            for (int i = 0; i < buff.length - 1; i++) {
                buff[i] = buff[i + 1];
            }
            buff[buff.length - 1] = buff[p];
            buff[p] = t;
            p++;
            if (p > 3) {
                p = 0;
            }
        }
        return buff;
    }

    public static byte[] crc16(byte[] buff) {
        int len = buff.length;
        // The CRC starts at 0xFFFF. For each bit it shifts right and XORs 0xA001 when the dropped
        // bit was 1. Negative bytes are lifted by 256 to their unsigned value, and empty input
        // returns the cast of 0xFFFF.
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc = buff[i] < 0 ? crc ^ (buff[i] + 256) : crc ^ buff[i];
            for (int j = 8; (j != 0); j--) {
                if ((crc & 0x0001) != 0) {
                    crc = crc >> 1; crc ^= 0xA001;
                } else crc = crc >> 1;
            }
        }
        return ShortBytes.toBytes((short) crc);
    }
}
