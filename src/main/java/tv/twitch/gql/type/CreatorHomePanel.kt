/*
 * Holds the ObjectType descriptor for CreatorHomePanel, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorHomePanel {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorHomePanel").build()
    }
}
