/*
 * Byte-array helpers for logging packets in hex and slicing arrays.
 */
package com.cytaza.library_socket.protocol;

import java.nio.charset.Charset;

/** 一些工具类 */
public class HexUtil {
    private static Charset charset = Charset.forName("UTF-8");
    /**
     * Each byte becomes two lowercase hex digits plus a space, so {0x05, -1} gives "05 ff "; null
     * or empty input returns null rather than an empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hs = new StringBuilder();
        if(bytes!=null&&bytes.length>0){
            for (byte aByte : bytes) {
                String stmp = Integer.toHexString(aByte & 0XFF);
                if (stmp.length() < 2)
                    hs.append(0);
                hs.append(stmp);
                hs.append(" ");
            }
            return hs.toString();
        }
        return null;
    }
    /**
     * Writes to standard output between start and end markers and prints error for an empty array;
     * null prints nothing.
     */
    public static void printHex(byte[] bytes){
        if(bytes!=null)
        {
            System.out.println("start -------------------------");
            String stmp;
            StringBuilder sb = new StringBuilder("");
            if(bytes!=null&&bytes.length>0){
                for (int n=0;n<bytes.length;n++)
                {
                    stmp = Integer.toHexString(bytes[n] & 0xFF);
                    if (stmp.length() < 2)
                        sb.append(0);
                    sb.append(stmp+" ");
                }
                System.out.println(sb.toString());
            } else {
                System.out.println("error");
            }
            System.out.println("end -------------------------");
        }

    }
    /**
     * Returns a new array without the first length bytes; a length equal to bytes.length gives an
     * empty array, and a larger one throws NegativeArraySizeException.
     */
    public static byte[] dropPrefix(byte[] bytes,int length){
        byte[] result = new byte[bytes.length-length];
        System.arraycopy(bytes, length, result, 0, bytes.length-length);
        return result;
    }
    /**
     * Copies length bytes from start into a new array; a range past the end makes System.arraycopy
     * throw.
     */
    public static byte[] copyRange(byte[] bytes,int start,int length){
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }


}
