/*
 * Holds the ObjectType descriptor for DeleteNotificationPayload, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteNotificationPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("DeleteNotificationPayload").build()
    }
}
