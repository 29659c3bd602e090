/*
 * Holds the ObjectType descriptor for CreatorReferralSummaryDay, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreatorReferralSummaryDay {
    companion object {
        val type: ObjectType = ObjectType.Builder("CreatorReferralSummaryDay").build()
    }
}
