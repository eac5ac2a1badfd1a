/*
 * Describes one order row as a serializable set of getters; only the adult and child counts can be
 * changed through it.
 */
package app.hotel.roomorder;

import java.io.Serializable;

/**
 * Represents a room/traveler order entry with adjustable adult and child counts.
 */
public interface OrderData extends Serializable {
    int getAdultNumber();

    int getChildNumber();

    int getMaxAdult();

    int getMaxChild();

    int getMaxOccupancy();

    String getOrderAddChild();

    String getOrderMoney();

    String getOrderTitle();

    String getOrderTravelerInfo();

    /**
     * The delete adapter greys a row only for the exact string "0".
     */
    String getPlaceAble();

    String getProductCode();

    String getRoomCode();

    String getRoomId();

    String getRoomTitle();

    void setAdultNumber(int i);

    void setChildNumber(int i);
}
