/*
 * Exposes a shared GraphQL ObjectType descriptor for this payload through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateWhisperThreadPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("UpdateWhisperThreadPayload").build()
    }
}
