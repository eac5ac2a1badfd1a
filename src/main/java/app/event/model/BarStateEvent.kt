package app.event.model

/** Asks the tab screens for dark (true) or light status bar text. */
class BarStateEvent(val darkFont: Boolean?)
