package app.hotel.event

/** Posted when a tab of the hotel detail's section table is chosen (the detail screen subscribes to it). */
class HotelTableSwitchEvent
