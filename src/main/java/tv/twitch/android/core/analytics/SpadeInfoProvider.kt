package tv.twitch.android.core.analytics

/**
 * Provides the event and dimension info to spade for an event
 */
interface SpadeInfoProvider {
    /**
     * Adds an event with its dimensions.
     * @param eventName
     * Name of the event
     * @param dimensions
     * Map that holds dimension information for the event
     */
    fun addEvent(eventName: String, dimensions: Map<String, Any?>)
}
