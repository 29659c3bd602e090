/*
 * Describes a GraphQL query, run through the Apollo runtime, that fetches one channel's story
 * preview: whether it has an unseen story and, if there is one, the story's full content selected
 * through the StoryFragment spread. The constructor arguments become the operation's variables,
 * which serializeVariables writes with the generated variables adapter. The server's JSON reply is
 * parsed back by adapter() into the nested Data, StoryPreviewForChannel and Story classes. id,
 * document and name identify the operation to the transport.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelBriefPreviewQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelBriefPreviewQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.selections.ChannelBriefPreviewQuerySelections
import tv.twitch.gql.type.StoryFeatureCapability

data class ChannelBriefPreviewQuery(
  val channelID: String,
  val capabilities: Optional<List<StoryFeatureCapability>> = Optional.Absent,
  val includeClipIsFeatured: Optional<Boolean> = Optional.Absent,
) : Query<ChannelBriefPreviewQuery.Data> {
  /**
   * Returns a fixed hex string tied to this exact operation text. It must change together with
   * OPERATION_DOCUMENT, since Apollo can send the id in place of the full document.
   */
  override fun id(): String = "36f48f477a583feeb45b037b648c44ffc0bd30f463efd362c2aabd7bac9b81ce"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChannelBriefPreview"

  /**
   * Delegates to the generated variables adapter, which writes channelID, capabilities and
   * includeClipIsFeatured into the JSON writer under the names used in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelBriefPreviewQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object; the reply's data field
   * is decoded through it into Data.
   */
  override fun adapter(): Adapter<Data> = ChannelBriefPreviewQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and has the schema's Query type. Its selection tree is the generated
   * one that mirrors OPERATION_DOCUMENT, and Apollo's normalized cache walks this tree.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(ChannelBriefPreviewQuerySelections.__root)
    .build()

  /**
   * storyPreviewForChannel is null when the server returns no preview for the given channel.
   */
  data class Data(
        val storyPreviewForChannel: StoryPreviewForChannel?,
  ) : Query.Data

  /**
   * story can be null while id and hasUnseenStory are still set, so callers must handle a preview
   * that has no story.
   */
  data class StoryPreviewForChannel(
        val id: String,
        val hasUnseenStory: Boolean,
        val story: Story?,
  )

  /**
   * __typename is selected before the StoryFragment spread so that the parser knows the concrete
   * type. storyFragment carries every field that this fragment and its nested fragments select.
   */
  data class Story(
        val __typename: String,
        val storyFragment: StoryFragment,
  )

  companion object {
    /**
     * A getter that returns the same literal on each access. It holds the query plus every
     * fragment it reaches, from StoryFragment down to the clip, text, sticker and background
     * blocks. Removing a fragment here while it is still spread elsewhere would make the document
     * invalid.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ChannelBriefPreview(\$channelID: ID!, \$capabilities: [StoryFeatureCapability!], \$includeClipIsFeatured: Boolean = false ) { storyPreviewForChannel(channelID: \$channelID, capabilities: \$capabilities) { id hasUnseenStory story { __typename ...StoryFragment } } }  fragment UserFollowingInfoFragment on User { self { follower { followedAt notificationSettings { isEnabled storiesSettingState } } canFollow } }  fragment StoryCreatorInfoFragment on User { __typename id displayName profileImageURL(width: 150) primaryColorHex ...UserFollowingInfoFragment stream { game { name } viewersCount } lastBroadcast { startedAt } }  fragment StoryPlainTextToken on StoryPlainTextToken { plainText }  fragment StoryEmoteToken on StoryEmoteToken { id emoteCode }  fragment StoryMentionToken on StoryMentionToken { id userName }  fragment StoryTextTokenFragment on StoryTextToken { __typename ...StoryPlainTextToken ...StoryEmoteToken ...StoryMentionToken }  fragment StoryLayerPlacementFragment on StoryLayerPlacement { scale positionX positionY rotation zIndex relativeWidth relativeHeight }  fragment StoryTextBlockFragment on StoryTextBlock { textTokens { __typename ...StoryTextTokenFragment } textBoxWidth style { color font isBold isItalic } placement { __typename ...StoryLayerPlacementFragment } assetURL }  fragment StoryStickerBlockFragment on StoryStickerBlock { emote { id emoteCode } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryMentionStickerBlockFragment on StoryMentionStickerBlock { mention { userName mentionedUser { __typename ...StoryCreatorInfoFragment } } assetURL placement { __typename ...StoryLayerPlacementFragment } interactiveArea { width height } }  fragment StoryInteractiveLayerDataBlockFragment on StoryInteractiveLayerDataBlock { __typename ...StoryTextBlockFragment ...StoryStickerBlockFragment ...StoryMentionStickerBlockFragment }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StoryClipBlock on StoryClipBlock { clip { __typename ...ClipModelFragment } zoomOption clipAsset { __typename ...ClipAssetFragment } }  fragment StoryGradientBackgroundBlock on StoryGradientBackgroundBlock { colors direction assetURL }  fragment StoryImageBackgroundBlock on StoryImageBackgroundBlock { assetURL }  fragment StoryTwitchImageBackgroundBlock on StoryTwitchImageBackgroundBlock { assetkey assetURL }  fragment StoryReshareBackgroundBlock on StoryReshareBackgroundBlock { user { __typename ...StoryCreatorInfoFragment } placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryVideoBackgroundBlock on StoryVideoBackgroundBlock { placement { __typename ...StoryLayerPlacementFragment } }  fragment StoryBaseLayerDataBlockFragment on StoryBaseLayerDataBlock { __typename ...StoryClipBlock ...StoryGradientBackgroundBlock ...StoryImageBackgroundBlock ...StoryTwitchImageBackgroundBlock ...StoryReshareBackgroundBlock ...StoryVideoBackgroundBlock }  fragment VideoAssetRenditionFragment on VideoAssetRendition { url width height }  fragment StoryContentFragment on StoryContent { caption { __typename ...StoryTextTokenFragment } interactiveLayers { __typename ...StoryInteractiveLayerDataBlockFragment } baseLayer { __typename ...StoryBaseLayerDataBlockFragment } thumbnailAssetURL flattenedAsset { thumbnailURL renditions { __typename ...VideoAssetRenditionFragment } } }  fragment StoryPermissionsFragment on StoryPermissions { resharePermission }  fragment StoryFragment on Story { id creator { __typename ...StoryCreatorInfoFragment } segmentType anchorType createdAt expiredAt content { __typename ...StoryContentFragment } visibilityStatus views sourceType permissions { __typename ...StoryPermissionsFragment } reshareCount }"
  }
}
