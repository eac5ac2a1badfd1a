/*
 * Describes a network response for a set of collected ticket faces. The BaseResponse subclass
 * holds an optional MyTicketCollectData, which holds counts, a guest name, ShareInfo and a list of
 * TicketCollectList entries. Every property is nullable with a null default, so readers must
 * handle each one being absent. @Keep stops code shrinking from removing or renaming these classes
 * and their fields.
 */
package com.torbetix.app.my_ticket.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.share.model.ShareInfo
import shellsuperv.vmppro
import java.io.Serializable

@Keep
class MyTicketCollectResponse: BaseResponse() {
    /**
     * Being Serializable lets the whole object be passed as one value, but serializing fails if a
     * non-null share_info is not Serializable itself.
     */
    @Keep
    data class MyTicketCollectData(val count_ticket_face:Int? = null,
                                   val count_face:Int? = null,
                                   val count_rare_face:Int? = null,
                                   val guest_name: String? = null,
                                   val share_info: ShareInfo? = null,
                                   val list:ArrayList<TicketCollectList>? = null
                                   ): Serializable {
        companion object {
            /**
             * Runs once when the class is initialized, calling vmppro.init with each listed number
             * in turn.
             */
            init {
                vmppro.init(3953)
                vmppro.init(3952)
                vmppro.init(3951)
                vmppro.init(3950)
                vmppro.init(3949)
                vmppro.init(3948)
                vmppro.init(3947)
                vmppro.init(3946)
                vmppro.init(3945)
                vmppro.init(3944)
                vmppro.init(3943)
                vmppro.init(3942)
                vmppro.init(3941)
                vmppro.init(3940)
                vmppro.init(3939)
                vmppro.init(3938)
                vmppro.init(3937)
            }
        }
    }


    /**
     * is_own is a String, not a Boolean, so callers must compare it as text.
     */
    @Keep
    data class TicketCollectList( val face_image: String? = null,
                                  val face_back_image: String? = null,
                                  val is_own: String? = null,
                                  val title: String? = null
                                   ): Serializable {
        companion object {
            init {
                vmppro.init(163)
                vmppro.init(162)
                vmppro.init(161)
                vmppro.init(160)
                vmppro.init(159)
                vmppro.init(158)
                vmppro.init(157)
                vmppro.init(156)
                vmppro.init(155)
                vmppro.init(154)
                vmppro.init(153)
                vmppro.init(152)
                vmppro.init(151)
            }
        }
    }

    /**
     * Stays null when the response carries no data.
     */
    var data: MyTicketCollectData? = null

    companion object {
        init {
            vmppro.init(3820)
            vmppro.init(3819)	
        }
    }
}
