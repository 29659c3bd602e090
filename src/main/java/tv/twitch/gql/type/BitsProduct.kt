/*
 * Holds only a companion ObjectType describing the BitsProduct schema type, with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class BitsProduct {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "BitsProduct")
            .build()
    }
}
