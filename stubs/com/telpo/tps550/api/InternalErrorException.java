package com.telpo.tps550.api;

import printer.sdk.api.error.PrinterException;

/** Stand-in for the Telpo TPS550 SDK's InternalErrorException (vendor jar, not served); no message, as the app matches toString(). */
public class InternalErrorException extends PrinterException {
}
