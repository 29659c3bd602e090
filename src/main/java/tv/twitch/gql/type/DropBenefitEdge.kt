/*
 * Exposes the DropBenefitEdge schema object type, built from just its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DropBenefitEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("DropBenefitEdge").build()
    }
}
