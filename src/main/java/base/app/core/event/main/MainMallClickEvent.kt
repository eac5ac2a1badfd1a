package base.app.core.event.main

/** The mall tab was tapped while on screen (EventBus); needRefresh asks the mall page to reload. */
class MainMallClickEvent(val needRefresh: Boolean)
