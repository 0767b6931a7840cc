package com.cytaza.library_socket.protocol;

/** Turns the unscrambled body of one frame (cmd u16 + version u16 + fields) into its packet. */
public abstract class PacketParser {
    protected boolean debug;

    public PacketParser(boolean debug) {
        this.debug = debug;
    }

    /** @return the packet, or null when the command is unknown or its fields don't parse */
    public abstract BaseWarp parse(byte[] data);
}
