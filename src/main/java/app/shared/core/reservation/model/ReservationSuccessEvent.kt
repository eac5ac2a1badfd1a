package app.shared.core.reservation.model

/**
 * Posted on the EventBus once a reservation has been made, so that screens showing reservations
 * load them again.
 */
class ReservationSuccessEvent
