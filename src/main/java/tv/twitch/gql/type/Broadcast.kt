/*
 * Exposes an Apollo ObjectType descriptor named Broadcast, built once with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Broadcast {
    companion object {
        val type: ObjectType = ObjectType.Builder("Broadcast").build()
    }
}
