/*
 * Holds an Apollo object type descriptor named Organization, built with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Organization {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "Organization"
                ).build()
    }

}
