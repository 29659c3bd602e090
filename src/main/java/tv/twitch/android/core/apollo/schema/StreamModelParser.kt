/*
 * Turns GraphQL results for popular streams, category streams, followed live channels,
 * recommendations and single-stream lookups into StreamModel objects. The list methods walk the
 * response edges and hand the per-stream field mapping to CoreStreamModelParser. They drop edges
 * that have no stream or no parsed model, stamp tracking info onto each model that survives, and
 * pair it with guest star details from GuestStarDetailsModelParser. Paginated results take their
 * cursor from the last edge and treat missing page info as no next page. Single-stream lookups
 * return the bare parsed model, without tracking info or guest star details.
 */
package tv.twitch.android.core.apollo.schema

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.models.Browse
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.FilterableContentTrackingInfo
import tv.twitch.android.models.Following
import tv.twitch.android.models.Game
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.streams.PaginatedStreamResponse
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.gql.FollowedContentFirstPageQuery
import tv.twitch.gql.FollowedLiveChannelsQuery
import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.RecommendedStreamsForUserQuery
import tv.twitch.gql.StreamModelFromNameQuery
import tv.twitch.gql.StreamModelQuery
import tv.twitch.gql.StreamsForGameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamConnectionFragment

/**
 * Holds no mutable state of its own, so each call depends only on its input and the three injected
 * collaborators.
 */
