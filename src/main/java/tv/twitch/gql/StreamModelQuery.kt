/*
 * Describes one GraphQL query that fetches a user's current stream by channel ID and returns it as
 * a StreamModelWithFreeformTagsFragment. It follows the same path through Apollo Kotlin as the
 * login-based lookup: constructor values become request variables through serializeVariables, and
 * adapter turns the response into Data with nullable User and Stream levels. Only the lookup
 * variable and the user(id:) argument differ; the fragments and the two @include flags are the
 * same.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.StreamModelQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamModelQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.StreamModelQuerySelections

/**
 * channelId is declared ID in the document, so it is sent as a JSON string. includesFreeformTags
 * is Boolean! and must always be given, while an absent includeIsParticipatingDJ lets the server
 * fall back to false.
 */
data class StreamModelQuery(
  val channelId: Optional<String?> = Optional.Absent,
  val includesFreeformTags: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<StreamModelQuery.Data> {
  /**
   * Constant per query class; it does not change with channelId or the flags.
   */
  override fun id(): String = "5d8818ed6c9dac231d45c2b5ac5ae054468b96f380c287162618b676249e6b78"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StreamModelQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes channelId and the flags to the writer through the variables adapter, skipping values
    // left as Optional.Absent.
    StreamModelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The returned adapter reads the data object of the response into Data.
   */
  override fun adapter(): Adapter<Data> = StreamModelQuery_ResponseAdapter.Data.obj()

  /**
   * Root of the selection tree, a data field of type Query, built from
   * StreamModelQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(StreamModelQuerySelections.__root).build()

  /**
   * Both user and its stream are nullable, so a missing user and a user without a stream both
   * leave no Stream to read.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val stream: Stream?,
  )

  /**
   * The fragment object is filled from the same JSON object as __typename.
   */
  data class Stream(
    val __typename: String,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StreamModelQuery(${'$'}channelId: ID, ${'$'}includesFreeformTags: Boolean!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(id: ${'$'}channelId) { stream { __typename ...StreamModelWithFreeformTagsFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: ${'$'}includesFreeformTags) { __typename ...FreeformTagFragment } }"
  }
}
