/*
 * Builds GraphQL queries for a channel's profile home tab and profile card, and passes each one to
 * GraphQlService with a mapping lambda, returning the resulting Single. ProfileHomeParser maps the
 * home tab result. The three profile lookups (by channel id, channel name or clip slug) all feed
 * the same fragments into ProfileCardParser.parseProfileResponseModel. They differ only in the
 * query class and in where those fragments sit in the response. Experiment flags are read again on
 * each getHomeTab call rather than captured at construction.
 */
package tv.twitch.android.feature.profile.network

import com.apollographql.apollo3.api.Optional.Companion.present
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.feature.profile.pub.ProfileApi
import tv.twitch.android.feature.profile.pub.ProfileHomeResponse
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.gql.ProfileFromChannelIdQuery
import tv.twitch.gql.ProfileFromChannelNameQuery
import tv.twitch.gql.ProfileFromClipIdQuery
import tv.twitch.gql.ProfileHomeQuery
import tv.twitch.gql.type.RecommendationsContext

/**
 * Implements ProfileApi with no mutable state, so each call builds a fresh query from its
 * arguments and the current experiment values.
 */
class ProfileApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val homeParser: ProfileHomeParser,
    private val profileCardParser: ProfileCardParser,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment,
) : ProfileApi {

    override fun getHomeTab(
        userId: String,
        forceShowChannelTrailer: Boolean,
    ): Single<ProfileHomeResponse> {
        // The recommendations context always names "android" as the client app, and featured clip
        // status is always requested. userId is a non-null String, so presentIfNotNull always
        // yields a present value for it. userId and forceShowChannelTrailer also go to the parser,
        // which uses them when building the home response.
        return graphQlService.singleForQuery(ProfileHomeQuery(
            user = presentIfNotNull(userId),
            recommendationsContext = RecommendationsContext(clientApp = presentIfNotNull("android")),
            includesFreeformTags = freeformTagsExperiment.isFreeformTagsEnabled,
            includeClipIsFeatured = present(true),
            includeIsParticipatingDJ = presentIfNotNull(djDiscoveryExperiment.isEnabled())
        ),
            { data -> homeParser.parseProfileHomeQuery(data, userId, forceShowChannelTrailer) })
    }

    override fun getProfileModelFromChannelId(
        channelId: String,
        includeActiveStreamResponse: Boolean,
        includeExtra: Boolean
    ): Single<ProfileResponseModel> {
        // includeActiveStreamResponse goes both to the query and to the parser as isTheatre, so
        // one flag decides whether stream data is fetched and whether a theatre or default model
        // comes back. includeExtra is wrapped with present, so it is sent even when false.
        val profileInfoQuery = ProfileFromChannelIdQuery(channelId, includeActiveStreamResponse, present(includeExtra))
        val queryObservable = graphQlService.singleForQuery(profileInfoQuery, { rawData ->
            with(profileCardParser) {
                // The fragments are read from the top-level user and activeStreamResponse. Safe
                // calls turn any missing level into null, and a missing channel model fragment
                // makes the parser return null.
                parseProfileResponseModel(
                    isTheatre = includeActiveStreamResponse,
                    channelModelFragment = rawData.user?.channelModelFragment,
                    activeStreamResponseModelFragment = rawData.activeStreamResponse?.activeStreamResponseModelFragment,
                    channelProfileMetadataFragment = rawData.user?.channelMetadata?.channelProfileMetadataFragment,
                    adPropertiesFragment = rawData.activeStreamResponse?.adPropertiesFragment,
                    primaryColorHex = rawData.user?.primaryColorHex
                )
            }
        }
        )
        return queryObservable
    }

    override fun getProfileModelFromChannelName(
        channelName: String,
        includeActiveStreamResponse: Boolean,
        includeExtra: Boolean,
    ): Single<ProfileResponseModel> {
        // This matches the channel id lookup except that the query is keyed by name. The fragment
        // mapping is repeated in all three lookups, so a change to it must be made in each.
        val profileInfoQuery = ProfileFromChannelNameQuery(channelName, includeActiveStreamResponse, present(includeExtra))
        val queryObservable = graphQlService.singleForQuery(profileInfoQuery, { rawData ->
            with(profileCardParser) {
                parseProfileResponseModel(
                    isTheatre = includeActiveStreamResponse,
                    channelModelFragment = rawData.user?.channelModelFragment,
                    activeStreamResponseModelFragment = rawData.activeStreamResponse?.activeStreamResponseModelFragment,
                    channelProfileMetadataFragment = rawData.user?.channelMetadata?.channelProfileMetadataFragment,
                    adPropertiesFragment = rawData.activeStreamResponse?.adPropertiesFragment,
                    primaryColorHex = rawData.user?.primaryColorHex
                )
            }
        }
        )
        return queryObservable
    }

    override fun getProfileModelFromClipSlugId(
        clipSlugId: String,
        includeActiveStreamResponse: Boolean,
        includeExtra: Boolean,
    ): Single<ProfileResponseModel> {
        // Here the channel is the clip's broadcaster, so every fragment, including active stream
        // and ad properties, is read under clip. A missing clip leaves all of them null.
        val profileInfoQuery = ProfileFromClipIdQuery(clipSlugId, includeActiveStreamResponse, present(includeExtra))
        val queryObservable = graphQlService.singleForQuery(
            profileInfoQuery,
        { rawData ->
            with(profileCardParser) {
                parseProfileResponseModel(
                    isTheatre = includeActiveStreamResponse,
                    channelModelFragment = rawData.clip?.broadcaster?.channelModelFragment,
                    activeStreamResponseModelFragment = rawData.clip?.activeStreamResponse?.activeStreamResponseModelFragment,
                    channelProfileMetadataFragment = rawData.clip?.broadcaster?.channelMetadata?.channelProfileMetadataFragment,
                    adPropertiesFragment = rawData.clip?.activeStreamResponse?.adPropertiesFragment,
                    primaryColorHex = rawData.clip?.broadcaster?.primaryColorHex
                )
            }
        })
        return queryObservable
    }
}
