/*
 * Describes one GraphQL operation that loads a user by ID together with that user's primary color
 * and channel home hero preset, in the form Apollo's runtime expects. The runtime writes userID
 * through the variables adapter and sends the query text or its id. It then reads the JSON reply
 * through the response adapter into the nested Data, User, Channel, Home and Preferences classes.
 * rootField exposes the same selection tree, rooted at the schema's Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.GetUserProfileQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetUserProfileQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.selections.GetUserProfileQuerySelections
import tv.twitch.gql.type.HeroPreset

data class GetUserProfileQuery(
  val userID: String,
) : Query<GetUserProfileQuery.Data> {
  override fun id(): String = "02e6167b8f659a0d3cec9a61a547dc7377e0fbf11bffe87c8c51b3e2cb2b8057"

  override fun name(): String = "GetUserProfile"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter receives this whole instance, so userID is its only input.
    GetUserProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetUserProfileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
          .selections(GetUserProfileQuerySelections.__root)
          .build()
  }

  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * currentUserModelFragment is non-null and holds the fields from the fragment spread, while
   * channel and primaryColorHex may be absent.
   */
  data class User(
    val __typename: String,
    val channel: Channel?,
    val primaryColorHex: String?,
    val currentUserModelFragment: CurrentUserModelFragment,
  )

  data class Channel(
    val home: Home?,
  )

  data class Home(
    val preferences: Preferences?,
  )

  data class Preferences(
    val heroPreset: HeroPreset,
  )

  companion object {
    /**
     * Being a getter, this rebuilds the raw string on each read. ${'$'} puts a literal dollar sign
     * into a raw string, which has no escape for one. The text carries both fragment definitions,
     * since UserModelFragment is reached only through CurrentUserModelFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query GetUserProfile(${'$'}userID: ID!) { user(id: ${'$'}userID) { __typename ...CurrentUserModelFragment channel { home { preferences { heroPreset } } } primaryColorHex } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment CurrentUserModelFragment on User { __typename ...UserModelFragment accountHealth { isVerifiedEmail } }"""
  }
}
