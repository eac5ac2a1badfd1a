/*
 * Pairs one MixedItemContent with its MixedItemType; neither may be null.
 */
package app.member.mixed

interface MixedItem {
    val content: MixedItemContent
    val type: MixedItemType
}
