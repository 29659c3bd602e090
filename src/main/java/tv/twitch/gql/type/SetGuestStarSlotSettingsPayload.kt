/*
 * Registers the payload's GraphQL object type under its name, with no fields added on the builder.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetGuestStarSlotSettingsPayload {
    companion object {
        val type = ObjectType.Builder("SetGuestStarSlotSettingsPayload")
            .build()
    }
}
