/*
 * Callbacks a subscriber gets for connection outcome and raw topic payloads.
 */
package tv.twitch.android.core.pubsub.models

interface GenericSubscriberListener {
    fun onPubsubConnectionSucceeded()
    fun onPubsubConnectionFailed(throwable: Throwable)
    fun eventTopicData(data: String)
}
