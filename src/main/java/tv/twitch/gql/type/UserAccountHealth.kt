/*
 * Supplies the GraphQL ObjectType descriptor for this type; the class carries no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents users health data
 */
class UserAccountHealth {
    companion object {
        val type: ObjectType = ObjectType.Builder("UserAccountHealth").build()
    }
}
