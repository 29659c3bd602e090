/*
 * Holds the Apollo ObjectType descriptor named BrowsableCollection, built with only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class BrowsableCollection {
    companion object {
        val type: ObjectType = ObjectType.Builder("BrowsableCollection").build()
    }
}
