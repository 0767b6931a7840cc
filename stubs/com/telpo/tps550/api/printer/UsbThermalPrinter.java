package com.telpo.tps550.api.printer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import printer.sdk.api.error.PrinterException;

/**
 * Stand-in for the Telpo TPS550 SDK's USB thermal printer (vendor jar, not served; obfuscated
 * printer.d_2 in the first commit). No device is driven: each printString() keeps the text added
 * since the last print in {@link #PRINTED}.
 */
public class UsbThermalPrinter {
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());
    private final StringBuilder buffer = new StringBuilder();

    public UsbThermalPrinter(Context context) {
    }

    public synchronized void start(int mode) throws PrinterException {
        buffer.setLength(0);
    }

    public synchronized void stop() {
        buffer.setLength(0);
    }

    public synchronized void reset() throws PrinterException {
        buffer.setLength(0);
    }

    public void setAlgin(int align) {
    }

    public void setLeftIndent(int indent) {
    }

    public void setLineSpace(int space) {
    }

    public void setTextSize(int size) {
    }

    public void setGray(int level) {
    }

    public synchronized void addString(String text) {
        buffer.append(text);
    }

    public synchronized void printString() {
        PRINTED.add(buffer.toString());
        buffer.setLength(0);
    }

    public void walkPaper(int lines) {
    }
}
