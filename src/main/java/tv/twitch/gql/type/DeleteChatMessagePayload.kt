/*
 * Holds the ObjectType descriptor for DeleteChatMessagePayload, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteChatMessagePayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("DeleteChatMessagePayload").build()
    }
}
