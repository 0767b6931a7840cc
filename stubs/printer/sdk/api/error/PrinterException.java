package printer.sdk.api.error;

/**
 * Stand-in for the printer SDK's checked exception (vendor jar, not served). The Telpo exceptions
 * extend it; they carry no message, so their toString() is the bare class name the app matches.
 */
public class PrinterException extends Exception {
}
