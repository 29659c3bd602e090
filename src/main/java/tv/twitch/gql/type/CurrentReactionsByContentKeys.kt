/*
 * Holds the ObjectType descriptor for CurrentReactionsByContentKeys, built from its name with
 * nothing else.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CurrentReactionsByContentKeys {
    companion object {
        val type: ObjectType = ObjectType.Builder("CurrentReactionsByContentKeys").build()
    }
}
