/*
 * Video URL, image URL and text, all non-null strings.
 */
package app.member.mixed

interface MixedItemContent {
    val videoUrl: String
    val imageUrl: String
    val textContent: String
}
