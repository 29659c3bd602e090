/*
 * One page of whisper threads, with the next cursor, a more-pages flag and an unread count.
 */
package tv.twitch.android.provider.social.model

data class UserWhisperThreadsResponse(
    val whisperThreads: List<WhisperThreadModel>,
    val cursor: String?,
    val hasMoreWhispers: Boolean,
    val numUnreads: Int
)
