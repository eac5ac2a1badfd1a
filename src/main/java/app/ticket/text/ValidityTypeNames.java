/*
 * Maps two validity type codes to display text and returns any other key unchanged; null comes
 * back as null.
 */
package app.ticket.text;

/**
 * 有效期类型文本映射工具。
 */
public final class ValidityTypeNames {
    public static final String translateValidityType(String key) {
        if (key == null) return key;
        String hit;
        // The hash picks a case and equals confirms the text, so a different key with the same
        // hash is returned unchanged.
        switch (key.hashCode()) {
            case -2098894102:
                hit = key.equals("ROLLING_MULTIPLE") ? "滚动有效期" : null;
                break;
            case 334225601:
                hit = key.equals("STATIC_MULTIPLE") ? "固定有效期" : null;
                break;
            default:
                hit = null;
                break;
        }
        return hit != null ? hit : key;
    }
}
