/*
 * Holds one GraphQL ObjectType descriptor for this payload, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UseChatNotificationTokenPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("UseChatNotificationTokenPayload").build()
    }
}
