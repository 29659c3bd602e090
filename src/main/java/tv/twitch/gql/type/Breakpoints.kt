/*
 * Holds the Apollo ObjectType descriptor named Breakpoints, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Breakpoints {
    companion object {
        val type: ObjectType = ObjectType.Builder("Breakpoints").build()
    }
}
