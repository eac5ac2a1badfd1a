package app.member.adapter;

import com.torbetix.app.common.model.PrivilegeBase;

public interface PrivilegeData extends PrivilegeBase {

    public static final class PrivilegeValidator {
        // Delegates to the shared validation of the base interface
        public static boolean isValidPrivilege(PrivilegeData resource) {
            return PrivilegeBase.Validator.isValidPrivilege(resource);
        }
    }

    String getJumpPath();

    String getPrivilegeArticleId();

    String getPrivilegeCategory();

    String getPrivilegeId();

    String getPrivilegeType();

    String getRightIdStr();

    String getSchemeUrl();
}
