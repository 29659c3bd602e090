/*
 * Exposes the GraphQL object type named GoLiveNotification through a companion constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GoLiveNotification {
	companion object {
		val type: ObjectType = ObjectType.Builder("GoLiveNotification").build()
	}
}
