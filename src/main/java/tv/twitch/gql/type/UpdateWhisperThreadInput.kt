package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * The input required for a user to update whisper thread
 */
data class UpdateWhisperThreadInput(
        /**
         * Whether to archive the thread
         */
        val isArchived: Optional<Boolean?> = Optional.Absent,
        /**
         * Whether to mute the thread
         */
        val isMuted: Optional<Boolean?> = Optional.Absent,
        /**
         * Whether to report a whisper to spam
         */
        val isSpam: Optional<Boolean?> = Optional.Absent,
        /**
         * The ID of the last read message in the thread
         */
        val lastReadMessageID: Optional<String?> = Optional.Absent,
        /**
         * Remove whitelist for this thread
         */
        val removeWhitelist: Optional<Boolean?> = Optional.Absent,
        /**
         * The ID of the thread to update
         */
        val threadID: String
)
