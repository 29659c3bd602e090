/*
 * Exposes the Apollo ObjectType descriptor named CancelRaidPayload, built with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelRaidPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelRaidPayload").build()
    }
}
