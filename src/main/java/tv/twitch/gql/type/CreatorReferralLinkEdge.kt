/*
 * Holds the ObjectType descriptor for CreatorReferralLinkEdge, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorReferralLinkEdge {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorReferralLinkEdge").build()
    }
}
