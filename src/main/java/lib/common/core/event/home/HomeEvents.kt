package lib.common.core.event.home

import com.torbetix.app.network.model.Notice
import com.torbetix.app.ticket.model.BookNotice

/* Events of the main screen (EventBus). */

/** The home tab is (true) or is not (false) the tab on screen. */
class HomeTabEvent(val isHome: Boolean)

/** The main screen finished its first load. */
class MainLoadedEvent(val loaded: Boolean)

/** The shop (mall) tab is (true) or is not the tab on screen. */
class MallTabEvent(val isMall: Boolean)

/** Network state for the "mine" tab. */
class MineNetworkEvent(val noNetwork: Boolean)

/** Network state for the other tabs. */
class NetworkStateEvent(val noNetwork: Boolean)

/** The home tab's look changed; transparent asks for a see-through navigation bar. */
class NavigationHomeChangeEvent(val changed: Boolean, val transparent: Boolean? = null)

/** Loading the home page failed. */
class NetErrorEvent(val isError: Boolean)

/** The home page could not load for lack of a network (or can again). */
class NoNetErrorEvent(val isError: Boolean)

/** Loading a page failed after it was left. */
class UnloadErrorEvent(val isError: Boolean)

/** Opens the photo-service notice sheet with these notices. */
class OpenPhotoNoticeEvent(val notice: ArrayList<Notice>?)

/** Opens the ticket booking-notice sheet with these notices. */
class OpenTicketNoticeEvent(val notice: ArrayList<BookNotice>?)
