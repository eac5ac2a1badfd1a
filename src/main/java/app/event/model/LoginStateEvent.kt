package app.event.model

/** Whether the signed-in user has a new message waiting (the dot on the message icon). */
class LoginStateEvent(val message: Boolean)
