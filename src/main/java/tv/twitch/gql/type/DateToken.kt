/*
 * Holds the ObjectType descriptor for DateToken, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DateToken {
    companion object {
        val type: ObjectType = ObjectType.Builder("DateToken").build()
    }
}
