package app.lib.common.util.qrcode.scanner.decode;

/**
 * What the scanning screen is reacting to; NONE is the plain state of a running scan.
 */
public enum ScanEvent {
    NONE
}
