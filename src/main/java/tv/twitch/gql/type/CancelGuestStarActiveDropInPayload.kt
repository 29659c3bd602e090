/*
 * Exposes the Apollo ObjectType descriptor named CancelGuestStarActiveDropInPayload, built with
 * only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelGuestStarActiveDropInPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelGuestStarActiveDropInPayload").build()
    }
}
