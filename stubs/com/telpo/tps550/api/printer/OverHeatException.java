package com.telpo.tps550.api.printer;

import printer.sdk.api.error.PrinterException;

/** Stand-in for the Telpo TPS550 SDK's OverHeatException (vendor jar, not served); no message, as the app matches toString(). */
public class OverHeatException extends PrinterException {
}
