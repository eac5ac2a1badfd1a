/*
 * Maps two project type codes to display text and returns any other key unchanged; null comes back
 * as null.
 */
package app.ticket.text;

/**
 * 项目类型文本映射工具。
 */
public final class ProjectTypeNames {
    public static final String translateProjectType(String key) {
        if (key == null) return key;
        String hit;
        switch (key) {
            case "UEP_SIN_OT": {
                hit = "固定项目";
                break;
            }
            case "UEP_SIN_JW": {
                hit = "非固定项目";
                break;
            }
            default: {
                hit = null;
                break;
            }
        }
        return hit != null ? hit : key;
    }
}
