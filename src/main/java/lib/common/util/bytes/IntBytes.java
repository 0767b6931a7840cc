package lib.common.util.bytes;

/**
 * int to and from 4 bytes, big-endian (network order, as netty's readInt).
 */
public final class IntBytes {

    private IntBytes() {
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads the first 4 bytes.
     */
    public static int toInt(byte[] bytes) {
        return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }
}
