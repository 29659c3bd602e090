/*
 * Turns badge query results into a map from badge key (set id and version) to one image URL chosen
 * for the screen density.
 */
package tv.twitch.android.shared.chat.network.chatbadges

import android.content.Context
import tv.twitch.android.shared.chat.pub.model.BadgeKey
import tv.twitch.gql.BroadcastBadgesQuery
import tv.twitch.gql.GlobalBadgesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import javax.inject.Inject

class ChatBadgeParser @Inject constructor(private val context: Context) {
    private fun getBestImageUrl(fragment: UserBadgeFragment): String {
        // Density above 3.0 picks quadruple, above 1.5 double, otherwise normal; e.g. density 2.0
        // gives double, and exactly 1.5 gives normal.
        return when {
            context.resources.displayMetrics.density > 3.0f -> fragment.imageUrlQuadruple
            context.resources.displayMetrics.density > 1.5 -> fragment.imageUrlDouble
            else -> fragment.imageUrlNormal
        }
    }

    private fun pairForBadge(fragment: UserBadgeFragment) = Pair(
        toBadgeKey(fragment), getBestImageUrl(fragment)
    )

    private fun toBadgeKey(fragment: UserBadgeFragment) = BadgeKey(fragment.setID, fragment.version)

    fun parseChannelBadges(badges: List<BroadcastBadgesQuery.BroadcastBadge?>?): Map<BadgeKey, String>? =
        badges?.mapNotNull { it?.userBadgeFragment?.let { fragment -> pairForBadge(fragment) } }?.toMap()

    fun parseGlobalBadges(badges: List<GlobalBadgesQuery.Badge?>?): Map<BadgeKey, String>? =
        badges?.mapNotNull { it?.userBadgeFragment?.let { fragment -> pairForBadge(fragment) } }?.toMap()
}
