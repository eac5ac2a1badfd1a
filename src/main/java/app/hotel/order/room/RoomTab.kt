/*
 * A room tab with a name and selection flags; only isSelected is writable.
 */
package app.hotel.order.room

interface RoomTab {
    val tabName: String?

    var isSelected: Boolean

    val isMultipleSelected: Boolean
}
