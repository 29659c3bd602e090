/*
 * Turns GraphQL response data for the shoutout operations into the shoutout module's public
 * models. There is one public entry point per operation: create, get and highlight status. The get
 * path goes through parseTargetChannel, which in turn calls the category and next-segment helpers.
 * CoreDateUtil is the only shared dependency and is used only to parse schedule dates. When a
 * required object is missing, the get and highlight-status parsers return null instead of a
 * partial model.
 */
package tv.twitch.android.shared.shoutouts.network

import javax.inject.Inject
import tv.twitch.android.shared.shoutouts.pub.CreateShoutoutErrorCode
import tv.twitch.android.shared.shoutouts.pub.CreateShoutoutResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutChannelModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutHighlightStatusModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutHighlightStatusResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModelResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutScheduleSegmentCategoryModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutScheduleSegmentModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutStreamCategoryModel
import tv.twitch.android.shared.shoutouts.pub.ShoutoutTargetLoginModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.CreateShoutoutMutation
import tv.twitch.gql.ShoutoutHighlightStatusQuery
import tv.twitch.gql.ShoutoutQuery
import tv.twitch.gql.type.CreateShoutoutError

class CreateShoutoutParser @Inject constructor(
    private val dateUtil: CoreDateUtil
) {
    /**
     * If createShoutout is absent, both the error code and cooldownEndsAt are null. A present
     * error is mapped to the public enum by fromGql.
     */
    fun parseCreateShoutoutResponse(data: CreateShoutoutMutation.Data): CreateShoutoutResponse {
        return CreateShoutoutResponse(
            data.createShoutout?.error?.let { fromGql(it) },
            data.createShoutout?.cooldownEndsAt
        )
    }

    /**
     * The response does not carry the shoutout id, so the caller's shoutoutId is copied into the
     * model unchanged.
     */
    fun parseGetShoutoutResponse(
        data: ShoutoutQuery.Data,
        shoutoutId: String
    ): ShoutoutModelResponse? {
        // All three of the source channel, the target user and that user's channel are required.
        // If any one is null, the whole result is null.
        val channel = data.channel ?: return null
        val user = data.user ?: return null
        val targetChannel = user.channel ?: return null
        return ShoutoutModelResponse(
            ShoutoutModel(
                shoutoutId = shoutoutId,
                channelId = channel.id,
                channelName = channel.name,
                targetLogin = ShoutoutTargetLoginModel(
                    userId = user.id,
                    displayName = user.displayName,
                    channel = parseTargetChannel(targetChannel),
                    profileImageUrl = user.profileImageURL,
                    creatorColorHex = user.primaryColorHex
                )
            )
        )
    }

    fun parseShoutoutHighlightStatusResponse(data: ShoutoutHighlightStatusQuery.Data): ShoutoutHighlightStatusResponse? {
        // A missing user or self yields null. Inside self, a missing follower or ban status only
        // leaves the matching time null, and canFollow is always copied.
        val self = data.user?.self ?: return null
        return ShoutoutHighlightStatusResponse(
            ShoutoutHighlightStatusModel(
                followedAtTime = self.follower?.followedAt,
                canFollow = self.canFollow,
                bannedAtTime = self.banStatus?.createdAt
            )
        )
    }

    /**
     * startAt is always parsed, while endAt is parsed only when present. A segment with no
     * categories list gets null categories, not an empty list.
     */
    private fun parseNextSegment(segment: ShoutoutQuery.NextSegment): ShoutoutScheduleSegmentModel {
        return ShoutoutScheduleSegmentModel(
            segmentId = segment.id,
            categories = segment.categories?.let { parseSegmentCategories(it) },
            hasReminder = segment.hasReminder,
            startAtDate = dateUtil.parseStandardizeDate(segment.startAt),
            endAtDate = segment.endAt?.let { dateUtil.parseStandardizeDate(it) },
            isCancelled = segment.isCancelled,
            title = segment.title,
        )
    }

    /**
     * Edges with a null node are dropped. For example, three edges with one null node produce two
     * categories, in their original order.
     */
    private fun parseRecentlyStreamedCategories(list: List<ShoutoutQuery.Edge>): List<ShoutoutStreamCategoryModel> {
        return list.mapNotNull { edge ->
            edge.node?.let {
                ShoutoutStreamCategoryModel(
                    it.id,
                    it.displayName,
                    it.boxArtURL
                )
            }
        }
    }

    /**
     * Maps one to one, so the output has the same size and order as the input.
     */
    private fun parseSegmentCategories(list: List<ShoutoutQuery.Category>): List<ShoutoutScheduleSegmentCategoryModel> {
        return list.map {
            ShoutoutScheduleSegmentCategoryModel(
                categoryId = it.id,
                displayName = it.displayName
            )
        }
    }

    /**
     * A null anywhere in the home, shelves, categoryShelf, edges chain makes
     * recentlyStreamedCategories null, which callers can tell apart from an empty list. Likewise,
     * a missing schedule or next segment leaves nextSegment null.
     */
    private fun parseTargetChannel(channel: ShoutoutQuery.Channel1): ShoutoutChannelModel {
        return ShoutoutChannelModel(
            channelId = channel.id,
            channelName = channel.name,
            recentlyStreamedCategories = channel.home?.shelves?.categoryShelf?.edges?.let {
                parseRecentlyStreamedCategories(it)
            },
            nextSegment = channel.schedule?.nextSegment?.let {
                parseNextSegment(it)
            }
        )
    }

    /**
     * The when covers every generated constant without an else branch. The generated UNKNOWN__
     * value maps to the public UNKNOWN code.
     */
    private fun fromGql(e: CreateShoutoutError): CreateShoutoutErrorCode {
        return when (e) {
            CreateShoutoutError.PERMISSION_DENIED -> CreateShoutoutErrorCode.PERMISSION_DENIED
            CreateShoutoutError.MAX_SHOUTOUTS_REACHED -> CreateShoutoutErrorCode.MAX_SHOUTOUTS_REACHED
            CreateShoutoutError.ALREADY_SHOUTING_OUT -> CreateShoutoutErrorCode.ALREADY_SHOUTING_OUT
            CreateShoutoutError.INVALID_BROADCASTER -> CreateShoutoutErrorCode.INVALID_BROADCASTER
            CreateShoutoutError.INVALID_SOURCE_CHANNEL -> CreateShoutoutErrorCode.INVALID_SOURCE_CHANNEL
            CreateShoutoutError.INVALID_TARGET_CHANNEL -> CreateShoutoutErrorCode.INVALID_TARGET_CHANNEL
            CreateShoutoutError.CANNOT_SHOUTOUT_BROADCASTER -> CreateShoutoutErrorCode.CANNOT_SHOUTOUT_BROADCASTER
            CreateShoutoutError.CANNOT_SHOUTOUT_CHANNEL -> CreateShoutoutErrorCode.CANNOT_SHOUTOUT_CHANNEL
            CreateShoutoutError.OFFLINE_BROADCASTER -> CreateShoutoutErrorCode.OFFLINE_BROADCASTER
            CreateShoutoutError.UNKNOWN__ -> CreateShoutoutErrorCode.UNKNOWN
        }
    }
}
