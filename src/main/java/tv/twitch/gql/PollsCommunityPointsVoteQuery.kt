/*
 * Defines a GraphQL query that takes a user ID and fetches that user's channel community points
 * settings and the caller's own points balance in that channel. Apollo writes id through the
 * variables adapter and decodes the response through the Data adapter. The result is nested as
 * Data, User, Channel, and then the settings with their image and the self balance. A null at any
 * level means later levels are absent.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PollsCommunityPointsVoteQuery_ResponseAdapter
import tv.twitch.gql.adapter.PollsCommunityPointsVoteQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.selections.PollsCommunityPointsVoteQuerySelections

/**
 * The id property holds the user ID variable. It can sit beside the id() function because Kotlin
 * keeps properties and functions in separate namespaces.
 */
data class PollsCommunityPointsVoteQuery(
  val id: String,
) : Query<PollsCommunityPointsVoteQuery.Data> {
  override fun id(): String = "d071e4fcd497af394916b558992009cb9254354a8b5d3b7fc9e23ef28c81f5b7"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Carries the Query suffix so that it matches the operation name in the document.
   */
  override fun name(): String = "PollsCommunityPointsVoteQuery"

  override fun adapter(): Adapter<Data> = PollsCommunityPointsVoteQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(PollsCommunityPointsVoteQuerySelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PollsCommunityPointsVoteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val channel: Channel?,
  )

  /**
   * Settings and self are nullable independently of each other, so a balance may arrive without
   * settings, or settings without a balance.
   */
  data class Channel(
    val communityPointsSettings: CommunityPointsSettings?,
    val self: Self?,
  )

  /**
   * isEnabled is always present, while name and image may be null.
   */
  data class CommunityPointsSettings(
    val isEnabled: Boolean,
    val name: String?,
    val image: Image?,
  )

  /**
   * The fragment object holds the url, url2x and url4x fields selected by
   * CommunityPointsImageFragment.
   */
  data class Image(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment,
  )

  data class Self(
    val communityPoints: CommunityPoints?,
  )

  data class CommunityPoints(
    val balance: Int,
  )

  companion object {
    /**
     * The fragment definition is appended after the query so the image spread resolves. ${'$'}
     * inserts a literal dollar sign.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PollsCommunityPointsVoteQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { communityPointsSettings { isEnabled name image { __typename ...CommunityPointsImageFragment } } self { communityPoints { balance } } } } }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }"
  }
}
