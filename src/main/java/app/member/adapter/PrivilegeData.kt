/*
 * Adds a nullable jumpPath and non-null string getters for the ids, type, category and scheme URL
 * to PrivilegeBase.
 */
package app.member.adapter

import com.torbetix.app.common.model.PrivilegeBase

interface PrivilegeData : PrivilegeBase {
    object PrivilegeValidator {
        // Delegates to the shared validation of the base interface
        @JvmStatic
        fun isValidPrivilege(resource: PrivilegeData?): Boolean {
            // A null resource goes straight to the base check, which alone decides the result.
            return PrivilegeBase.Validator.isValidPrivilege(resource)
        }
    }

    val jumpPath: String?
    fun getPrivilegeArticleId(): String
    fun getPrivilegeCategory(): String
    fun getPrivilegeId(): String
    fun getPrivilegeType(): String
    fun getRightIdStr(): String
    fun getSchemeUrl(): String
}
