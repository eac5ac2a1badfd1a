package app.event.model

/** Tells listeners whether the status bar of the tab in front uses dark (true) or light text. */
class StatusBarEvent(val darkFont: Boolean)
