/*
 * Describes one country entry by English name, ch_name, pinyin, a code, a region code and a name,
 * all nullable. It is Serializable, so an entry can be passed whole. Loading the class also runs a
 * fixed series of vmppro.init calls.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable
import shellsuperv.vmppro

@Keep
data class CountryItem(val en_name:String?,val ch_name:String?,val code:String?,
                       val pinyin:String?,val region_code:String?,val name:String?): Serializable {
    companion object {
        /**
         * Runs once, when CountryItem is first initialized, and calls vmppro.init with each number
         * from 5769 down to 5753 in that order.
         */
        init {
            vmppro.init(5769)
            vmppro.init(5768)
            vmppro.init(5767)
            vmppro.init(5766)
            vmppro.init(5765)
            vmppro.init(5764)
            vmppro.init(5763)
            vmppro.init(5762)
            vmppro.init(5761)
            vmppro.init(5760)
            vmppro.init(5759)
            vmppro.init(5758)
            vmppro.init(5757)
            vmppro.init(5756)
            vmppro.init(5755)
            vmppro.init(5754)
            vmppro.init(5753)
        }
    }
}
