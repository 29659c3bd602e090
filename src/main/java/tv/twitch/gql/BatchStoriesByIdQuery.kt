/*
 * Describes a GraphQL query that fetches several stories by ID in one request, to be run by an
 * Apollo client. The client reads the operation id, document text and name from the companion
 * constants. It writes the stories list and the clip flag through
 * BatchStoriesByIdQuery_VariablesAdapter. It parses the response JSON with
 * BatchStoriesByIdQuery_ResponseAdapter into the nested Data, BatchStoriesByID, Result and Story
 * classes. rootField describes the same selection tree under the schema's Query type, and each
 * instance is an immutable value fixed by its two variables.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BatchStoriesByIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.BatchStoriesByIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.BatchStoriesByIdQuerySelections
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.BatchStoriesByIdInput

/**
 * Equality and hashCode come from both constructor values, so two instances built from equal
 * inputs are interchangeable.
 */
data class BatchStoriesByIdQuery(
  val stories: List<BatchStoriesByIdInput>,
  val includeClipIsFeatured: Optional<Boolean> = Optional.Absent,
) : Query<BatchStoriesByIdQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, which Apollo can send in place of the full document when
   * persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes stories and includeClipIsFeatured
    // from this instance into the request's variables; customScalarAdapters is passed through
    // unchanged.
    BatchStoriesByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object, and that adapter turns the
   * response into Data.
   */
  override fun adapter(): Adapter<Data> = BatchStoriesByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a field named data of the schema's Query type whose children are the generated
   * selection tree; it mirrors the document's shape and sends nothing over the network.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(BatchStoriesByIdQuerySelections.__root)
      .build()

  /**
   * batchStoriesByID is nullable, so callers must check it before reading result.
   */
  data class Data(
    val batchStoriesByID: BatchStoriesByID?,
  ) : Query.Data

  data class BatchStoriesByID(
    val result: List<Result>,
  )

  /**
   * Each entry pairs an optional error code with an optional story; either may be null, so callers
   * inspect both per entry rather than assuming a story is present.
   */
  data class Result(
    val code: BatchStoriesByIdErrorCode?,
    val story: Story?,
  )

  /**
   * The document requests __typename before ...StoryFragment, and the fragment's fields land in
   * storyFragment rather than being flattened into Story.
   */
  data class Story(
    val __typename: String,
    val storyFragment: StoryFragment,
  )

  companion object {
    /**
     * Fixed identifier returned by id(); it is kept as an opaque string and never parsed here.
     */
    const val OPERATION_ID: String = "be5ee8f2a56fdb73a8da0521de397213a7a6259fec4cacbec369bd5be66ab613"

    /**
     * The text inlines every fragment reachable from StoryFragment, because GraphQL requires each
     * spread fragment to be defined in the same request. It is a getter returning one literal, so
     * every call yields the same text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BatchStoriesByIdQuery(\$stories: [BatchStoriesByIdInput!]!, \$includeClipIsFeatured: Boolean = false ) { batchStoriesByID(input: \$stories) { result { code story { __typename ...StoryFragment } } } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"

    /**
     * Matches the operation name inside OPERATION_DOCUMENT and is what name() reports.
     */
    const val OPERATION_NAME: String = "BatchStoriesByIdQuery"
  }
}
