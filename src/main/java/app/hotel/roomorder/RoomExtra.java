/*
 * Declares an empty interface; implementers gain no methods or behavior from it.
 */
package app.hotel.roomorder;

public interface RoomExtra {
}
