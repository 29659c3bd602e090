/*
 * Holds the Apollo ObjectType descriptor named Breakpoint, built once with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Breakpoint {
    companion object {
        val type: ObjectType = ObjectType.Builder("Breakpoint").build()
    }
}
