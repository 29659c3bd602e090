package tv.twitch.android.core.mvp.presenter

/**
 * Thrown by a state transition that receives an event its current state cannot handle.
 */
class InvalidStateException(state: Any, event: Any) :
    IllegalStateException("Invalid event $event for state $state")
