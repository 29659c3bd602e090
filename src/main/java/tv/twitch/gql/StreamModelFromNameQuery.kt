/*
 * Describes one GraphQL query that looks up a user by login name and returns that user's current
 * stream as a StreamModelWithFreeformTagsFragment. Apollo Kotlin drives it: serializeVariables
 * writes the constructor values as request variables, document and id describe the operation, and
 * adapter parses the response into Data. User and Stream in Data may each be null. The two flag
 * variables decide, through @include directives in the document, whether freeform tags and the
 * participating-DJ role are requested, so what the fragment holds depends on the values passed
 * here.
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

import tv.twitch.gql.adapter.StreamModelFromNameQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamModelFromNameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.StreamModelFromNameQuerySelections

/**
 * includesFreeformTags has no default and is not Optional because the document declares it
 * Boolean!, so every instance must supply it. The other two start as Optional.Absent, which keeps
 * them out of the serialized variables; for includeIsParticipatingDJ the server then uses the
 * declared default false, so roles.isParticipatingDJ is skipped unless Optional.Present(true) is
 * passed.
 */
data class StreamModelFromNameQuery(
  val channelName: Optional<String?> = Optional.Absent,
  val includesFreeformTags: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<StreamModelFromNameQuery.Data> {
  /**
   * Fixed identifier string, the same for every instance whatever variables it holds.
   */
  override fun id(): String = "4fc00b12074eed9736dc3f8b8d47008d07937575f77e74bd8249a3815810c79a"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StreamModelFromNameQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which writes this instance's properties into the JSON
    // variables object.
    StreamModelFromNameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so the response's data field is read as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = StreamModelFromNameQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named data of the Query type, with its selection tree
   * taken from StreamModelFromNameQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(StreamModelFromNameQuerySelections.__root).build()

  /**
   * user is null when the server returns null for user(login:), and stream inside it is nullable
   * too, so reaching the fragment takes two null checks.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val stream: Stream?,
  )

  /**
   * __typename sits beside the fragment object, whose fields are read from this same stream object
   * rather than from a nested one.
   */
  data class Stream(
    val __typename: String,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )

  companion object {
    /**
     * A getter, so the string is built on each access; ${'$'} inserts a literal dollar sign,
     * turning ${'$'}channelName into $channelName, since a bare $ would start a Kotlin string
     * template. Every fragment the query spreads, directly or through other fragments, is appended
     * after the operation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query StreamModelFromNameQuery(${'$'}channelName: String, ${'$'}includesFreeformTags: Boolean!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(login: ${'$'}channelName) { stream { __typename ...StreamModelWithFreeformTagsFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: ${'$'}includesFreeformTags) { __typename ...FreeformTagFragment } }"
  }
}
