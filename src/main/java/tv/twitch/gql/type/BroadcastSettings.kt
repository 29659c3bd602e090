/*
 * Exposes an Apollo ObjectType descriptor named BroadcastSettings, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class BroadcastSettings {
    companion object {
        val type: ObjectType = ObjectType.Builder("BroadcastSettings").build()
    }
}
