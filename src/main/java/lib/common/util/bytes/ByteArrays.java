package lib.common.util.bytes;

/**
 * Byte-array helpers of the socket frame code.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /**
     * Joins the arrays in the given order into one new array.
     */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
