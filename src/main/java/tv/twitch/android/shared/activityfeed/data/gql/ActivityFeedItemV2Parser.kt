/*
 * Converts GraphQL responses for the activity feed into the app's own models: the event history,
 * the filter categories and the info shown in a user's overflow menu. History parsing walks the
 * query's edges and turns each node into an item model. Each item's timestamp is converted, its
 * event type is mapped, its user info is built and its four fragment lists are turned into display
 * tokens. Filter categories are sorted with a locale-aware comparator built once from the injected
 * locale. The class keeps no mutable state, so its public methods can be called in any order.
 */
package tv.twitch.android.shared.activityfeed.data.gql

import java.text.Collator
import java.util.Locale

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedEventType
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedOverflowMenuInfo
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedToken
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedUserInfo
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2FilterCategory
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2ItemModel
import tv.twitch.android.shared.activityfeed.pub.data.DashboardActivityFeedActivitiesResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ActivityFeedFilterCategoriesQuery
import tv.twitch.gql.ActivityFeedHistoryQuery
import tv.twitch.gql.UserForActivityFeedQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment

class ActivityFeedItemV2Parser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val coreChannelModelParser: CoreChannelModelParser,
    locale: Locale
) {
    /**
     * Collator.getInstance(locale) compares display names by that locale's collation rules rather
     * than by raw character codes. It is built once at construction because the locale cannot
     * change afterwards.
     */
    private val localizedComparator = compareBy<ActivityFeedV2FilterCategory, String>(Collator.getInstance(locale)) { it.displayName }

    private fun parseActivityFeedEvent(
        node: ActivityFeedHistoryQuery.Node
    ): ActivityFeedV2ItemModel {
        // Each token list stays null when its source field is null. When the field is present,
        // fragments that parseTextTokens cannot turn into a token are dropped by mapNotNull, so a
        // list of five fragments can yield fewer than five tokens. The user id must be a decimal
        // string within Int range, otherwise toInt throws and the whole history parse fails.
        return ActivityFeedV2ItemModel(
            timestamp = coreDateUtil.getDateInMillis(node.timestamp),
            type = parseActivityFeedType(node.type),
            filterCategoryId = node.filterCategoryID,
            user = node.user?.let { ActivityFeedUserInfo(
                it.id.toInt(),
                it.login,
                it.displayName
            )},
            titleTokens = node.title?.fragments?.mapNotNull { parseTextTokens(it.activityFeedTextContentFragment) },
            contentTokens = node.content?.fragments?.mapNotNull { parseTextTokens(it.activityFeedTextContentFragment) },
            contentBodyTokens = node.contentBody?.fragments?.mapNotNull { parseTextTokens(it.activityFeedTextContentFragment) },
            userContentTokens = node.userContent?.fragments?.mapNotNull { parseTextTokens(it.activityFeedTextContentFragment) }
        )
    }

    private fun parseActivityFeedType(
        type: tv.twitch.gql.type.ActivityFeedEventType
    ): ActivityFeedEventType {
        // The GraphQL names do not always match the app names: BITS_REWARD_REDEMPTION becomes
        // PowerUp and CHANNEL_POINTS_REWARD_REDEMPTION becomes Rewards. Any value not listed here
        // falls to Default instead of failing.
        return when (type) {
            tv.twitch.gql.type.ActivityFeedEventType.AUTOHOST -> ActivityFeedEventType.Autohosts
            tv.twitch.gql.type.ActivityFeedEventType.HOST -> ActivityFeedEventType.Hosts
            tv.twitch.gql.type.ActivityFeedEventType.FOLLOW -> ActivityFeedEventType.Followers
            tv.twitch.gql.type.ActivityFeedEventType.RAID -> ActivityFeedEventType.Raids
            tv.twitch.gql.type.ActivityFeedEventType.BITS_USAGE -> ActivityFeedEventType.Bits
            tv.twitch.gql.type.ActivityFeedEventType.SUBSCRIPTION -> ActivityFeedEventType.Subs
            tv.twitch.gql.type.ActivityFeedEventType.RESUBSCRIPTION -> ActivityFeedEventType.Resubs
            tv.twitch.gql.type.ActivityFeedEventType.PRIME_SUBSCRIPTION -> ActivityFeedEventType.PrimeSubs
            tv.twitch.gql.type.ActivityFeedEventType.PRIME_RESUBSCRIPTION -> ActivityFeedEventType.PrimeResubs
            tv.twitch.gql.type.ActivityFeedEventType.INDIVIDUAL_GIFT_SUBSCRIPTION -> ActivityFeedEventType.IndividualGiftSubs
            tv.twitch.gql.type.ActivityFeedEventType.COMMUNITY_GIFT_SUBSCRIPTION -> ActivityFeedEventType.CommunityGiftSubs
            tv.twitch.gql.type.ActivityFeedEventType.CHANNEL_POINTS_REWARD_REDEMPTION -> ActivityFeedEventType.Rewards
            tv.twitch.gql.type.ActivityFeedEventType.HYPE_TRAIN -> ActivityFeedEventType.HypeTrain
            tv.twitch.gql.type.ActivityFeedEventType.COMMUNITY_GOAL_COMPLETE -> ActivityFeedEventType.CommunityGoalComplete
            tv.twitch.gql.type.ActivityFeedEventType.BOOST_START -> ActivityFeedEventType.BoostStart
            tv.twitch.gql.type.ActivityFeedEventType.BOOST_COMPLETE -> ActivityFeedEventType.BoostComplete
            tv.twitch.gql.type.ActivityFeedEventType.DROP_CLAIM_WINDOW_OPEN -> ActivityFeedEventType.DropClaimWindowOpen
            tv.twitch.gql.type.ActivityFeedEventType.SHOUTOUT -> ActivityFeedEventType.Shoutout
            tv.twitch.gql.type.ActivityFeedEventType.WATCH_STREAK -> ActivityFeedEventType.WatchStreak
            tv.twitch.gql.type.ActivityFeedEventType.CROWD_CONTROL -> ActivityFeedEventType.CrowdControl
            tv.twitch.gql.type.ActivityFeedEventType.STREAMELEMENTS -> ActivityFeedEventType.StreamElements
            tv.twitch.gql.type.ActivityFeedEventType.STREAMLABS -> ActivityFeedEventType.StreamLabs
            tv.twitch.gql.type.ActivityFeedEventType.THRONE -> ActivityFeedEventType.Throne
            tv.twitch.gql.type.ActivityFeedEventType.POLL -> ActivityFeedEventType.Poll
            tv.twitch.gql.type.ActivityFeedEventType.PREDICTION -> ActivityFeedEventType.Prediction
            tv.twitch.gql.type.ActivityFeedEventType.BITS_REWARD_REDEMPTION -> ActivityFeedEventType.PowerUp
            else -> ActivityFeedEventType.Default
        }
    }

    private fun parseTextTokens(
        fragment: ActivityFeedTextContentFragment
    ): ActivityFeedToken? {
        // A fragment's token is a union, and each of these accessors is non-null only when the
        // token is of that kind.
        val textToken = fragment.token.onActivityFeedTextToken
        val integerToken = fragment.token.onActivityFeedIntegerToken
        val percentToken = fragment.token.onActivityFeedPercentToken
        val userToken = fragment.token.onUser
        val emoteToken = fragment.token.onEmote
        val userErrorToken = fragment.token.onUserError
        val userDoesNotExistToken = fragment.token.onUserDoesNotExist

        // Branches are tested top to bottom, so if more than one accessor were non-null, the
        // earliest kind listed here would win. A null result means the fragment is skipped by the
        // caller's mapNotNull.
        return when {
            textToken != null -> {
                ActivityFeedToken.ActivityFeedTextToken(
                    text = textToken.text,
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            integerToken != null -> {
                ActivityFeedToken.ActivityFeedIntegerToken(
                    value = integerToken.number,
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            percentToken != null -> {
                ActivityFeedToken.ActivityFeedPercentToken(
                    percent = percentToken.percent,
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            userToken != null -> {
                ActivityFeedToken.ActivityFeedUserToken(
                    userName = userToken.login,
                    displayName = userToken.displayName,
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            emoteToken != null -> {
                // An emote without an id yields null, so that fragment is dropped rather than
                // shown as an empty emote.
                emoteToken.emoteId?.let {
                    ActivityFeedToken.ActivityFeedEmoteToken(
                        id = it,
                        hasEmphasis = fragment.hasEmphasis
                    )
                }
            }
            userErrorToken != null -> {
                ActivityFeedToken.ActivityFeedUserErrorToken(
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            // A missing user produces the same error token as a user error, so later code cannot
            // tell the two cases apart.
            userDoesNotExistToken != null -> {
                ActivityFeedToken.ActivityFeedUserErrorToken(
                    hasEmphasis = fragment.hasEmphasis
                )
            }
            else -> null
        }
    }

    fun parseActivityFeedEvents(
        data: ActivityFeedHistoryQuery.Data
    ): DashboardActivityFeedActivitiesResponse {
        // The cursor used for paging comes from the last edge. It is null when the channel, feed,
        // events or edges are missing or when the edge list is empty.
        val nodes = data.channel?.activityFeed?.events?.edges?.lastOrNull()
        return DashboardActivityFeedActivitiesResponse(
            cursor = nodes?.cursor,
            activities = (data.channel?.activityFeed?.events?.edges?.map { parseActivityFeedEvent(it.node) } ?: emptyList()).reversed()
        )
    }

    fun parseActivityFeedFilterCategories(
        data: ActivityFeedFilterCategoriesQuery.Data
    ): List<ActivityFeedFilterCategory> {
        // Any missing link from channel to filter categories yields an empty list. Otherwise each
        // category is wrapped as a V2 category and sorted by display name with the collator.
        return data.channel?.activityFeed?.filterCategories?.map {
            ActivityFeedV2FilterCategory(it.id, it.displayName)
        }?.sortedWith(localizedComparator) ?: emptyList()
    }

    fun parseActivityFeedOverflowMenuInfo(
        data: UserForActivityFeedQuery.Data
    ): ActivityFeedOverflowMenuInfo? {
        // When data.user is null, a null fragment is handed to the parser. Whenever the parser
        // returns null, no menu info is produced and the method returns null.
        val user = coreChannelModelParser.parseChannelModel(data.user?.channelModelFragment) ?: return null
        return ActivityFeedOverflowMenuInfo(
            channelInfo = user,
            bannerUrl = user.profileBanner,
            avatarUrl = user.logo,
            isFollowingUser = data.user?.self?.follower?.followedAt != null
        )
    }
}
