package shared.core.app.util.scan.zxing.decode;

/**
 * Where a scan was started from; the scan screen starts each scan with NONE.
 */
public enum DecodeMode {
    NONE
}
