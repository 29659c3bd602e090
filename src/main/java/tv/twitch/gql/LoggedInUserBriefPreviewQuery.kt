/*
 * Describes a GraphQL query that fetches the signed-in creator's own story preview, and maps the
 * JSON reply onto nested Kotlin data classes. The two optional variables are written into the
 * request by the variables adapter. The reply is read back through the response adapter into Data
 * → StoryPreviewsWithOrder → CreatorSelfPreview → Story. Story then hands the full story shape to
 * StoryFragment. Both adapters and the selections object are generated to match
 * OPERATION_DOCUMENT, so all four have to change together.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.LoggedInUserBriefPreviewQuery_ResponseAdapter
import tv.twitch.gql.adapter.LoggedInUserBriefPreviewQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.LoggedInUserBriefPreviewQuerySelections
import tv.twitch.gql.type.StoryFeatureCapability

data class LoggedInUserBriefPreviewQuery(
        val capabilities: Optional<List<StoryFeatureCapability>?> = Optional.Absent,
        val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent
) : Query<LoggedInUserBriefPreviewQuery.Data> {
    /**
     * Fixed identifier string for this operation, which Apollo can send in place of the full
     * document text; it is paired with this exact query and its variables.
     */
    override fun id(): String = "9fbdfafe64c9a8b6881adeb339a1b5b9f0010dbbf460d2531c492b3f0d58f49f"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "LoggedInUserBriefPreview"

    /**
     * obj() wraps the generated Data adapter so that it reads and writes a whole JSON object for
     * the top-level "data" reply.
     */
    override fun adapter(): Adapter<Data> = LoggedInUserBriefPreviewQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Delegates to the generated variables adapter, which writes capabilities and
        // includeClipIsFeatured from this instance as the request's variables JSON.
        LoggedInUserBriefPreviewQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Root field named "data" of the schema's Query type, carrying the generated selection set, so
     * Apollo can walk the reply field by field, for example when normalizing it into a cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
            .selections(LoggedInUserBriefPreviewQuerySelections.__root)
            .build()

    /**
     * Each level from storyPreviewsWithOrder down to story is nullable, so callers must null-check
     * three times to reach a story. Only id and hasUnseenStory on the preview are guaranteed
     * non-null.
     */
    data class Data(
        val storyPreviewsWithOrder: StoryPreviewsWithOrder?
    ) : Query.Data

    data class StoryPreviewsWithOrder(
        val creatorSelfPreview: CreatorSelfPreview?
    )

    data class CreatorSelfPreview(
        val id: String,
        val hasUnseenStory: Boolean,
        val story: Story?
    )

    /**
     * __typename is always requested next to the spread so the adapter can tell which concrete
     * type it is parsing; every story field itself lives in storyFragment.
     */
    data class Story(
        val __typename: String,
        val storyFragment: StoryFragment
    )

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string, because a bare $ would start a
         * Kotlin template. Every fragment reached through ...StoryFragment, directly or nested, is
         * defined in this same text, because GraphQL needs each spread fragment defined in the
         * document. The storyPreviewsWithOrder input is fixed at limit 0 and offset 0, and only
         * capabilities comes from a variable.
         */
        val OPERATION_DOCUMENT: String = """query LoggedInUserBriefPreview(${'$'}capabilities: [StoryFeatureCapability!], ${'$'}includeClipIsFeatured: Boolean = false ) { storyPreviewsWithOrder(input: { limit: 0 offset: 0 capabilities: ${'$'}capabilities } ) { creatorSelfPreview { id hasUnseenStory story { __typename ...StoryFragment } } } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: "clips" platform: "android" } ) { value signature } videoOffsetSeconds isFeatured @include(if: ${'$'}includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"""
    }
}
