/*
 * Exposes the GraphQL object type for the notification setting payload, built from its name only.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetNotificationSettingPayload {
    companion object {
        val type = ObjectType.Builder("SetNotificationSettingPayload")
            .build()
    }
}
