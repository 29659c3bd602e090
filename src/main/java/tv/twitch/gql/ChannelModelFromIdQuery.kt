/*
 * Defines a GraphQL query that finds a user by the required id and returns the channel model
 * fragment. That fragment covers the stream id and game, follower count, description, login,
 * display name, a profile image at width 300, the banner, roles, the last broadcast start and the
 * mature flag. The includeIsParticipatingDJ variable decides through @include whether
 * roles.isParticipatingDJ is selected. Apollo parses the reply through adapter() into Data and
 * User.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelModelFromIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelModelFromIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.selections.ChannelModelFromIdQuerySelections

class ChannelModelFromIdQuery(
  val id: String,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent
) : Query<ChannelModelFromIdQuery.Data> {
  override fun id(): String = "fcba2a6c5857c15d2871513d40bfda6b3cf651eeb3766e438a7859528c864066"

  /**
   * Matches the operation declared in OPERATION_DOCUMENT, which has no Query suffix, unlike the
   * class name.
   */
  override fun name(): String = "ChannelModelFromId"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelModelFromIdQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ChannelModelFromIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChannelModelFromIdQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelModelFromIdQuery) return false
    if (id != other.id) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false

    return true
  }

  /**
   * Mixes both inputs with a multiplier of 31. If id.hashCode() were 5 and the flag's hashCode 7,
   * the result would be 31 * 5 + 7 = 162.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun toString(): String =
      "ChannelModelFromIdQuery(id=$id, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  data class Data(
    val user: User?
  ) : Query.Data

  /**
   * Every channel field comes through channelModelFragment; User itself holds only __typename.
   */
  data class User(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment
  )

  companion object {
    /**
     * Inside the fragment, channelId is an alias for id, so the reply carries the user id under
     * the key channelId.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelModelFromId(\$id: ID!, \$includeIsParticipatingDJ: Boolean = false ) { user(id: \$id) { __typename ...ChannelModelFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }"
  }
}
