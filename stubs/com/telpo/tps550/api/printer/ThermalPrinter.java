package com.telpo.tps550.api.printer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import printer.sdk.api.error.PrinterException;

/**
 * Stand-in for the Telpo TPS550 SDK's built-in thermal printer (vendor jar, not served). No device
 * is driven: each printString() keeps the text added since the last print in {@link #PRINTED}.
 * A run or test may set {@link #fault} to what the printer reports instead of printing.
 */
public class ThermalPrinter {
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());
    /** NoPaperException, OverHeatException or InternalErrorException; null when the printer is fine. */
    public static volatile PrinterException fault;
    private static final StringBuilder buffer = new StringBuilder();

    public static synchronized void start(Context context) {
        buffer.setLength(0);
    }

    public static synchronized void reset() {
        buffer.setLength(0);
    }

    public static void setAlgin(int align) {
    }

    public static void setLeftIndent(int indent) {
    }

    public static void setLineSpace(int space) {
    }

    public static void setFontSize(int size) {
    }

    public static void enlargeFontSize(int widthTimes, int heightTimes) {
    }

    public static void setGray(int level) {
    }

    public static synchronized void addString(String text) {
        buffer.append(text);
    }

    public static synchronized void printString() throws PrinterException {
        if (fault != null) {
            throw fault;
        }
        PRINTED.add(buffer.toString());
        buffer.setLength(0);
    }

    public static void walkPaper(int lines) {
    }

    public static void stop(Context context) {
    }
}
