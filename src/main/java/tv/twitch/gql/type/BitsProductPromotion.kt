/*
 * Holds only a companion ObjectType describing the BitsProductPromotion schema type, with no
 * instance fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class BitsProductPromotion {
    companion object {
        val type: ObjectType = ObjectType.Builder(name = "BitsProductPromotion")
            .build()
    }
}
