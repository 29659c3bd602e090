/*
 * Declares recording a named ad event with nullable-valued parameters and a source, returning
 * nothing.
 */
package tv.twitch.android.shared.ads.pub.network

interface RecordAdEventApi {
    fun sendRecordAdEvent(eventName: String, params: Map<String, Any?>, source: String)
}
