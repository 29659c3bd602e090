/*
 * Holds the ObjectType descriptor for CreatorReferralLink, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorReferralLink {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorReferralLink").build()
    }
}
