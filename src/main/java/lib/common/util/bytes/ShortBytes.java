package lib.common.util.bytes;

/**
 * short to and from 2 bytes, big-endian (network order, as netty's readShort).
 */
public final class ShortBytes {

    private ShortBytes() {
    }

    public static byte[] toBytes(short value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads the first 2 bytes.
     */
    public static short toShort(byte[] bytes) {
        return toShort(bytes[0], bytes[1]);
    }

    public static short toShort(byte high, byte low) {
        return (short) ((high & 0xFF) << 8 | (low & 0xFF));
    }
}
