/*
 * Wraps the GraphQL service in Rx Singles for stories, here called briefs. It covers eligibility
 * checks, paged lists of the user's own and followed briefs, previews, creation, deletion,
 * settings, backgrounds, batch lookup by id and asset upload. Each call builds a generated query
 * or mutation and passes a parser method as the transformer. Many calls then chain the result
 * through the reactions API and a separate view-count query that writes counts into the returned
 * briefs. Asset upload takes two steps: fetchAssetUploadUrlAndRequestBody obtains a URL and a
 * body, then uploadAsset PUTs that body through the Retrofit interface.
 */
package tv.twitch.android.shared.creator.briefs.network

import com.apollographql.apollo3.api.Optional as ApolloOptional
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.net.URLConnection
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreationResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreviewsPage
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsAccessEligibilities
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import tv.twitch.android.shared.creator.briefs.data.models.CreatorStoriesSettings
import tv.twitch.android.shared.creator.briefs.data.models.StoryPermissionSetting
import tv.twitch.android.shared.creator.briefs.network.parsers.BatchStoriesByIdParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsAssetUploadParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsBackgroundParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsCreateBriefResponseParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsEligibilityParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsFollowedCreatorBriefsParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsLoggedInCreatorBriefsParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorBriefsPreviewsResponseParser
import tv.twitch.android.shared.creator.briefs.network.parsers.CreatorStoriesSettingsParser
import tv.twitch.android.shared.creator.briefs.network.parsers.StoryChannelPermissionEligibilityParser
import tv.twitch.android.shared.creator.briefs.network.parsers.ViewsForStoryParser
import tv.twitch.android.shared.creator.briefs.pub.models.AssetUrlResponseAndRequestBody
import tv.twitch.android.shared.creator.briefs.pub.models.CreatorBriefsAssetUrlResponse
import tv.twitch.android.shared.creator.briefs.pub.models.StoryChannelPermissionEligibilityResponse
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesServerBackgroundType
import tv.twitch.android.shared.stories.capabilities.StoriesCapabilitiesProvider
import tv.twitch.android.shared.stories.capabilities.StoriesCapability
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.util.Optional
import tv.twitch.gql.BatchStoriesByIdQuery
import tv.twitch.gql.BriefPreviewsWithOrderQuery
import tv.twitch.gql.BriefsForCreatorQuery
import tv.twitch.gql.BriefsForViewersQuery
import tv.twitch.gql.CanMentionChannelInStoryQuery
import tv.twitch.gql.CanShareChannelClipInStoryQuery
import tv.twitch.gql.ChannelBriefPreviewQuery
import tv.twitch.gql.CreateStoryMutation
import tv.twitch.gql.DeleteBriefMutation
import tv.twitch.gql.GetStoryAssetUploadUrlMutation
import tv.twitch.gql.GetTwitchBackgroundsQuery
import tv.twitch.gql.LoggedInUserBriefPreviewQuery
import tv.twitch.gql.SetBriefClipSharingSettingMutation
import tv.twitch.gql.SetStoryMentionSettingMutation
import tv.twitch.gql.StoriesAccessForUserQuery
import tv.twitch.gql.StorySettingsQuery
import tv.twitch.gql.UpdateBriefSummaryMutation
import tv.twitch.gql.ViewsForStoryQuery
import tv.twitch.gql.type.BatchStoriesByIdInput
import tv.twitch.gql.type.CreateStoryInput
import tv.twitch.gql.type.GetStoryAssetUploadURLInput
import tv.twitch.gql.type.SetStoryClipSettingInput
import tv.twitch.gql.type.SetStoryMentionSettingInput
import tv.twitch.gql.type.StoryAnchorType
import tv.twitch.gql.type.StoryAnchorTypeInput
import tv.twitch.gql.type.StoryAssetUploadType
import tv.twitch.gql.type.StoryContentInput
import tv.twitch.gql.type.StoryFeatureCapability

/**
 * Holds no mutable state of its own beyond the injected collaborators, so methods can be called in
 * any order. The briefs returned by the view-count helpers are, however, mutated in place.
 */
class CreatorBriefsApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val assetResponseParser: CreatorBriefsAssetUploadParser,
    private val channelPermissionEligibilityParser: StoryChannelPermissionEligibilityParser,
    private val createBriefResponseParser: CreatorBriefsCreateBriefResponseParser,
    private val creatorBriefsEligibilityParser: CreatorBriefsEligibilityParser,
    private val followedCreatorBriefsParser: CreatorBriefsFollowedCreatorBriefsParser,
    private val loggedInCreatorBriefsParser: CreatorBriefsLoggedInCreatorBriefsParser,
    private val previewsResponseParser: CreatorBriefsPreviewsResponseParser,
    private val settingsResponseParser: CreatorStoriesSettingsParser,
    private val batchStoriesByIdParser: BatchStoriesByIdParser,
    private val assetUploadService: CreatorBriefsApi.BriefsAssetUploadService,
    private val twitchAccountManager: TwitchAccountManager,
    private val reactionsApi: CreatorBriefsReactionsApi,
    private val backgroundParser: CreatorBriefsBackgroundParser,
    private val viewCountParser: ViewsForStoryParser,
    private val capabilitiesPreferences: StoriesCapabilitiesProvider,
) {

    /**
     * Any failure, whether from the network or the parser, becomes an Error value carrying the
     * throwable's message, or an empty string when the message is null. Subscribers therefore
     * receive a value rather than an error signal.
     */
    fun fetchMentionChannelPermissionEligibility(channelId: String): Single<StoryChannelPermissionEligibilityResponse> {
        return gqlService.singleForQuery(
            CanMentionChannelInStoryQuery(channelId),
            channelPermissionEligibilityParser::parseMentionChannelPermissionEligibilityResponse
        ).onErrorReturn {
            StoryChannelPermissionEligibilityResponse.Error(it.message.orEmpty())
        }
    }

    /**
     * Unlike the mention check above, this has no onErrorReturn. A failed query or parse reaches
     * subscribers as a Single error, so callers must handle onError themselves.
     */
    fun fetchShareChannelClipPermissionEligibility(channelId: String): Single<StoryChannelPermissionEligibilityResponse> {
        return gqlService.singleForQuery(
            CanShareChannelClipInStoryQuery(channelId),
            channelPermissionEligibilityParser::parseShareChannelClipPermissionEligibilityResponse
        )
    }

    /**
     * The default userId is read from the account manager each time the method is called without
     * an argument, not once at construction. The request passes forceNetworkFetch = false, so a
     * cached result may be served.
     */
    fun fetchUserEligibility(userId: String = twitchAccountManager.userId.toString()): Single<CreatorBriefsAccessEligibilities> {
        return gqlService.singleForQuery(
            StoriesAccessForUserQuery(userID = userId),
            creatorBriefsEligibilityParser::parseEligibility,
            forceNetworkFetch = false
        )
    }

    /**
     * useCache controls two things: whether the network fetch is forced and whether the cursor is
     * sent. For example, with useCache = true and cursor = "abc", after is omitted and
     * forceNetworkFetch is false, so only the first page is ever requested from cache. With
     * useCache = false, the cursor is honoured and the network is forced. The page then gets
     * aggregate reaction counts, then view counts from a second query.
     */
    fun fetchLoggedInCreatorBriefs(
        limit: Int = 20,
        cursor: String? = null,
        useCache: Boolean = false
    ): Single<CreatorBriefsPage> = gqlService.singleForQuery(
        query = BriefsForCreatorQuery(
            first = ApolloOptional.present(limit),
            after = ApolloOptional.presentIfNotNull(if (useCache) null else cursor),
            capabilities = getCapabilities()
        ),
        transformer = loggedInCreatorBriefsParser::parseLoggedInCreatorBriefs,
        forceNetworkFetch = !useCache,
    ).flatMap { briefsPage ->
        reactionsApi.addAggregateReactionCounts(briefsPage)
            .flatMap(::updateViewCounts)
    }

    /**
     * channelId is sent as a string, but it is also parsed with toInt() to test ownership. A
     * non-numeric id makes toInt throw inside flatMap, which fails the returned Single. Every page
     * gets aggregate reaction counts first, then one of two branches depending on whether the
     * channel belongs to the logged-in user.
     */
    fun fetchFollowedCreatorBriefs(
        channelId: String,
        limit: Int = 20,
        cursor: String? = null
    ): Single<CreatorBriefsPage> = gqlService.singleForQuery(
        query = BriefsForViewersQuery(
            channelID = channelId,
            first = ApolloOptional.present(limit),
            after = ApolloOptional.presentIfNotNull(cursor),
            capabilities = getCapabilities()
        ),
        transformer = followedCreatorBriefsParser::parseFollowedCreatorBriefs,
    ).flatMap { briefsPage ->
        reactionsApi.addAggregateReactionCounts(briefsPage)
            .flatMap { briefsPage ->
                if (twitchAccountManager.isLoggedInUserId(channelId.toInt())) {
                    // The logged-in user is viewing their own channel, so view counts are fetched
                    // and written into the briefs. The current viewer's own reactions are not
                    // added on this branch.
                    updateViewCounts(briefsPage)
                } else {
                    // Another creator's channel receives the current viewer's reactions instead.
                    // Its view counts are left as parsed and are not fetched.
                    reactionsApi.addReactions(briefsPage)
                }
            }
    }

    /**
     * Pages by numeric offset and limit rather than by cursor. For example, offset 20 and limit 20
     * asks for the second block of twenty. Only the viewer's reactions are added; aggregate counts
     * and view counts are not fetched here.
     */
    fun fetchFollowedCreatorBriefsPreviews(
        offset: Int = 0,
        limit: Int = 20
    ): Single<CreatorBriefPreviewsPage> = gqlService.singleForQuery(
        query = BriefPreviewsWithOrderQuery(
            limit = limit,
            offset = offset,
            capabilities = getCapabilities()
        ),
        transformer = previewsResponseParser::parsePreviewsResponse
    ).flatMap { reactionsApi.addReactions(it) }

    /**
     * Any failure is replaced by an empty Optional, so callers cannot tell an error apart from
     * having no brief. Cached data may be used.
     */
    fun fetchLoggedInUserBriefPreview(): Single<Optional<CreatorBrief>> = gqlService.singleForQuery(
        query = LoggedInUserBriefPreviewQuery(capabilities = getCapabilities()),
        transformer = previewsResponseParser::parseLoggedInUserBriefPreview,
        forceNetworkFetch = false
    ).onErrorReturn { Optional.empty() }

    /**
     * Cached data may be used. There is no error fallback, so failures surface as Single errors,
     * unlike the logged-in preview above.
     */
    fun fetchChannelBriefPreview(channelId: String): Single<Optional<CreatorBriefPreview>> =
        gqlService.singleForQuery(
            query = ChannelBriefPreviewQuery(
                channelID = channelId,
                capabilities = getCapabilities()
            ),
            transformer = previewsResponseParser::parseChannelBriefPreview,
            forceNetworkFetch = false
        )

    /**
     * description feeds the caption's mention tokens while flattenedAssetKey is sent as the
     * flattened asset id; they are separate inputs. The expiration is always sent as present, even
     * when null, whereas a null flattenedAssetKey is omitted.
     */
    fun createBrief(
        compositionItems: List<InteractiveItem>,
        compositionType: CreatorBriefCompositionType,
        interactiveBaseLayer: InteractiveBaseLayer?,
        description: String?,
        targetAudience: CreatorBriefTargetAudience,
        publishRequestId: String,
        flattenedAssetKey: String?,
        sharedStoriesAssetOptionsExpirationInSeconds: Int?,
    ): Single<CreatorBriefCreationResult> = gqlService.singleForMutation(
        mutation = CreateStoryMutation(
            CreateStoryInput(
                anchorType = StoryAnchorTypeInput.STORY,
                content = ApolloOptional.present(
                    StoryContentInput(
                        baseLayer = compositionType.toBaseLayerInput(interactiveBaseLayer),
                        caption = description.toTextTokensInput(),
                        flattenedAssetID = ApolloOptional.presentIfNotNull(flattenedAssetKey),
                        interactiveLayers = compositionItems.toInteractiveLayerInputs(),
                    )
                ),
                customExpirationSeconds = ApolloOptional.present(sharedStoriesAssetOptionsExpirationInSeconds),
                requestID = ApolloOptional.present(publishRequestId),
                segmentType = targetAudience.toTargetAudienceInput(),
            )
        ),
        transformer = createBriefResponseParser::parseCreateBriefResult
    )

    /**
     * The transformer yields false when updateStorySummary is absent from the response. A false
     * result can therefore mean either an explicit failure or a missing payload.
     */
    fun updateBriefSummary(channelId: String, lastSeenStoryCreatedAt: String) =
        gqlService.singleForMutation(
            mutation = UpdateBriefSummaryMutation(channelId, lastSeenStoryCreatedAt),
            transformer = { it.updateStorySummary?.isSuccessful ?: false }
        )

    /**
     * Returns false when the deleteStory payload is null, as well as when the server reports that
     * the deletion did not succeed.
     */
    fun deleteBrief(briefId: String) = gqlService.singleForMutation(
        mutation = DeleteBriefMutation(briefId),
        transformer = { it.deleteStory?.isSuccessful ?: false }
    )

    /**
     * Cached settings may be returned. Callers that must see a just-changed setting need to allow
     * for that.
     */
    fun getStoriesSettings() = gqlService.singleForQuery(
        query = StorySettingsQuery(),
        transformer = settingsResponseParser::parseStorySettingsQueryResponse,
        forceNetworkFetch = false
    )

    /**
     * The shared StoryPermissionSetting is converted to the clip-specific permission before
     * sending. The response is parsed by the same settings parser that reads the settings query.
     */
    fun updateBriefClipSharingSetting(permission: StoryPermissionSetting) =
        gqlService.singleForMutation(
            mutation = SetBriefClipSharingSettingMutation(
                SetStoryClipSettingInput(
                    permission = permission.toClipPermission()
                )
            ),
            transformer = settingsResponseParser::parseSetStoryClipSharingSettingResponse
        )

    /**
     * Mirrors the clip setting call, but converts the permission to the mention-specific input
     * type and uses the mention response parser.
     */
    fun updateStoryMentionsSetting(permission: StoryPermissionSetting) =
        gqlService.singleForMutation(
            mutation = SetStoryMentionSettingMutation(
                SetStoryMentionSettingInput(
                    permission = permission.toMentionPermission()
                )
            ),
            transformer = settingsResponseParser::parseSetStoryMentionSharingSettingResponse
        )

    /**
     * The parser groups the server backgrounds by their server type, so callers look up a list per
     * StoriesServerBackgroundType.
     */
    fun getServerBriefsBackgrounds(): Single<Map<StoriesServerBackgroundType, List<StoriesBackground.StoriesServerBackground>>> =
        gqlService.singleForQuery(
            query = GetTwitchBackgroundsQuery(),
            transformer = backgroundParser::parseServerBriefsBackgroundsData
        )

    /**
     * Each pair is (owner channel id, story id), and all pairs go into one batch query. After
     * parsing, the viewer's reactions are added only when mapCurrentViewerReactions is set.
     * Aggregate reaction counts are always added, and view counts are fetched only when
     * mapViewCounts is set. The steps run in that order because each step consumes the previous
     * step's list.
     */
    fun fetchBriefsById(
        ids: List<Pair<String, String>>,
        mapCurrentViewerReactions: Boolean,
        mapViewCounts: Boolean,
    ): Single<List<CreatorBrief>> = gqlService.singleForQuery(
        query = BatchStoriesByIdQuery(
            ids.map { (ownerId, id) ->
                BatchStoriesByIdInput(
                    anchorType = StoryAnchorType.STORY,
                    capabilities = getCapabilities(),
                    channelID = ownerId,
                    id = id
                )
            }
        ),
        transformer = batchStoriesByIdParser::parseStories
    ).flatMap { briefs ->
        if (mapCurrentViewerReactions) {
            // Adds the current viewer's own reactions before the aggregate counts are attached in
            // the next flatMap.
            reactionsApi.addReactions(briefs)
        } else {
            // Passes the parsed list through unchanged so the chain keeps the same shape either
            // way.
            Single.just(briefs)
        }
    }.flatMap { briefs ->
        reactionsApi.addAggregateReactionCounts(briefs)
            .flatMap { briefs ->
                if (mapViewCounts) {
                    updateViewCounts(briefs)
                } else {
                    Single.just(briefs)
                }
            }
    }

    /**
     * Issues one view-count query for all briefs on the page, keyed by (creator id, brief id). It
     * writes each result into the brief's mutable views field. A brief whose id is missing from
     * the returned map gets 0. For example, a counts map of {"a" to 5} with briefs a and b sets
     * a.views = 5 and b.views = 0.
     */
    private fun updateViewCounts(
        page: CreatorBriefsPage,
    ): Single<CreatorBriefsPage> =
        fetchViewCounts(page.briefsList.map { brief ->
            brief.creator.id to brief.id
        }).map { viewCounts ->
            page.briefsList.forEach { brief ->
                brief.views = viewCounts[brief.id] ?: 0
            }
            // Returns the same page instance that was passed in. The mutation above is what
            // carries the counts; no new page is built.
            page
        }

    /**
     * List counterpart of the page overload, with the same lookup and the same zero default. It
     * mutates and returns the same list instance.
     */
    private fun updateViewCounts(
        list: List<CreatorBrief>,
    ): Single<List<CreatorBrief>> =
        fetchViewCounts(list.map { brief ->
            brief.creator.id to brief.id
        }).map { viewCounts ->
            list.forEach { brief ->
                brief.views = viewCounts[brief.id] ?: 0
            }
            // The returned list is the input list, with views already overwritten in each element.
            list
        }

    /**
     * Builds the same per-story input shape as the batch lookup, but for the views query. The
     * parser turns the response into a map from brief id to count, and cached results may be
     * served. An empty ids list still sends a query, with an empty input list.
     */
    private fun fetchViewCounts(
        ids: List<Pair<String, String>>
    ): Single<Map<String, Int>> =
        gqlService.singleForQuery(
            query = ViewsForStoryQuery(
                ids.map { (ownerId, id) ->
                    BatchStoriesByIdInput(
                        anchorType = StoryAnchorType.STORY,
                        capabilities = getCapabilities(),
                        channelID = ownerId,
                        id = id
                    )
                }
            ),
            transformer = viewCountParser::parseViews,
            forceNetworkFetch = false
        )

    /**
     * Reads the enabled capabilities at each call, so a capability toggled in preferences affects
     * the next request without rebuilding this class.
     */
    private fun getCapabilities(): ApolloOptional<List<StoryFeatureCapability>> {
        // The list is always wrapped as present. An empty capability set is therefore sent as an
        // empty list rather than left out of the request.
        return capabilitiesPreferences.getEnabledCapabilities().toApiModel().toApolloOptional()
    }

    /**
     * Maps each client capability one-to-one to its GraphQL enum value, keeping the input order.
     */
    private fun List<StoriesCapability>.toApiModel(): List<StoryFeatureCapability> {
        // Because this when is an expression without an else branch, adding a StoriesCapability
        // case stops compilation until a mapping is added here.
        return this.map { capability ->
            when (capability) {
                StoriesCapability.MentionSticker -> StoryFeatureCapability.MENTION_STICKER
                StoriesCapability.PortraitClip -> StoryFeatureCapability.PORTRAIT_CLIP
                StoriesCapability.Video -> StoryFeatureCapability.VIDEO
                StoriesCapability.FullFlattening -> StoryFeatureCapability.FULL_FLATTENING
                StoriesCapability.Reshare -> StoryFeatureCapability.RESHARE
            }
        }
    }

    /**
     * Always present, never absent, regardless of list size.
     */
    private fun List<StoryFeatureCapability>.toApolloOptional(): ApolloOptional<List<StoryFeatureCapability>> {
        return ApolloOptional.present(this)
    }

    /**
     * Asks for an upload URL for the file and pairs it with the file's content; an error response
     * fails the Single.
     */
    fun fetchAssetUploadUrlAndRequestBody(
        assetFile: File,
        assetUploadType: StoryAssetUploadType
    ): Single<AssetUrlResponseAndRequestBody> = gqlService.singleForMutation(
        mutation = GetStoryAssetUploadUrlMutation(
            GetStoryAssetUploadURLInput(
                assetType = ApolloOptional.present(assetUploadType),
                fileName = assetFile.name
            )
        ),
        transformer = assetResponseParser::parseAssetUploadUrlResponse
    ).map { response ->
        when (response) {
            is CreatorBriefsAssetUrlResponse.Success -> AssetUrlResponseAndRequestBody(
                response,
                assetFile.asRequestBody(URLConnection.guessContentTypeFromName(assetFile.name)?.toMediaTypeOrNull())
            )
            is CreatorBriefsAssetUrlResponse.Error -> throw IllegalStateException("Asset upload URL request failed: ${response.error}")
        }
    }

    /**
     * PUTs the request body built in fetchAssetUploadUrlAndRequestBody to the uploadURL from that
     * step's success response. It must therefore follow a successful URL fetch. The body's media
     * type was guessed from the file name and is omitted when the name is not recognized.
     */
    fun uploadAsset(urlResponseAndBody: AssetUrlResponseAndRequestBody): Completable =
        assetUploadService.uploadAsset(urlResponseAndBody.imageUploadUrlResponse.uploadURL, urlResponseAndBody.requestBody)

    /**
     * Retrofit service that this class receives by injection. It sends only the body given to it
     * and adds no GraphQL headers.
     */
    interface BriefsAssetUploadService {
        /**
         * The upload target is the full URL from the upload URL response, so Retrofit's base URL is
         * not used for this PUT.
         */
        @PUT
        fun uploadAsset(@Url uploadUrl: String, @Body requestBody: RequestBody): Completable
    }

    companion object
}
