package app.lib.core.home.event

/** Posted on the event bus when the home tab could not load its data. */
class LoadFailedHolder(val failed: Boolean)
