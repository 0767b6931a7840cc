/*
 * Provides a reversible byte transform for packet bodies and a CRC-16 checksum. unscramble XORs
 * each byte with a repeating 16-byte key and then shuffles positions, and scramble undoes the
 * shuffle and then applies the same XOR, so scramble(unscramble(x)) gives back x.
 */
package com.cytaza.library_socket.protocol;

import lib.common.util.bytes.ShortBytes;

/** 编解码器 ，主要负责数据包的加密和散列 */
public class Codec {
    //加密密匙
    private static final byte[] xorKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    /**
     * 还原算法:先按位置轮换数据包体的字节，
     * 再将每个字节与私有密匙的字节进行异或计算。
     * 接收到的数据包体用它来解密
     * @param data 散列后的数据
     * @return 还原后的数据
     */
    public static byte[] scramble(byte[] data){
        int len = data.length;
        byte[] result = new byte[len];
        System.arraycopy(data,0,result,0,data.length);
        // Starts at the position unscramble used last: its step i used i mod 4, so for 5 bytes it
        // went 0,1,2,3,0, and this loop goes 0,3,2,1,0, undoing the steps in reverse.
        int _c = len-1;
        int c = _c%4;
        for (int i = 0; i < len; i++) {
            byte _i = result[c];
            result[c]=result[len-1];
            System.arraycopy(result,0,result,1,len-1);
            result[0]=_i;
            if(c>0)c--;
            else c=3;
        }
        int t = 0;
        // The key index wraps after 15, so byte i is XORed with key byte i mod 16, the same
        // pairing unscramble uses.
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (result[i] ^ xorKey[t]);
            t++;
            if(t>15){
                t=0;
            }
        }
        return result;
    }
    /**
     * 散列算法:先将每个字节与私有密匙的字节进行异或计算，
     * 再按位置轮换数据包体的字节。
     * 是scramble的逆操作，发出的数据包体用它来加密
     */
    public static byte[] unscramble(byte[] data){
        int len = data.length;
        byte[] result = new byte[len];
        System.arraycopy(data,0,result,0,result.length);

        int t = 0;
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (result[i] ^ xorKey[t]);
            t++;
            if(t>15){
                t=0;
            }
        }
        int c = 0;
        for (int i = 0; i < len; i++) {
            // Each step rotates the array left by one, then moves the byte now at c to the end and
            // puts the old first byte at c; c is i mod 4, which is never above i, so it stays
            // inside the array.
            byte temp = result[0];
            System.arraycopy(result,1,result,0,len-1);
            result[len-1]=result[c];
            result[c]=temp;
            c++;
            if(c>3)c = 0;
        }
        return result;
    }

    private static final int W_CHECKSUM = 0xA001;

    /**
     * CRC校验和计算方法
     * @param source 需要计算的数据
     * @return CRC校验和 2字节
     */
    public static byte[] crc16(byte[] source) {
        int crcReg = 0xFFFF;
        int ch;
        for (byte aSource : source) {
            ch = aSource;
            // Adds 256 to negative bytes so each input counts as an unsigned value 0..255.
            if (ch < 0) {
                ch = 256 + ch;
            }
            // This is the reflected CRC-16 with polynomial 0xA001 and start value 0xFFFF, as used
            // by Modbus; the register never exceeds 16 bits, so the short cast loses nothing.
            crcReg = (crcReg ^ ch);
            for (int j = 0; j < 8; j++) {

                int check = crcReg & 0x0001;
                crcReg >>= 1;
                if (check == 1) {
                    crcReg ^= W_CHECKSUM;
                }
            }
        }
        return ShortBytes.toBytes((short) crcReg);
    }
}
