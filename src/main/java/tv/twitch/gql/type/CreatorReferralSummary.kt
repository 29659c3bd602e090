/*
 * Holds the ObjectType descriptor for CreatorReferralSummary, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorReferralSummary {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorReferralSummary").build()
    }
}
