/*
 * Defines a GraphQL query that finds a user by login name instead of by id and returns the same
 * channel model fragment as the by-id query. That fragment covers stream and game ids, follower
 * count, description, display name, profile and banner images, roles, last broadcast and the
 * mature flag. The optional includeIsParticipatingDJ variable controls through @include whether
 * roles reports isParticipatingDJ. Apollo parses the reply through adapter() into Data and User,
 * and equality and hashing use both inputs.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelModelFromLoginQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelModelFromLoginQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.selections.ChannelModelFromLoginQuerySelections

class ChannelModelFromLoginQuery(
  val login: String,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<ChannelModelFromLoginQuery.Data> {
  /**
   * Identifies this login-based operation separately from the id-based one, even though both
   * select the same fields.
   */
  override fun id(): String = "d7a14acf4f79b45945fb4d84d76f7a85e518b18606b6b57ec34deed8cf58a534"

  override fun name(): String = "ChannelModelFromLogin"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelModelFromLoginQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ChannelModelFromLoginQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChannelModelFromLoginQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelModelFromLoginQuery) return false
    // login is compared as a plain string, so names that differ only in letter case count as
    // different queries.
    if (login != other.login) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false

    return true
  }

  /**
   * If login.hashCode() were 2 and the flag's hashCode 10, the result would be 31 * 2 + 10 = 72.
   * Swapping the two values gives a different result, so the order of the terms matters.
   */
  override fun hashCode(): Int {
    var result = login.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun toString(): String =
      "ChannelModelFromLoginQuery(login=$login, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  data class Data(
    val user: User?
  ) : Query.Data

  /**
   * A user that the login does not match shows up as a null user in Data, not as an empty User.
   */
  data class User(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment
  )

  companion object {
    /**
     * The text matches the by-id document except for the $login: String! variable and the
     * user(login:) argument. Both fragments are written out in full.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelModelFromLogin(\$login: String!, \$includeIsParticipatingDJ: Boolean = false ) { user(login: \$login) { __typename ...ChannelModelFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }"
  }
}
