package com.telpo.tps550.api.printer;

import printer.sdk.api.error.PrinterException;

/** Stand-in for the Telpo TPS550 SDK's NoPaperException (vendor jar, not served); no message, as the app matches toString(). */
public class NoPaperException extends PrinterException {
}
