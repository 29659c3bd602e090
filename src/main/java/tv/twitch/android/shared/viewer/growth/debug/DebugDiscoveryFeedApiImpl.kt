/*
 * Builds a discovery feed from recommended streams instead of a feed request. It asks StreamApi
 * for 10 following-page recommendations and wraps each stream whose model is a StreamModel as a
 * stream feed item, with fixed cursor and feedback values and generated tracking and profile data.
 * The response always claims to be the last page, with fixed session and response ids.
 */
package tv.twitch.android.shared.viewer.growth.debug

import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.models.profile.ProfileCardResponse
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.network.stream.RecommendedStreamsLocation
import tv.twitch.android.shared.player.network.stream.StreamApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedResponse
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

/**
 * StreamApi is the only dependency, so no discovery feed endpoint is called.
 */
class DebugDiscoveryFeedApiImpl @Inject constructor(
    private val streamApi: StreamApi
) : DiscoveryFeedApi {
    /**
     * None of the parameters reach the request or the response, so every cursor, category or
     * location gets the same call. The index comes from the position before entries without a
     * StreamModel are filtered out. If the second of four entries is dropped, the items carry
     * indexes 0, 2 and 3, and itemPositionOrganic skips a number. Because hasNextPage is false and
     * isEndOfContent is true, a caller asks for no further page. The session id returned is the
     * fixed debug value, not the feedSessionId passed in.
     */
    override fun getFeedItems(
        feedSessionId: String,
        requestId: String,
        limit: Int?,
        cursor: String?,
        categorySlug: String?,
        feedLocation: FeedLocation,
        forceRefresh: Boolean,
        shouldMergeFeedTrays: Boolean,
        includePartnerRaids: Boolean,
        trayId: String?
    ): Single<DiscoveryFeedResponse> =
        streamApi.getRecommendedStreams(
            10,
            RecommendedStreamsLocation.FOLLOWING_PAGE
        ).map { response ->
            DiscoveryFeedResponse(
                items = response
                    .mapIndexed { index, stream ->
                        (stream.streamModel as? StreamModel)?.let { streamModel ->
                            FeedItem.ContentItem.StreamItem(
                                streamModel,
                                createDebugStreamTrackingInfo(index),
                                "debugItemCursor",
                                null,
                                null,
                                null,
                                createDebugProfileResponseModel(),
                                UserFeedbackType.NEUTRAL
                            )
                        }
                    }
                    .filterNotNull(),
                feedSessionId = "debugSesssionId",
                responseId = "debugResponseId",
                recommendedLimit = null,
                fallbackCursor = null,
                hasNextPage = false,
                isEndOfContent = true,
                shouldNotDedupe = false,
            )
        }

    /**
     * Every item shares one empty channel with the creator-colour hero preset and no creator
     * colour.
     */
    private fun createDebugProfileResponseModel(): ProfileResponseModel.DefaultProfileResponse {
        val creatorColorHeroPreset = HeroPreset.CreatorColour
        val debugProfileCardResponse = ProfileCardResponse(
            heroPreset = creatorColorHeroPreset,
            creatorColorInt = null
        )
        return ProfileResponseModel.DefaultProfileResponse(ChannelModel(), debugProfileCardResponse)
    }

    /**
     * The item tracking id carries the position, for example "debugChannel3" for index 3; the model
     * tracking id is a fresh random UUID on each call, so identical streams still get distinct
     * tracking info.
     */
    private fun createDebugStreamTrackingInfo(index: Int) =
        DiscoveryFeedTrackingInfo(
            channelId = "",
            modelTrackingId = UUID.randomUUID().toString(),
            itemTrackingId = "debugChannel$index",
            itemPositionOrganic = index,
            category = "",
            categoryId = "",
            freeFormTagSet = null,
            title = "",
            contentType = "live",
            clipSlug = null,
            isClipFeatured = null
        )
}
