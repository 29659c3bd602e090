/*
 * Builds the leaderboard badge set from the global chat badge sets and, when one is present, adds
 * amount ranges from the global cheer cheermote. Badge versions and cheermote tier minimums are
 * sorted or taken in order, then turned into ranges that run back to back. The set built from the
 * badges alone is built once per instance. fetchDefaultLeaderboardBadgeSet then returns a copy of
 * it for each cheermote result.
 */
package tv.twitch.android.shared.leaderboards.repository

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.leaderboard.badge.LeaderboardBadgeSet
import tv.twitch.android.models.leaderboard.badge.LeaderboardPodiumBadges
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.bits.cheermote.CheermotesDisplayHelper
import tv.twitch.android.shared.bits.cheermote.CheermotesProvider
import tv.twitch.android.shared.chat.pub.model.BadgeKey

/**
 * Produces the default [LeaderboardBadgeSet] from the global chat badges, with the cheermote ranges
 * taken from the global "cheer" cheermote when it is available.
 */
class LeaderboardBadgeProvider @Inject constructor(
    private val chatBadgeProvider: ChatBadgeProvider,
    private val cheermotesProvider: CheermotesProvider,
    private val cheermotesDisplayHelper: CheermotesDisplayHelper,
    private val activity: FragmentActivity
) {

    /**
     * Lazy, so the four badge lookups run only on first access, which may happen inside the
     * Single's map, and the result is shared by every later fetch on this instance.
     */
    private val defaultLeaderboardBadgeSet: LeaderboardBadgeSet by lazy {
        constructDefaultLeaderboardBadgeSet()
    }

    /**
     * Builds the mapping of badge type and amount to image URL; the result is cached in [defaultLeaderboardBadgeSet].
     * Amount ranges are kept as [LongRange].
     */
    private fun constructDefaultLeaderboardBadgeSet() : LeaderboardBadgeSet {
        val subGifterBadges = chatBadgeProvider.getGlobalBadgesForSetId("sub-gifter")
        val bitsBadges = chatBadgeProvider.getGlobalBadgesForSetId("bits")
        val subGiftLeaderBadges = chatBadgeProvider.getGlobalBadgesForSetId("sub-gift-leader")
        val bitsLeaderBadges = chatBadgeProvider.getGlobalBadgesForSetId("bits-leader")

        val bits = convertBadgesToRangedMap(bitsBadges)
        val subGift = convertBadgesToRangedMap(subGifterBadges)
        val bitsLeader = convertBadgesToPodiumBadges(bitsLeaderBadges)
        val subGiftLeader = convertBadgesToPodiumBadges(subGiftLeaderBadges)

        return LeaderboardBadgeSet(subGiftLeader, bitsLeader, subGift, bits)
    }

    private fun convertAmountToAmountRangesMap(values: List<Pair<Long, String>>) : Map<LongRange, String> {
        val map = mutableMapOf<LongRange, String>()
        for ((index: Int, value: Pair<Long, String>) in values.withIndex()) {
            // Each range ends one below the next start, and the last one is open-ended. For
            // example, starts 1, 100, 1000 give 1..99, 100..999 and 1000..Long.MAX_VALUE. An empty
            // list gives an empty map.
            val toValue = if (index < values.lastIndex) values[index + 1].first - 1 else Long.MAX_VALUE
            map[value.first..toValue] = value.second
        }
        return map
    }

    private fun convertBadgesToPodiumBadges(map: Map<BadgeKey, String?>) : LeaderboardPodiumBadges {
        val values = mutableMapOf<Int, String?>()
        // Only versions 1, 2 and 3 fill podium places. Other versions are kept but never read, and
        // a missing place stays null.
        map.forEach { values[it.key.version.toInt()] = it.value }
        return LeaderboardPodiumBadges(values[1], values[2], values[3])
    }

    private fun convertBadgesToRangedMap(map: Map<BadgeKey, String>) : Map<LongRange, String> {
        // The numeric sort matters because the range building expects ascending starts. Sorting
        // version strings as text would put 1000 before 200.
        val values = map.toList()
            .map { (badgeKey, url) -> badgeKey.version.toLong() to url }
            .sortedBy { it.first }
        return convertAmountToAmountRangesMap(values)
    }

    private fun convertCheermoteToRangedMap(cheermote: Cheermote) : Map<LongRange, String> {
        // The scale is computed once from the screen density and used for every tier's image.
        val bestScale = cheermotesDisplayHelper.getBestScaleForPrefix(listOf(cheermote), "cheer", activity.resources.displayMetrics.density)
        val values = mutableListOf<Pair<Long, String>>()
        // Tiers are used in the order given, with no sorting here.
        cheermote.tiers.forEach { tier ->
            val urlStr = cheermote.getImageUrl(
                tier = tier.minBitsAmount,
                animationType = CheermoteAnimationType.Static,
                backgroundTheme = cheermotesDisplayHelper.getCheermoteBackgroundTheme(activity),
                scale = bestScale)
            // A tier without an image URL adds no range start, so the range of the tier before it
            // stretches over that tier's amounts.
            urlStr?.let { url -> values.add(tier.minBitsAmount.toLong() to url) }
        }
        return convertAmountToAmountRangesMap(values)
    }

    fun fetchDefaultLeaderboardBadgeSet() : Single<LeaderboardBadgeSet> {
        val cheasr = cheermotesProvider.getGlobalCheermotes()

        return cheasr.map {
            // The prefix match ignores case. With no cheer cheermote, the cached set is returned
            // unchanged and the cheermote ranges are not replaced.
            val cheer = it.firstOrNull { it.prefix.equals("cheer", true) } ?: return@map defaultLeaderboardBadgeSet
            val cheerRangeMap = convertCheermoteToRangedMap(cheer)

            // copy makes a new set, so the lazily cached default keeps its own cheermote ranges
            // for later calls.
            defaultLeaderboardBadgeSet.copy(cheermoteRanges = cheerRangeMap)
        }

    }

    companion object

}
