/*
 * Turns an explain page's content blocks into a flat list of typed MixedItem rows. toMixed walks
 * content in order, picks a MixedItemType from each block's page_type string and fills only the
 * MixedContent fields that type uses. Serializable allows the model to be passed wherever Java
 * serialization is required.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

import app.member.mixed.MixedItem
import app.member.mixed.MixedItemType

import java.io.Serializable

@Keep
data class MemberExplainModel(
    val title: String,
    val content: List<ExplainContent>?
): Serializable {
    /**
     * Returns a new list on each call, which is empty when content is null. Blocks keep their
     * input order, and a page_type that matches no branch is skipped. For example, blocks text1,
     * group_image with three images, then an unknown type give four items: TEXT_1 and then three
     * IMAGE_GROUP.
     */
    fun toMixed(): MutableList<MixedItem> = mutableListOf<MixedItem>().apply {
        content?.forEach {
            // group_image adds one item per image, and none if its list is empty. video is the
            // only type that sets both the cover imageUrl and videoUrl. text0 maps to CONTENT, not
            // to a numbered text type.
            when (it.page_type) {
                "video" -> add(
                    Mixed(
                        MixedItemType.VIDEO, MixedContent(
                            imageUrl = it.content.cover_image.url,
                            videoUrl = it.content.video_info.url
                        )
                    )
                )

                "image" -> add(
                    Mixed(
                        MixedItemType.IMAGE, MixedContent(
                            imageUrl = it.content.cover_image.url
                        )
                    )
                )

                "group_image" -> it.content.group_image.forEach { data ->
                    add(
                        Mixed(
                            MixedItemType.IMAGE_GROUP, MixedContent(
                                imageUrl = data.url
                            )
                        )
                    )
                }

                "text1" -> add(
                    Mixed(
                        MixedItemType.TEXT_1, MixedContent(
                            textContent = it.content.text
                        )
                    )
                )

                "text0" -> add(
                    Mixed(
                        MixedItemType.CONTENT, MixedContent(
                            textContent = it.content.text
                        )
                    )
                )

                "text2" -> add(
                    Mixed(
                        MixedItemType.TEXT_2, MixedContent(
                            textContent = it.content.text
                        )
                    )
                )

                "text3" -> add(
                    Mixed(
                        MixedItemType.TEXT_3, MixedContent(
                            textContent = it.content.text
                        )
                    )
                )
            }
        }
    }
}
