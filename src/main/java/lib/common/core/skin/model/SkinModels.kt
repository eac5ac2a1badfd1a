package lib.common.core.skin.model

import androidx.annotation.Keep
import app.skin.repo.SkinConstants
import app.skin.repo.SkinRepository
import com.tencent.wltsdk.base.network.BaseResponse
import org.greenrobot.eventbus.EventBus

/** Which skin the user wears; sent when the main screen starts. */
@Keep
data class SkinUseRequest(
    val skinId: String,
    val status: String,
    val deviceId: String
)

/** The skin in use: the server's answer to [SkinUseRequest], also the form the skin is cached in. */
@Keep
class CommonSkinResponse : BaseResponse() {
    var data: CommonSkin? = null

    @Keep
    class CommonSkin(
        var skinId: Int? = null,
        /** "1" while the skin is worn. */
        var status: String? = null,
        /** Phone number of the account the skin belongs to. */
        var mobile: String? = null
    ) {
        /** Takes this state as the current one and lets the screens redraw their skin. */
        fun refresh() {
            SkinRepository.INSTANCE.setSkinUsed(status == "1")
            EventBus.getDefault().post(SkinConstants())
        }
    }
}
