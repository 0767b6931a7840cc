package printer.escpos.command;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Stand-in for the ESC/POS command builder of the GPrinter SDK (vendor jar, not served; the app
 * also reaches it as the obfuscated g.b.a.a). Appends real ESC/POS bytes to one buffer; text is GBK.
 */
public class ReceiptCommand {
    private static final Charset GBK = Charset.forName("GBK");
    private final Vector<Byte> command = new Vector<>();

    public enum Justification {
        LEFT(0), CENTER(1);
        final int value;

        Justification(int value) {
            this.value = value;
        }
    }

    public enum Font {
        FONTA(0);
        final int value;

        Font(int value) {
            this.value = value;
        }
    }

    public enum Toggle {
        ON, OFF
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    /** ESC @ */
    public void init() {
        add(0x1B, '@');
    }

    /** ESC a n */
    public void setJustification(Justification justification) {
        add(0x1B, 'a', justification.value);
    }

    /** ESC ! n: font, bold 0x08, double height 0x10, double width 0x20, underline 0x80. */
    public void setPrintModes(Font font, Toggle bold, Toggle doubleHeight, Toggle doubleWidth, Toggle underline) {
        int mode = font.value;
        if (bold == Toggle.ON) mode |= 0x08;
        if (doubleHeight == Toggle.ON) mode |= 0x10;
        if (doubleWidth == Toggle.ON) mode |= 0x20;
        if (underline == Toggle.ON) mode |= 0x80;
        add(0x1B, '!', mode);
    }

    public void addText(String text) {
        addRawCommand(text.getBytes(GBK));
    }

    /** LF */
    public void printAndFeed() {
        add(0x0A);
    }

    /** ESC d n */
    public void feedLines(byte lines) {
        add(0x1B, 'd', lines);
    }

    /** GS ( k, function 69 (error correction level, 48..51). */
    public void setQrCodeErrorLevel(byte level) {
        add(0x1D, '(', 'k', 3, 0, 0x31, 0x45, level);
    }

    /** GS ( k, function 67 (module size in dots). */
    public void setQrCodeModuleSize(byte size) {
        add(0x1D, '(', 'k', 3, 0, 0x31, 0x43, size);
    }

    /** GS ( k, function 80: stores the data of the next printed QR code. */
    public void storeQrCodeData(String data) {
        byte[] bytes = data.getBytes(GBK);
        int length = bytes.length + 3;
        add(0x1D, '(', 'k', length & 0xFF, (length >> 8) & 0xFF, 0x31, 0x50, 0x30);
        addRawCommand(bytes);
    }

    /** GS ( k, function 81: prints the stored QR code. */
    public void printQrCode() {
        add(0x1D, '(', 'k', 3, 0, 0x31, 0x51, 0x30);
    }

    public void addRawCommand(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
