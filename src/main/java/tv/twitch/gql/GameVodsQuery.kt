/*
 * Describes one Apollo GraphQL query that fetches a page of videos for a game found by name, and
 * it also covers how that query is sent and how the reply is read. The constructor fields are the
 * operation's variables, and serializeVariables hands them to the variables adapter. document()
 * supplies the query text, and adapter() turns the JSON reply into Data, whose Data → Game →
 * Videos nesting follows the game { videos { ... } } selection. Paging works through vodCount and
 * vodCursor, which map to first and after, while edge cursors and pageInfo.hasNextPage come back
 * inside the video connection fragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GameVodsQuery_ResponseAdapter
import tv.twitch.gql.adapter.GameVodsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragment
import tv.twitch.gql.selections.GameVodsQuerySelections
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.VideoSort

data class GameVodsQuery(
  val gameName: String,
  val vodCount: Optional<Int?> = Optional.Absent,
  val vodCursor: Optional<String?> = Optional.Absent,
  val types: Optional<List<BroadcastType>?> = Optional.Absent,
  val sortMethod: VideoSort,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<GameVodsQuery.Data> {
  /**
   * A fixed identifier is kept beside the document so the operation can be named without sending
   * its text. Editing OPERATION_DOCUMENT without updating this value leaves the two out of step.
   */
  override fun id(): String = "39194c624acdc604eabfa7bb24e3b5f51716185f5e7c2e559f4b5b05699e0082"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "GameVodsQuery"

  override fun adapter(): Adapter<Data> = GameVodsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(
    selections = GameVodsQuerySelections.__root
  ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GameVodsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val game: Game?
  ) : Query.Data

  data class Game(
    val videos: Videos?
  )

  /**
   * __typename is read next to the fragment because the selection asks for it beside
   * ...VideoConnectionFragment. The fragment data carries the edges, their cursors and
   * hasNextPage.
   */
  data class Videos(
    val __typename: String,
    val videoConnectionFragment: VideoConnectionFragment
  )

  companion object {
    /**
     * ${'$'} emits a literal dollar sign, so Kotlin does not treat $gameName and the other
     * variables as string templates. The text includes every fragment the query spreads, down to
     * tags and thumbnails.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GameVodsQuery(${'$'}gameName: String!, ${'$'}vodCount: Int, ${'$'}vodCursor: Cursor, ${'$'}types: [BroadcastType!], ${'$'}sortMethod: VideoSort!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { game(name: ${'$'}gameName) { videos(first: ${'$'}vodCount, after: ${'$'}vodCursor, types: ${'$'}types, sort: ${'$'}sortMethod) { __typename ...VideoConnectionFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment VideoConnectionFragment on VideoConnection { edges { node { __typename ...VodModelFragment } cursor } pageInfo { hasNextPage } }"
  }
}
