package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the GPrinter SDK's Bluetooth SPP port (vendor jar, not served; obfuscated g.b.b.a in
 * the first commit) together with the printer at its other end: no radio link is made. The port
 * opens when Bluetooth is on and the address is valid, and every write is kept in {@link #PRINTED}
 * so a run or test can read what was printed, as bytes or as {@link #printedText()}.
 */
public class BluetoothPort extends PortManager {
    /** Every block written to any port, in order, with the address it went to. */
    public static final List<Printed> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private final String address;
    private boolean open;

    public static final class Printed {
        public final String address;
        public final byte[] bytes;

        Printed(String address, byte[] bytes) {
            this.address = address;
            this.bytes = bytes;
        }
    }

    public BluetoothPort(String address) {
        this.address = address;
    }

    @Override
    public boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        open = adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address);
        return open;
    }

    @Override
    public void writeDataImmediately(Vector<Byte> data, int offset, int length) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = data.get(offset + i);
        }
        PRINTED.add(new Printed(address, bytes));
    }

    @Override
    public boolean closePort() {
        open = false;
        return true;
    }

    /**
     * What the printer shows for all writes so far: the GBK text with its line feeds, "\n" per
     * ESC d line, and "[QR] data" per printed QR code; other ESC/GS commands leave no mark.
     */
    public static String printedText() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        synchronized (PRINTED) {
            for (Printed p : PRINTED) {
                all.write(p.bytes, 0, p.bytes.length);
            }
        }
        byte[] b = all.toByteArray();
        Charset gbk = Charset.forName("GBK");
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        String qrData = "";
        int i = 0;
        while (i < b.length) {
            int c = b[i] & 0xFF;
            if (c != 0x1B && c != 0x1D) {
                text.write(c);
                i++;
                continue;
            }
            out.append(new String(text.toByteArray(), gbk));
            text.reset();
            int op = i + 1 < b.length ? b[i + 1] : -1;
            if (c == 0x1B && op == '@') {
                i += 2;
            } else if (c == 0x1D && op == '(' && i + 4 < b.length && b[i + 2] == 'k') {
                int length = (b[i + 3] & 0xFF) | (b[i + 4] & 0xFF) << 8;
                int fn = i + 6 < b.length ? b[i + 6] : -1;
                if (fn == 0x50) {
                    qrData = new String(b, i + 8, Math.min(length - 3, b.length - i - 8), gbk);
                } else if (fn == 0x51) {
                    out.append("[QR] ").append(qrData).append('\n');
                }
                i += 5 + length;
            } else {
                if (c == 0x1B && op == 'd' && i + 2 < b.length) {
                    for (int n = 0; n < b[i + 2]; n++) out.append('\n');
                }
                i += 3; // ESC a n, ESC ! n, ESC d n, GS r n, GS ! n
            }
        }
        out.append(new String(text.toByteArray(), gbk));
        return out.toString();
    }
}