class StreamModelParser @Inject constructor(
    private val coreStreamModelParser: CoreStreamModelParser,
    private val guestStarDetailsModelParser: GuestStarDetailsModelParser,
    private val previewBlurHelper: IPreviewBlurHelper,
) {

    /**
     * Mutates the given model in place by replacing its trackingInfo, then returns that same
     * instance; callers in this class ignore the return value. Each call draws a fresh random
     * UUID, so parsing the same response twice gives different itemTrackingId values. The blur
     * flag is worked out here from the model's blurReason through previewBlurHelper. trackingID
     * defaults to null, which the followed-channel paths rely on.
     */
    private fun addTrackingInfo(
        model: StreamModel,
        path: String,
        tag: NavTag,
        trackingID: String? = null
    ): StreamModel {
        model.trackingInfo = FilterableContentTrackingInfo(
            channelId = model.channelId,
            itemTrackingId = UUID.randomUUID().toString(),
            section = path,
            contentType = ContentType.LIVE,
            categoryName = model.game,
            tags = model.tags,
            navTag = tag,
            modelTrackingId = trackingID,
            isMatureContentBlurred = previewBlurHelper.shouldBlurForReason(model.blurReason),
            isParticipatingDJ = model.channelIsParticipatingDJ
        )
        return model
    }

    /**
     * When streams is null, or is not a StreamConnection, the shared parser receives null and
     * returns an empty list, a null cursor and hasNextPage false.
     */
    fun parsePaginatedStreamResponse(streams: PopularStreamsQuery.Streams?): PaginatedStreamResponse {
        val connection = streams?.onStreamConnection?.streamConnectionFragment
        return parsePaginatedStreamResponse(connection, "browse_livechannels", Browse.Popular.Localized)
    }

    /**
     * stream is null whenever the core parser produces no model for the lookup.
     */
    data class StreamModelQueryResponse(
        val stream: StreamModel?
    )

    /**
     * Because the user, stream and fragment are reached by safe calls, a missing user or an
     * offline stream passes null to the core parser instead of throwing.
     */
    fun parseStreamModelQueryResponse(
        data: StreamModelQuery.Data
    ): StreamModelQueryResponse {
        // Transform fragments into model
        val streamModelWithFreeformTagsFragment = data.user?.stream?.streamModelWithFreeformTagsFragment
        val streamModel = coreStreamModelParser.parseStreamModel(streamModelWithFreeformTagsFragment)

        return StreamModelQueryResponse(
            stream = streamModel
        )
    }

    /**
     * Builds a plain list with no cursor or paging flag, because recommendations are read in a
     * single pass.
     */
    fun parseStreamModels(
        data: RecommendedStreamsForUserQuery.Data,
        requestId: String
    ): List<StreamModelWithGuestStarInfoModel> {
        val models = mutableListOf<StreamModelWithGuestStarInfoModel>()

        val response = data.recommendedStreams

        response?.edges?.forEach { edge ->
            val broadcaster = edge.node?.broadcaster
            val guestStarSessionCall = broadcaster?.guestStarSessionDetailsFragment?.channel?.guestStarSessionCall

            // Passes the inner fragments separately instead of the whole wrapper; a null
            // freeformTags list becomes an empty list, so the core parser never receives null
            // tags.
            val streamModel = coreStreamModelParser.parseStreamModel(
                fragment = edge.node?.streamModelWithFreeformTagsFragment?.streamModelFragment?.streamModelWithoutChannelModelFragment,
                channelModelFragment = edge.node?.streamModelWithFreeformTagsFragment?.streamModelFragment?.streamBroadcaster?.channelModelFragment,
                freeformTags = edge.node?.streamModelWithFreeformTagsFragment?.freeformTags?.map { it.freeformTagFragment }.orEmpty()
            )

            streamModel?.let {
                val trackingId = edge.trackingID
                addTrackingInfo(it, "following", Following.Channels.LiveRecs, trackingId)
                // Only recommendations carry the caller's request id; it is set after tracking
                // info is attached, but on the model itself, so replacing trackingInfo does not
                // clear it.
                it.trackingRequestId = requestId

                val streamModelWithGuestStarInfoModel = StreamModelWithGuestStarInfoModel(
                    streamModel = it,
                    guestStarDetailsModel = guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                )
                models.add(streamModelWithGuestStarInfoModel)
            }
        }

        return models
    }

    /**
     * Mirrors the id-based lookup for a lookup by channel name and follows the same null rules.
     */
    fun parseStreamModelQueryResponse(
        data: StreamModelFromNameQuery.Data
    ): StreamModelQueryResponse {
        // Transform fragments into model
        val streamModelWithFreeformTagsFragment = data.user?.stream?.streamModelWithFreeformTagsFragment
        val streamModel = coreStreamModelParser.parseStreamModel(streamModelWithFreeformTagsFragment)

        return StreamModelQueryResponse(
            stream = streamModel
        )
    }

    /**
     * Category listings get the section "incategory_channels" and the tag Game.Live, so they are
     * tracked apart from the browse listing.
     */
    fun parsePaginatedStreamResponse(streams: StreamsForGameQuery.Streams?): PaginatedStreamResponse {
        val connection = streams?.onStreamConnection?.streamConnectionFragment
        return parsePaginatedStreamResponse(connection, "incategory_channels", Game.Live)
    }

    /**
     * Edges, nodes and streams may each be null; an offline followed user has no stream and yields
     * no entry. No edge tracking id is passed, so modelTrackingId stays null.
     */
    fun parsePaginatedStreamResponse(data: FollowedLiveChannelsQuery.Data): PaginatedStreamResponse {

        val streamQueryModelsWithGuestStarInfoModelList = mutableListOf<StreamModelWithGuestStarInfoModel>()

        val response = data.currentUser?.followedLiveUsers

        response?.edges?.forEach { edge ->
            val stream = edge?.node?.onUser?.stream
            val broadcaster = stream?.broadcaster
            val guestStarSessionCall = broadcaster?.guestStarSessionDetailsFragment?.channel?.guestStarSessionCall

            // Inside this let the stream is known to be non-null, so the fragment chain is read
            // directly; only streamBroadcaster may still be absent.
            val streamModel = stream?.let {
                coreStreamModelParser.parseStreamModel(
                    fragment = stream.streamModelWithFreeformTagsFragment.streamModelFragment.streamModelWithoutChannelModelFragment,
                    channelModelFragment = stream.streamModelWithFreeformTagsFragment.streamModelFragment.streamBroadcaster?.channelModelFragment,
                    freeformTags = stream.streamModelWithFreeformTagsFragment.freeformTags?.map { it.freeformTagFragment }.orEmpty()
                )
            }

            streamModel?.let {
                addTrackingInfo(streamModel, "following", Following.Channels.Online)

                val streamModelWithGuestStarInfoModel = StreamModelWithGuestStarInfoModel(
                    streamModel = it,
                    guestStarDetailsModel = guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                )
                streamQueryModelsWithGuestStarInfoModelList.add(streamModelWithGuestStarInfoModel)
            }
        }

        // The cursor comes from the last raw edge, even if that edge was dropped. For example,
        // with three edges where the third has no stream, the result holds two models but carries
        // the third edge's cursor, so the next page still starts after it.
        val cursor = response?.edges?.lastOrNull()?.cursor
        val hasNextPage = response?.pageInfo?.hasNextPage ?: false

        return PaginatedStreamResponse(
            streams = streamQueryModelsWithGuestStarInfoModelList,
            cursor = cursor,
            hasNextPage = hasNextPage
        )
    }

    /**
     * Repeats the followed-live-channels logic for the first-page query's distinct generated
     * types, so a change to either method should be made in both.
     */
    fun parsePaginatedStreamResponse(data: FollowedContentFirstPageQuery.Data): PaginatedStreamResponse {

        val streamQueryModelsWithGuestStarInfoModelList = mutableListOf<StreamModelWithGuestStarInfoModel>()

        val response = data.currentUser?.followedLiveUsers

        response?.edges?.forEach { edge ->
            val stream = edge?.node?.onUser?.stream
            val broadcaster = stream?.broadcaster
            val guestStarSessionCall = broadcaster?.guestStarSessionDetailsFragment?.channel?.guestStarSessionCall

            val streamModel = stream?.let {
                coreStreamModelParser.parseStreamModel(
                    fragment = stream.streamModelWithFreeformTagsFragment.streamModelFragment.streamModelWithoutChannelModelFragment,
                    channelModelFragment = stream.streamModelWithFreeformTagsFragment.streamModelFragment.streamBroadcaster?.channelModelFragment,
                    freeformTags = stream.streamModelWithFreeformTagsFragment.freeformTags?.map { it.freeformTagFragment }.orEmpty()
                )
            }

            streamModel?.let {
                addTrackingInfo(streamModel, "following", Following.Channels.Online)

                val streamModelWithGuestStarInfoModel = StreamModelWithGuestStarInfoModel(
                    streamModel = it,
                    guestStarDetailsModel = guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                )
                streamQueryModelsWithGuestStarInfoModelList.add(streamModelWithGuestStarInfoModel)
            }
        }

        val cursor = response?.edges?.lastOrNull()?.cursor
        val hasNextPage = response?.pageInfo?.hasNextPage ?: false

        return PaginatedStreamResponse(
            streams = streamQueryModelsWithGuestStarInfoModelList,
            cursor = cursor,
            hasNextPage = hasNextPage
        )
    }

    /**
     * Shared by the popular and category listings. A node that is not a Stream gives a null
     * onStream and is skipped, and a null fragment yields an empty response. The edge trackingID
     * is forwarded so each item can be matched to the server's ranking.
     */
    private fun parsePaginatedStreamResponse(fragment: StreamConnectionFragment?, path: String, tag: NavTag): PaginatedStreamResponse {
        val streamModelsWithGuestStarInfoModelList = mutableListOf<StreamModelWithGuestStarInfoModel>()

        fragment?.edges?.forEach { edge ->
            val guestStarSessionCall = edge?.node?.onStream?.broadcaster?.guestStarSessionDetailsFragment?.channel?.guestStarSessionCall

            // Tracking info and guest star details are attached inside the chain, so they are only
            // computed for edges whose model parsed successfully.
            val streamModel = edge?.node?.onStream?.let { onStream ->
                coreStreamModelParser.parseStreamModel(onStream.streamModelWithFreeformTagsFragment)?.let { streamModel ->
                    addTrackingInfo(streamModel, path, tag, edge.trackingID)

                    val streamModelStreamModelWithGuestStarInfoModel = StreamModelWithGuestStarInfoModel(
                        streamModel = streamModel,
                        guestStarDetailsModel = guestStarDetailsModelParser.parseGuestStarDetailsModel(guestStarSessionCall)
                    )

                    streamModelStreamModelWithGuestStarInfoModel
                }
            }

            streamModel?.let { streamModelsWithGuestStarInfoModelList.add(it) }
        }

        // As in the followed-channel parsers, the cursor is taken from the unfiltered edge list,
        // and a missing pageInfo reports no further pages.
        val cursor = fragment?.edges?.lastOrNull()?.cursor
        val hasNextPage = fragment?.pageInfo?.hasNextPage ?: false

        return PaginatedStreamResponse(
            streams = streamModelsWithGuestStarInfoModelList,
            cursor = cursor,
            hasNextPage = hasNextPage
        )
    }

}
