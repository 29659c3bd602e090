/*
 * Holds an Apollo object type descriptor built from the schema type name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Summary of onsite notifications.
 */
class OnsiteNotificationsSummary {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "OnsiteNotificationsSummary"
                ).build()
    }

}
