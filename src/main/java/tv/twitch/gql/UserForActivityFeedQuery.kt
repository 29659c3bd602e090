/*
 * Describes a GraphQL query that loads the user whose id is channelId, the ChannelModelFragment
 * fields of that user, and the followedAt value under self.follower. The reply decodes via
 * adapter() into Data, whose nullable user holds a Self, which holds a Follower. The fragment's
 * fields are kept apart in User.channelModelFragment. Variables go out through serializeVariables,
 * and includeIsParticipatingDJ only controls whether roles.isParticipatingDJ is requested.
 * Equality and hashing use both constructor values.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserForActivityFeedQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserForActivityFeedQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.selections.UserForActivityFeedQuerySelections

/**
 * includeIsParticipatingDJ defaults to Optional.Absent, meaning no value is given and the query
 * text's own default of false holds; wrap true in Optional.Present to request the flag.
 */
class UserForActivityFeedQuery(
  val channelId: String,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent
) : Query<UserForActivityFeedQuery.Data> {

  companion object {
    val OPERATION_DOCUMENT: String = "query UserForActivityFeedQuery(${'$'}channelId: ID!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(id: ${'$'}channelId) { __typename ...ChannelModelFragment self { follower { followedAt } } } }  " +
        "fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  " +
        "fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }"
  }

  override fun adapter(): Adapter<UserForActivityFeedQuery.Data> {
    return UserForActivityFeedQuery_ResponseAdapter.Data.obj()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String {
    return "afd94695f0382cda330ed60fff0948f003c6ecd2bddd02430bbb3e37faa98abb"
  }

  override fun name(): String = "UserForActivityFeedQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  )
      .selections(UserForActivityFeedQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UserForActivityFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserForActivityFeedQuery) return false
    if (channelId != other.channelId) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  override fun hashCode(): Int {
    var result = channelId.hashCode()
    // Folds the second value in as 31 * result + hash, so two queries for the same channel that
    // both leave the flag Absent hash alike.
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserForActivityFeedQuery(channelId=$channelId, includeIsParticipatingDJ=$includeIsParticipatingDJ)"
  }

  /**
   * user is null when the server returns no user for channelId.
   */
  class Data(
    val user: User?
  ) : Query.Data {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      var result = user.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(user=$user)"
    }

  }

  /**
   * Both nesting levels are nullable, so callers read self?.follower?.followedAt.
   */
  class Self(
    val follower: Follower?
  ) {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (follower != other.follower) return false
      return true
    }

    override fun hashCode(): Int {
      var result = follower.hashCode()
      return result
    }

    override fun toString(): String {
      return "Self(follower=$follower)"
    }

  }

  /**
   * followedAt keeps the raw String from the response; it is not parsed into a time type.
   */
  class Follower(
    val followedAt: String?
  ) {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Follower) return false
      if (followedAt != other.followedAt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = followedAt.hashCode()
      return result
    }

    override fun toString(): String {
      return "Follower(followedAt=$followedAt)"
    }

  }

  /**
   * __typename is the concrete type name the server reports. channelModelFragment is non-null
   * because the fragment applies to User itself.
   */
  class User(
    val __typename: String,
    val self: Self?,
    val channelModelFragment: ChannelModelFragment
  ) {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (self != other.self) return false
      if (channelModelFragment != other.channelModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null self adds 0 here, since the nullable hashCode extension returns 0 for null.
      result = 31 * result + self.hashCode()
      result = 31 * result + channelModelFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "User(__typename=$__typename, self=$self, channelModelFragment=$channelModelFragment)"
    }

  }
}
