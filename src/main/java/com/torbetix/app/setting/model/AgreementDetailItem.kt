/*
 * Flattens agreement tabs into one list of type-and-content items and records where each tab's
 * entries start in that list, so both results describe the same sequence.
 */
package com.torbetix.app.setting.model

import androidx.annotation.Keep

@Keep
data class AgreementDetailItem(val type: String?, val content: AgreementResponse.ContentData?) {

    companion object {
        // Start position of each tab's entries in the flattened item list
        fun getAnchor(list: List<AgreementResponse.AgreementContent>?): List<Int> {
            val anchorList = mutableListOf<Int>()
            list?.let {
                // Null input gives an empty anchor list, while an empty tab list still yields [0].
                anchorList.add(0)
                var size = 0
                for (index in it.indices) {
                    // The last tab's size is never added, so there is one anchor per tab; tab
                    // sizes 3, 2, 4 give [0, 3, 5].
                    if (index == it.size - 1) {
                        break
                    }
                    val content = it[index].list
                    // A null entry list counts as zero, which matches toList skipping it.
                    if (content != null) {
                        size += content.size
                    }
                    anchorList.add(size)
                }
            }
            return anchorList
        }

        fun toList(list: List<AgreementResponse.AgreementContent>?): List<AgreementDetailItem> {
            val itemList = mutableListOf<AgreementDetailItem>()
            list?.forEach {
                it.list?.forEach { item ->
                    itemList.add(AgreementDetailItem(item.page_type, item.content))
                }
            }
            return itemList
        }
    }

}
