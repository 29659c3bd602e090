/*
 * Describes a paged GraphQL query for the creator's stories and turns its JSON reply into nested
 * Kotlin values. The Apollo client sends the document or the fixed id and writes the variables
 * through serializeVariables. It then parses the reply with the response adapter, following the
 * selection tree that rootField exposes. The result nests as Data, then StoriesForCreator, then
 * each Edge and its Node, whose story fields sit in the attached fragment. To page forward, a
 * caller passes PageInfo.endCursor back as after while hasNextPage is true.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BriefsForCreatorQuery_ResponseAdapter
import tv.twitch.gql.adapter.BriefsForCreatorQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.BriefsForCreatorQuerySelections
import tv.twitch.gql.type.StoryFeatureCapability

/**
 * Each variable defaults to Optional.absent(), which Apollo leaves out of the variables JSON,
 * while Optional.present(null) sends an explicit null. When includeClipIsFeatured is absent, the
 * document's default of false applies and isFeatured is skipped in clip data. The after value is
 * typed Cursor in the document but carried here as a String.
 */
data class BriefsForCreatorQuery(
  val first: Optional<Int?> = Optional.absent(),
  val after: Optional<String?> = Optional.absent(),
  val capabilities: Optional<List<StoryFeatureCapability>?> = Optional.absent(),
  val includeClipIsFeatured: Optional<Boolean?> = Optional.absent(),
) : Query<BriefsForCreatorQuery.Data> {
  /**
   * Constant operation identifier that Apollo can send in place of the full document text, paired
   * with the name from name().
   */
  override fun id(): String = "440be67a0e6500cbf801a2196beb6ab6cfedc046d168b38c9653022157b9a782"

  override fun name(): String = "BriefsForCreator"

  /**
   * The text comes from the companion getter rather than a stored field, and it declares the
   * operation as BriefsForCreator to match name().
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object, and the reply's data
   * member is parsed into Data.
   */
  override fun adapter(): Adapter<Data> = BriefsForCreatorQuery_ResponseAdapter.Data.obj()

  /**
   * Root field named data of the schema Query type, whose selection tree from
   * BriefsForCreatorQuerySelections lets Apollo walk the fields the reply is expected to hold.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(BriefsForCreatorQuerySelections.__root)
    .build()

  /**
   * Delegates to the variables adapter, which writes first, after, capabilities and
   * includeClipIsFeatured from this instance into the given writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = BriefsForCreatorQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  companion object {
    // ${'$'} inserts a literal dollar sign so GraphQL variable names are not read as Kotlin string
    // templates. The clip fragment requests a playback token with fixed clips and android
    // parameters. isFeatured is requested only through @include tied to includeClipIsFeatured.
    val OPERATION_DOCUMENT: String
      get() =
        "query BriefsForCreator(${'$'}first: Int, ${'$'}after: Cursor, ${'$'}capabilities: [StoryFeatureCapability!], ${'$'}includeClipIsFeatured: Boolean = false ) { storiesForCreator(first: ${'$'}first, after: ${'$'}after, capabilities: ${'$'}capabilities) { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { __typename ...StoryFragment } } } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: ${'$'}includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"
  }

  /**
   * storiesForCreator is nullable, so callers must handle a reply where the server returns null
   * for that field.
   */
  data class Data(
    val storiesForCreator: StoriesForCreator?,
  ) : Query.Data

  /**
   * One page of results, holding its paging state plus one edge per story in the order the server
   * returns them.
   */
  data class StoriesForCreator(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  /**
   * Both cursors are nullable, so endCursor must be checked before it is reused as the after
   * variable for the next page.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )

  /**
   * Wrapper around a single story node; the document selects only node under each edge, so no
   * per-edge cursor is available here.
   */
  data class Edge(
    val node: Node,
  )

  /**
   * The document selects __typename before spreading StoryFragment, so each node carries its
   * concrete type name alongside the story fields read by the fragment adapter.
   */
  data class Node(
    val __typename: String,
    val storyFragment: StoryFragment,
  )
}
