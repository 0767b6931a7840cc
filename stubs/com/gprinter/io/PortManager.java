package com.gprinter.io;

import java.io.IOException;
import java.util.Vector;

/**
 * Stand-in for the GPrinter SDK's port base class (vendor jar, not served; obfuscated g.b.b.b in
 * the first commit).
 */
public abstract class PortManager {
    public abstract boolean openPort();

    public abstract void writeDataImmediately(Vector<Byte> data, int offset, int length) throws IOException;

    public abstract boolean closePort();
}
