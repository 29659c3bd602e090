/*
 * Declares callbacks for recording RRT client connect, subscribe and disconnect outcomes, each
 * tied to a service name.
 */
package tv.twitch.android.core.pubsub

interface ISyntheticClockTestTracker {
    fun trackRRTClientDisconnect(serviceName: String, errorCode: Int, statusCode: String?)

    fun trackRRTClientSubscribe(serviceName: String, errorMessage: String, subscribed: Boolean, errorCode: String? = null)

    fun trackRRTClientConnect(serviceName: String)
}
