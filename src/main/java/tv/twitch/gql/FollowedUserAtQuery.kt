/*
 * Describes a GraphQL query that looks up a user by login and reads, through that user's self
 * field, the time a follow occurred, along with the nested result types. The Apollo runtime writes
 * the single user variable with the variables adapter and parses the reply with the response
 * adapter into Data, then User, Self and Follower. Each level is nullable, so a missing user, self
 * or follower ends as null at its own depth, and followedAt may be null as well.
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
import tv.twitch.gql.adapter.FollowedUserAtQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedUserAtQuery_VariablesAdapter
import tv.twitch.gql.selections.FollowedUserAtQuerySelections

/**
 * user defaults to Optional.Absent, leaving the String variable unset; the document passes it as
 * the login argument.
 */
public class FollowedUserAtQuery(
  public val user: Optional<String?> = Optional.Absent,
) : Query<FollowedUserAtQuery.Data> {
  override fun id(): String = "593a80df0e037ceb650d4bbb3d8d5bec881e313f641121c99727c6b2607cdab8"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "FollowedUserAtQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter; an IOException from the writer propagates to
    // the caller.
    FollowedUserAtQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FollowedUserAtQuery_ResponseAdapter.Data.obj()

  /**
   * Root named data of the schema's Query type, carrying the generated selections; it must match
   * what the response adapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(FollowedUserAtQuerySelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowedUserAtQuery) return false
    // Compares Optional wrappers, so an absent user and an explicit null user make unequal
    // queries.
    if (user != other.user) return false
    return true
  }

  /**
   * Hashes the Optional wrapper itself, so it stays consistent with equals.
   */
  override fun hashCode(): Int = user.hashCode()

  override fun toString(): String = "FollowedUserAtQuery(user=$user)"

  public class Data(
    /**
     * Twitch User data for an account identified by the given login.
     */
    public val user: User?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    /**
     * A missing user hashes to 0.
     */
    override fun hashCode(): Int = user?.hashCode() ?: 0

    override fun toString(): String = "Data(user=$user)"
  }

  /**
   * Twitch User with data for the currently authenticated OAuth token.
   */
  public class Self(
    /**
     * Object indicating properties about the follower relationship between an authenticated user and another user.
     */
    public val follower: Follower?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (follower != other.follower) return false
      return true
    }

    /**
     * A missing follower hashes to 0, the same as a Self holding one whose followedAt is null,
     * though equals still tells them apart.
     */
    override fun hashCode(): Int = follower?.hashCode() ?: 0

    override fun toString(): String = "Self(follower=$follower)"
  }

  public class Follower(
    /**
     * Timestamp for when a follow occurred
     */
    public val followedAt: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Follower) return false
      if (followedAt != other.followedAt) return false
      return true
    }

    override fun hashCode(): Int = followedAt?.hashCode() ?: 0

    override fun toString(): String = "Follower(followedAt=$followedAt)"
  }

  public class User(
    /**
     * Twitch User with data for the currently authenticated OAuth token.
     */
    public val self: Self?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (self != other.self) return false
      return true
    }

    override fun hashCode(): Int = self?.hashCode() ?: 0

    override fun toString(): String = "User(self=$self)"
  }

  public companion object {
    /**
     * Getter using ${'$'} for a literal dollar sign; with no fragments, the text holds only the
     * user, self, follower and followedAt selections.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query FollowedUserAtQuery(${'$'}user: String) { user(login: ${'$'}user) { self { follower { followedAt } } } }"
  }
}
