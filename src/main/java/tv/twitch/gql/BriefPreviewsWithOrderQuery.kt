/*
 * Defines a GraphQL query that fetches one page of story previews, each with its full story
 * content, through the Apollo runtime. The constructor properties are the query variables.
 * serializeVariables hands them to the generated variables adapter, and adapter() parses the
 * response into the nested Data, StoryPreviewsWithOrder, Preview and Story classes. The operation
 * text comes from the companion object and the root selections from
 * BriefPreviewsWithOrderQuerySelections. Two queries with the same four variables compare equal
 * and hash alike.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.BriefPreviewsWithOrderQuery_ResponseAdapter
import tv.twitch.gql.adapter.BriefPreviewsWithOrderQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.BriefPreviewsWithOrderQuerySelections
import tv.twitch.gql.type.StoryFeatureCapability

/**
 * limit and offset are always sent. The two Optional variables default to Absent, so they are left
 * out unless Optional.Present is passed. If includeClipIsFeatured is omitted, the document's own
 * default of false applies and Clip.isFeatured is not requested.
 */
public class BriefPreviewsWithOrderQuery(
  public val limit: Int,
  public val offset: Int,
  public val capabilities: Optional<List<StoryFeatureCapability>> = Optional.Absent,
  public val includeClipIsFeatured: Optional<Boolean> = Optional.Absent,
) : Query<BriefPreviewsWithOrderQuery.Data> {
  /**
   * Returns the whole operation text, including every fragment that StoryFragment pulls in, so the
   * server gets one self-contained document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "BriefPreviewsWithOrder"

  /**
   * Describes the root selection set, typed as the schema's Query type under a field called data,
   * for Apollo to walk when it reads or caches the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
 .selections(selections = BriefPreviewsWithOrderQuerySelections.__root)
 .build()

  /**
   * The fixed operation identifier, which Apollo can send in place of the full document when
   * persisted queries are in use. It must be changed whenever OPERATION_DOCUMENT changes.
   */
  override fun id(): String = "849c97fbf34cf862d32763bc0ce4083ae061973075cc344b3280dac9730d2102"

  /**
   * obj() wraps the generated Data adapter so Data is read from a JSON object in the response.
   */
  override fun adapter(): Adapter<Data> = BriefPreviewsWithOrderQuery_ResponseAdapter.Data.obj()

  /**
   * Delegates with this, so the adapter reads the variables straight from the constructor
   * properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BriefPreviewsWithOrderQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Each of the four variables is compared in turn. Because the Optional values are compared
   * whole, Absent and Present(null) count as different queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is BriefPreviewsWithOrderQuery) {
      return false
    }

    if (limit != other.limit) {
      return false
    }

    if (offset != other.offset) {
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
   * Hashes the same four properties that equals compares, in the same order, using the usual 31
   * multiplier. For example, limit 10 and offset 0 give 310 before capabilities and
   * includeClipIsFeatured are mixed in.
   */
  override fun hashCode(): Int {
    var hash = limit.hashCode()
    hash = hash * 31 + offset.hashCode()
    hash = hash * 31 + capabilities.hashCode()
    hash = hash * 31 + includeClipIsFeatured.hashCode()
    return hash
  }

  override fun toString(): String =
      "BriefPreviewsWithOrderQuery(limit=$limit, offset=$offset, capabilities=$capabilities, includeClipIsFeatured=$includeClipIsFeatured)"

  /**
   * storyPreviewsWithOrder is nullable, so a response in which the server returns null for that
   * field still parses.
   */
  public data class Data(
    public val storyPreviewsWithOrder: StoryPreviewsWithOrder?,
  ) : Query.Data

  /**
   * hasNextPage tells a caller whether a further request with a larger offset can return more
   * previews. previews itself may be null.
   */
  public data class StoryPreviewsWithOrder(
    public val previews: List<Preview>?,
    public val isFresh: Boolean,
    public val hasNextPage: Boolean,
  )

  /**
   * story may be null even when the preview has an id and an unseen flag.
   */
  public data class Preview(
    public val id: String,
    public val hasUnseenStory: Boolean,
    public val story: Story?,
  )

  /**
   * __typename holds the concrete GraphQL type of the story. The story's fields are reached
   * through storyFragment, not copied onto this class.
   */
  public data class Story(
    public val __typename: String,
    public val storyFragment: StoryFragment,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "query BriefPreviewsWithOrder(${'$'}limit: Int!, ${'$'}offset: Int!, ${'$'}capabilities: [StoryFeatureCapability!], ${'$'}includeClipIsFeatured: Boolean = false ) { storyPreviewsWithOrder(input: { limit: ${'$'}limit offset: ${'$'}offset capabilities: ${'$'}capabilities } ) { previews { id hasUnseenStory story { __typename ...StoryFragment } } isFresh hasNextPage } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: ${'$'}includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"
  }
}
