/*
 * Holds the ObjectType descriptor for DMAUserPreferences, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DMAUserPreferences {
    companion object {
        val type: ObjectType = ObjectType.Builder("DMAUserPreferences").build()
    }
}
