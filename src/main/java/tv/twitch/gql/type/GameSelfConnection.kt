/*
 * Exposes the GraphQL object type named GameSelfConnection through a companion constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GameSelfConnection {
	companion object {
		val type: ObjectType = ObjectType.Builder("GameSelfConnection").build()
	}
}
