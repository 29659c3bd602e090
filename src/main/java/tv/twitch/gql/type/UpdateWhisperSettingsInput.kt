package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * The input required for a user to update their whisper settings.
 */
data class UpdateWhisperSettingsInput(
        /**
         * Whether a user is blocking whispers from strangers
         */
        val isBlockingWhispersFromStrangers: Optional<Boolean?> = Optional.Absent
)
