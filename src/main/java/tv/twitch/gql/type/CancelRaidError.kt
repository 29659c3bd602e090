/*
 * Exposes the Apollo ObjectType descriptor named CancelRaidError, built with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelRaidError {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelRaidError").build()
    }
}
