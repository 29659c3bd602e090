/*
 * Holds a cheermote's fields as immutable data classes implementing Apollo's Executable.Data, with
 * the tiers, an optional campaign, and the campaign's thresholds and self nested as plain data
 * classes.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CheermoteType

data class CheermoteFragment(
    val id: String,
    val prefix: String,
    val type: CheermoteType,
    val tiers: List<Tier>,
    val campaign: Campaign?,
) : Executable.Data {

    data class Tier(
        val bits: Int,
        val canShowInBitsCard: Boolean,
    )

    /**
     * campaign and its self may be null, as may bitsTotal and bitsUsed, so readers must handle
     * their absence.
     */
    data class Campaign(
        val id: String,
        val bitsTotal: Int?,
        val bitsUsed: Int?,
        val minimumBitsAmount: Int,
        val brandImageURL: String,
        val brandName: String,
        val userLimit: Int,
        val thresholds: List<Threshold>,
        val self: Self?,
    )

    data class Threshold(
        val matchedPercent: Double,
        val minimumBits: Int,
    )

    data class Self(
        val bitsUsed: Int,
        val canBeSponsored: Boolean,
    )
}
