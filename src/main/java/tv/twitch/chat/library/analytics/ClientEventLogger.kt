package tv.twitch.chat.library.analytics

/**
 * Public interface for logging client-side events.
 */
interface ClientEventLogger {
    /**
     * Event name plus its properties as handed to the logger; property values may be null, as the
     * message loggers pass nullable ids.
     */
    data class SpadeEvent(val eventName: String, val propertyMap: Map<String, Any?>)

    /**
     * Invoked when Chat Client of the sdk logs an event.
     */
    fun logEvent(event: SpadeEvent)
}
