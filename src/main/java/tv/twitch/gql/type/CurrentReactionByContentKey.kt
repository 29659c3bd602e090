/*
 * Holds the ObjectType descriptor for CurrentReactionByContentKey, built from its name with
 * nothing else.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CurrentReactionByContentKey {
    companion object {
        val type: ObjectType = ObjectType.Builder("CurrentReactionByContentKey").build()
    }
}
