package com.cytaza.library_socket.message;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Field layout of the command bodies: a string is a u16 byte count followed by its UTF-8 bytes,
 * a byte is one byte, a time is an i64; all big-endian, in the order each command lists them.
 */
public final class WarpBody {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public WarpBody str(String value) {
        byte[] b = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public WarpBody i8(int value) {
        out.write(value);
        return this;
    }

    public WarpBody i64(long value) {
        out.write(ByteBuffer.allocate(8).putLong(value).array(), 0, 8);
        return this;
    }

    public byte[] bytes() {
        return out.toByteArray();
    }

    public static String str(ByteBuffer in) {
        byte[] b = new byte[in.getShort() & 0xFFFF];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
