package lib.common.core.map.event

/** Asks the map tab to show one kind of facility (its list type code). */
class MapTypeEvent(val type: Int?)
