/*
 * Holds the ObjectType descriptor for CreatorReferralLinkConnection, built from its name with
 * nothing else.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorReferralLinkConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorReferralLinkConnection").build()
    }
}
