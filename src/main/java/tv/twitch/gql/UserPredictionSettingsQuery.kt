/*
 * Describes a GraphQL query that asks whether a given user has accepted the predictions terms,
 * keyed by a required userId. Apollo writes userId through serializeVariables and parses the reply
 * into Data, then User, then PredictionsSettings, each of which is compared and hashed by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserPredictionSettingsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserPredictionSettingsQuery_VariablesAdapter
import tv.twitch.gql.selections.UserPredictionSettingsQuerySelections

public class UserPredictionSettingsQuery(
  public val userId: String,
) : Query<UserPredictionSettingsQuery.Data> {
  override fun id(): String = "2e2f4066d86d105f0203a58dc3162d2f97055456a5e35df804bc907700ddae27"

  override fun name(): String = "UserPredictionSettingsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UserPredictionSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UserPredictionSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserPredictionSettingsQuerySelections.__root)
    .build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPredictionSettingsQuery) return false
    // Equality depends only on userId.
    return userId == other.userId
  }

  /**
   * Starting from 0, result = 0*31 + userId.hashCode(), which is just userId's hash.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = result * 31 + userId.hashCode()
    return result
  }

  public override fun toString(): String = "UserPredictionSettingsQuery(userId=$userId)"

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() =
          "query UserPredictionSettingsQuery(${'$'}userId: ID!) { user(id: ${'$'}userId) { predictionsSettings { hasAcceptedTOS } } }"
  }

  /**
   * user is nullable, so a missing user has to be handled before the settings can be read.
   */
  public class Data(
    public val user: User?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    public override fun hashCode(): Int = user.hashCode()

    public override fun toString(): String = "Data(user=$user)"
  }

  /**
   * predictionsSettings can be null even when user is present. A null at either level means the
   * flag is unavailable, which differs from hasAcceptedTOS being false.
   */
  public class User(
    public val predictionsSettings: PredictionsSettings?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (predictionsSettings != other.predictionsSettings) return false
      return true
    }

    public override fun hashCode(): Int = predictionsSettings.hashCode()

    public override fun toString(): String = "User(predictionsSettings=$predictionsSettings)"
  }

  /**
   * hasAcceptedTOS is a plain Boolean, so once this object exists the flag is always either true
   * or false.
   */
  public class PredictionsSettings(
    public val hasAcceptedTOS: Boolean,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PredictionsSettings) return false
      if (hasAcceptedTOS != other.hasAcceptedTOS) return false
      return true
    }

    public override fun hashCode(): Int = hasAcceptedTOS.hashCode()

    public override fun toString(): String = "PredictionsSettings(hasAcceptedTOS=$hasAcceptedTOS)"
  }
}
