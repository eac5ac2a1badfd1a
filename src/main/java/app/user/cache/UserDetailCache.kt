package app.user.cache

import com.torbetix.app.setting.model.UserDetailResponse

/** The last user details the server returned, kept for the running app. */
object UserDetailCache {
    @Volatile
    var detail: UserDetailResponse.UserDetail? = null
        private set

    fun save(detail: UserDetailResponse.UserDetail) {
        this.detail = detail
    }
}
