/*
 * Defines a GraphQL query, run through Apollo, that fetches one user's ad properties and, if the
 * user has a stream, its broadcaster software, the game's content tags and the stream's own tags.
 * The runtime takes the query text from document(), writes the variables through
 * serializeVariables, and turns the reply into Data, User, Stream, Game, Tag and Tag1 through
 * adapter(). rootField() describes the same selection tree. Equality and hashing depend only on
 * userId.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelMetadataQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelMetadataQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.selections.ChannelMetadataQuerySelections

/**
 * Optional.Absent is a different value from Optional.Present(null), so a query built without
 * userId does not equal one given an explicit null.
 */
class ChannelMetadataQuery(
  val userId: Optional<String?> = Optional.Absent
) : Query<ChannelMetadataQuery.Data> {
  override fun id(): String = "fa9c3be15fe8eb7a237f2b4fd62ac809faddced9f558dc97ed28339da9e1439c"

  override fun name(): String = "ChannelMetadataQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelMetadataQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ChannelMetadataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChannelMetadataQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelMetadataQuery) return false
    // userId is the only input, so it is the only field compared here and the only one hashed
    // below.
    if (userId != other.userId) return false

    return true
  }

  override fun hashCode(): Int = userId.hashCode()

  override fun toString(): String = "ChannelMetadataQuery(userId=$userId)"

  data class Data(
    val user: User?
  ) : Query.Data

  /**
   * The fields from the AdPropertiesFragment spread stay grouped in adPropertiesFragment and are
   * not copied onto User.
   */
  data class User(
    val __typename: String,
    val stream: Stream?,
    val adPropertiesFragment: AdPropertiesFragment
  )

  data class Stream(
    val broadcasterSoftware: String?,
    val game: ChannelMetadataQuery.Game?,
    val tags: List<ChannelMetadataQuery.Tag1>?
  )

  /**
   * Holds only the game tags that the document requests with tagType CONTENT.
   */
  data class Game(
    val tags: List<ChannelMetadataQuery.Tag>?
  )

  data class Tag(
    val tagName: String
  )

  /**
   * The stream's own tags also carry isLanguageTag, so they need a type separate from the game's
   * Tag.
   */
  data class Tag1(
    val tagName: String,
    val isLanguageTag: Boolean
  )

  companion object {
    /**
     * The document includes the full AdPropertiesFragment definition, so this text alone declares
     * every field the reply can contain.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelMetadataQuery(\$userId: ID) { user(id: \$userId) { __typename ...AdPropertiesFragment stream { broadcasterSoftware game { tags(tagType: CONTENT) { tagName } } tags { tagName isLanguageTag } } } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }"
  }
}
