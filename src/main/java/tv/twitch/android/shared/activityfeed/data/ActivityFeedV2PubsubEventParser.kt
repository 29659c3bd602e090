/*
 * Turns an activity feed create event from pubsub into an ActivityFeedV2ItemModel. The event type
 * string becomes an ActivityFeedEventType, and the timestamp becomes the model id. Title, content
 * and body arrive as maps from locale keys to token lists; one list is picked for the user's
 * locale and its tokens are converted. User content is a plain token list and is converted
 * directly, with no locale selection.
 */
package tv.twitch.android.shared.activityfeed.data

import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedEventType
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedToken
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedUserInfo
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2ItemModel
import tv.twitch.android.util.CoreDateUtil

class ActivityFeedV2PubsubEventParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val localeUtil: LocaleUtil
) {

    /**
     * Returns the first key, in set iteration order, that starts with the user's language code, so
     * "en" matches "en-GB". Returns null when no key matches.
     */
    private fun getClosestMatchingLanguageKey(keys: Set<String>): String? {
        return keys.find { key -> key.startsWith(localeUtil.userLanguageCode) }
    }

    /**
     * Any type string not listed here, including new server types, becomes Default instead of
     * failing.
     */
    private fun parseActivityFeedEventType(type: String): ActivityFeedEventType {
        return when (type) {
            "AUTOHOST" -> ActivityFeedEventType.Autohosts
            "COMMUNITY_GOAL_COMPLETE" -> ActivityFeedEventType.CommunityGoalComplete
            "THRONE" -> ActivityFeedEventType.Throne
            "SUBSCRIPTION" -> ActivityFeedEventType.Subs
            "PRIME_SUBSCRIPTION" -> ActivityFeedEventType.PrimeSubs
            "HYPE_TRAIN" -> ActivityFeedEventType.HypeTrain
            "BOOST_COMPLETE" -> ActivityFeedEventType.BoostComplete
            "BITS_REWARD_REDEMPTION" -> ActivityFeedEventType.PowerUp
            "WATCH_STREAK" -> ActivityFeedEventType.WatchStreak
            "STREAMLABS" -> ActivityFeedEventType.StreamLabs
            "STREAMELEMENTS" -> ActivityFeedEventType.StreamElements
            "PRIME_RESUBSCRIPTION" -> ActivityFeedEventType.PrimeResubs
            "CHANNEL_POINTS_REWARD_REDEMPTION" -> ActivityFeedEventType.Rewards
            "HOST" -> ActivityFeedEventType.Hosts
            "POLL" -> ActivityFeedEventType.Poll
            "RAID" -> ActivityFeedEventType.Raids
            "SHOUTOUT" -> ActivityFeedEventType.Shoutout
            "BITS_USAGE" -> ActivityFeedEventType.Bits
            "CROWD_CONTROL" -> ActivityFeedEventType.CrowdControl
            "BOOST_START" -> ActivityFeedEventType.BoostStart
            "RESUBSCRIPTION" -> ActivityFeedEventType.Resubs
            "COMMUNITY_GIFT_SUBSCRIPTION" -> ActivityFeedEventType.CommunityGiftSubs
            "INDIVIDUAL_GIFT_SUBSCRIPTION" -> ActivityFeedEventType.IndividualGiftSubs
            "PREDICTION" -> ActivityFeedEventType.Prediction
            "FOLLOW" -> ActivityFeedEventType.Followers
            else -> ActivityFeedEventType.Default
        }
    }

    private fun parseContentTokenMap(tokenMap: Map<String, List<ActivityFeedPubSubToken>>): List<ActivityFeedToken> {
        // Falls back in three steps: the exact locale tag, then a key matching the language code,
        // then whatever list comes first. For example, with tag "pt-BR" and keys {"en", "pt-PT"},
        // language "pt" selects "pt-PT". An empty map makes first() throw NoSuchElementException.
        val tokenList = tokenMap[localeUtil.userLanguageTagNoLowerCase] ?: getClosestMatchingLanguageKey(tokenMap.keys)?.let { key -> tokenMap[key] } ?: tokenMap.values.first()

        return parseContentTokens(tokenList)
    }

    /**
     * Converts tokens one to one, keeping their order and emphasis flags. Because the when is used
     * as an expression with no else branch, adding a new pubsub token subtype will not compile
     * until a branch is added here.
     */
    private fun parseContentTokens(contentList: List<ActivityFeedPubSubToken>): List<ActivityFeedToken> {
        return contentList.map { token ->
            when (token) {
                is ActivityFeedPubSubToken.TextToken -> {
                    ActivityFeedToken.ActivityFeedTextToken(token.token, token.hasEmphasis)
                }

                is ActivityFeedPubSubToken.IntegerToken -> {
                    ActivityFeedToken.ActivityFeedIntegerToken(token.token, token.hasEmphasis)
                }

                is ActivityFeedPubSubToken.PercentToken -> {
                    ActivityFeedToken.ActivityFeedPercentToken(token.token, token.hasEmphasis)
                }

                is ActivityFeedPubSubToken.UserToken -> {
                    // The pubsub user token gives only a display name, so userName stays null.
                    ActivityFeedToken.ActivityFeedUserToken(userName = null, displayName = token.token.displayName, hasEmphasis = token.hasEmphasis)
                }

                is ActivityFeedPubSubToken.EmoteToken -> {
                    ActivityFeedToken.ActivityFeedEmoteToken(token.token.id, token.hasEmphasis)
                }
            }
        }
    }

    /**
     * Null optional sections in the response stay null in the model rather than becoming empty
     * lists.
     */
    fun parseActivityFeedItemModel(event: ActivityFeedV2PubSubEvent): ActivityFeedItemModel {
        return when (event) {
            is ActivityFeedV2PubSubEvent.ActivityFeedCreateEvent -> {
                // The id is the event timestamp in milliseconds, so two events with the same
                // timestamp get the same id.
                val id = coreDateUtil.getDateInMillis(event.response.timestamp)
                val type = parseActivityFeedEventType(event.response.eventType)
                val categoryId = event.response.filterCategoryId
                // When there is no source user, userInfo is null. When there is one, only the
                // numeric id is filled in and both names stay null.
                val userInfo = event.response.sourceUserId?.let { userId ->
                    ActivityFeedUserInfo(userId = userId.toInt(), userName = null, displayName = null)
                }
                val titleTokens = event.response.titleMap?.let { tokenMap -> parseContentTokenMap(tokenMap) }
                val contentTokens = event.response.contentMap?.let { tokenMap -> parseContentTokenMap(tokenMap) }
                val bodyContent = event.response.contentBodyMap?.let { tokenMap -> parseContentTokenMap(tokenMap) }
                // userContent is not keyed by locale, so it goes straight to parseContentTokens
                // and skips language selection.
                val userContent = event.response.userContent?.let { userContent -> parseContentTokens(userContent) }

                ActivityFeedV2ItemModel(id, type, categoryId, userInfo, titleTokens, contentTokens, bodyContent, userContent)
            }
        }
    }
}
