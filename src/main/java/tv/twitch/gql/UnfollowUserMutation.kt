/*
 * Describes a GraphQL mutation that unfollows a user, given targetId, and reads back the
 * disableNotifications flag of the affected follow. The Kotlin property is named targetId, while
 * the document places it as targetID inside an inline input object through the $targetId variable.
 * adapter() parses the reply into Data, then a nullable UnfollowUser, then a nullable Follow. The
 * Follow's disableNotifications may itself be null, so a caller can meet null at three levels.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnfollowUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnfollowUserMutation_VariablesAdapter
import tv.twitch.gql.selections.UnfollowUserMutationSelections

/**
 * Holds a single ID argument, and instances with the same targetId are equal and hash alike.
 */
public class UnfollowUserMutation(
  public val targetId: String,
) : Mutation<UnfollowUserMutation.Data> {
  public override fun id(): String =
      "49f1a7fd7d7b84b03fc2697e6bb423203bc593276cbc4034ff4aa2c601c23d77"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UnfollowUserMutation"

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UnfollowUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(selections = UnfollowUserMutationSelections.__root).build()
  }

  /**
   * obj() wraps the generated Data adapter so it reads the whole reply object.
   */
  public override fun adapter(): Adapter<Data> = UnfollowUserMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnfollowUserMutation) return false
    // targetId is the only state compared, matching hashCode below.
    if (targetId != other.targetId) return false
    return true
  }

  public override fun hashCode(): Int = targetId.hashCode()

  public override fun toString(): String = """UnfollowUserMutation(targetId=${targetId})"""

  public class Data(
    public val unfollowUser: UnfollowUser?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (unfollowUser != other.unfollowUser) return false
      return true
    }

    /**
     * A null unfollowUser hashes to 0 through Kotlin's nullable hashCode.
     */
    public override fun hashCode(): Int = unfollowUser.hashCode()

    public override fun toString(): String = """Data(unfollowUser=${unfollowUser})"""
  }

  public class UnfollowUser(
    public val follow: Follow?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnfollowUser) return false
      if (follow != other.follow) return false
      return true
    }

    public override fun hashCode(): Int = follow.hashCode()

    public override fun toString(): String = """UnfollowUser(follow=${follow})"""
  }

  public class Follow(
    public val disableNotifications: Boolean?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Follow) return false
      if (disableNotifications != other.disableNotifications) return false
      return true
    }

    /**
     * On the JVM, true hashes to 1231, false to 1237 and null to 0, so all three outcomes stay
     * distinct.
     */
    public override fun hashCode(): Int = disableNotifications.hashCode()

    public override fun toString(): String = """Follow(disableNotifications=${disableNotifications})"""
  }

  public companion object {
    /**
     * The \$ escapes keep $targetId literal for GraphQL. Only disableNotifications is requested
     * under follow, which is why Follow has that one field.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UnfollowUserMutation(\$targetId: ID!) { unfollowUser(input: { targetID: \$targetId } ) { follow { disableNotifications } } }"
  }
}
