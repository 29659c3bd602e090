/*
 * Holds only a companion ObjectType describing the BanUserFromChatRoomPayload schema type, with no
 * instance fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class BanUserFromChatRoomPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "BanUserFromChatRoomPayload")
            .build()
    }
}
