package lib.app.common.event.tab

/** The home tab was tapped again while already shown (the home page scrolls back to the top). */
class HomeTabClickEvent
