/*
 * Tags an id string as a stream, VOD or clip, so StreamId("1") and VodId("1") are unequal.
 */
package tv.twitch.android.models

sealed interface PlayableId {
    val id: String

    data class StreamId(override val id: String) : PlayableId
    data class VodId(override val id: String) : PlayableId
    data class ClipId(override val id: String) : PlayableId
}
