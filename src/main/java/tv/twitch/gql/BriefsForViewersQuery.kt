/*
 * Describes one GraphQL read of the stories shown to viewers of a channel, one page at a time. The
 * constructor holds the variables, and serializeVariables writes them through the variables
 * adapter. document() supplies the query text together with every fragment it spreads, and
 * adapter() turns the JSON response into the nested Data, StoriesForViewers, PageInfo, Edge and
 * Node classes. To get the next page, pass a previous PageInfo.endCursor back in as after; first
 * is passed straight to the server's first argument.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BriefsForViewersQuery_ResponseAdapter
import tv.twitch.gql.adapter.BriefsForViewersQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.BriefsForViewersQuerySelections
import tv.twitch.gql.type.StoryFeatureCapability

/**
 * A variable left as Optional.Absent is omitted from the serialized variables, so the server
 * applies its own default, while Optional.Present(null) sends an explicit null. The document
 * declares a default of false for includeClipIsFeatured, so leaving it absent means isFeatured is
 * not requested.
 */
class BriefsForViewersQuery(
  val channelID: String,
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  capabilities: Optional<List<StoryFeatureCapability>?> = Optional.Absent,
  val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent,
) : Query<BriefsForViewersQuery.Data> {
  val capabilities: Optional<List<StoryFeatureCapability>?> =
      capabilities

  /**
   * Apollo uses this fixed identifier for persisted-query requests, so it has to stay paired with
   * the exact text of OPERATION_DOCUMENT.
   */
  override fun id(): String = "062f4f08746fc653aeae14905c48bbc776a8ec0c8e30fe00f310c7281becd695"

  override fun name(): String = "BriefsForViewers"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the field-by-field response adapter so it reads the whole top-level JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = BriefsForViewersQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads the values from this instance's properties, so Absent values are
    // skipped as described on the class.
    BriefsForViewersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Gives Apollo the root selection set, a field named data of the schema's Query type, with the
   * same selections as the document, for use by its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(BriefsForViewersQuerySelections.__root)
  .build()

  /**
   * All five variables must match, so Optional.Absent and Optional.Present(null) for the same
   * variable make two queries unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is BriefsForViewersQuery) {
      return false
    }
    if (channelID != other.channelID) {
      return false
    }
    if (first != other.first) {
      return false
    }
    if (after != other.after) {
      return false
    }
    if (capabilities != other.capabilities) {
      return false
    }
    if (includeClipIsFeatured != other.includeClipIsFeatured) {
      return false
    }
    return true
  }

  /**
   * Uses the same five properties as equals, so equal queries give equal hashes; each step
   * multiplies by 31, so a running value of 2 becomes 62 plus the next property's hash.
   */
  override fun hashCode(): Int {
    var __result = channelID.hashCode()
    __result = 31 * __result + first.hashCode()
    __result = 31 * __result + after.hashCode()
    __result = 31 * __result + capabilities.hashCode()
    __result = 31 * __result + includeClipIsFeatured.hashCode()
    return __result
  }

  override fun toString(): String {
    return "BriefsForViewersQuery(channelID=$channelID, first=$first, after=$after, capabilities=$capabilities, includeClipIsFeatured=$includeClipIsFeatured)"
  }

  /**
   * storiesForViewers is nullable, so a response with null for that field still parses and callers
   * must check it.
   */
  data class Data(
    val storiesForViewers: StoriesForViewers?,
  ) : Query.Data

  data class StoriesForViewers(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  /**
   * When hasNextPage is true, the next page is requested by passing endCursor back as after; both
   * cursors are nullable and need a check before use.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * __typename is requested alongside the StoryFragment spread, and that fragment's fields are
   * reached through storyFragment rather than directly on Node.
   */
  data class Node(
    val __typename: String,
    val storyFragment: StoryFragment,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, where a bare one would start a
     * template. The text defines every fragment that StoryFragment reaches, since a GraphQL
     * document that spreads an undefined fragment fails validation. playbackAccessToken is
     * requested with fixed playerType clips and platform android, and thumbnailURL is fetched
     * three times under the aliases tiny, small and medium, at heights 45, 147 and 272.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BriefsForViewers(${'$'}channelID: ID!, ${'$'}first: Int, ${'$'}after: Cursor, ${'$'}capabilities: [StoryFeatureCapability!], ${'$'}includeClipIsFeatured: Boolean = false ) { storiesForViewers(channelID: ${'$'}channelID, first: ${'$'}first, after: ${'$'}after, capabilities: ${'$'}capabilities) { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { __typename ...StoryFragment } } } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: ${'$'}includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"

  }

}
