/*
 * Publishes the GraphQL ObjectType descriptor for drop rewards through a companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserDropReward {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserDropReward").build()
    }
}
