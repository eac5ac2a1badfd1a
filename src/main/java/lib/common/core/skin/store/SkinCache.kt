package lib.common.core.skin.store

import com.tencent.wltsdk.base.json.gson
import app.skin.repo.SkinRepository
import lib.common.core.skin.model.CommonSkinResponse

/** The skin content the app saved last (see [SkinRepository]), read back as JSON. */
object SkinCache {
    @JvmStatic
    fun getSkinJson(): String = SkinRepository.INSTANCE.getSkinContent() ?: ""

    @JvmStatic
    fun parse(json: String): CommonSkinResponse =
        gson.fromJson(json, CommonSkinResponse::class.java) ?: CommonSkinResponse()
}
