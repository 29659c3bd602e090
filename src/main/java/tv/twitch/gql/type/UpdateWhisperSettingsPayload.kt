package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Information about the whisper settings update attempt
 */
class UpdateWhisperSettingsPayload {
    companion object {
        /**
         * The builder name must equal the schema type name exactly.
         */
        val type: ObjectType = ObjectType.Builder("UpdateWhisperSettingsPayload").build()
    }
}
