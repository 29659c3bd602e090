/*
 * Describes a GraphQL query that fetches a user's display name and preferred language tag by user
 * id. The userID given to the constructor is the sole variable and is written out by the variables
 * adapter. The response adapter returned by adapter() builds Data, whose User holds a non-null
 * displayName and a nullable Settings, which in turn holds a nullable LanguageTag.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PreferredLanguageTagAndDisplayNameQuery_ResponseAdapter
import tv.twitch.gql.adapter.PreferredLanguageTagAndDisplayNameQuery_VariablesAdapter
import tv.twitch.gql.selections.PreferredLanguageTagAndDisplayNameQuerySelections
import tv.twitch.gql.type.LanguageTag

class PreferredLanguageTagAndDisplayNameQuery(
    val userID: String,
) : Query<PreferredLanguageTagAndDisplayNameQuery.Data> {
  override fun adapter(): Adapter<Data> = PreferredLanguageTagAndDisplayNameQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Only userID takes part in equality and in hashCode, so queries built for the same user are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreferredLanguageTagAndDisplayNameQuery) return false
    if (userID != other.userID) return false
    return true
  }

  override fun hashCode(): Int = userID.hashCode()

  override fun id(): String = "25a07df014c7481a065180fccf48f8516ebcd57ceff9c40c3be05512cbafc458"

  override fun name(): String = "PreferredLanguageTagAndDisplayNameQuery"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(PreferredLanguageTagAndDisplayNameQuerySelections.__root)
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PreferredLanguageTagAndDisplayNameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "PreferredLanguageTagAndDisplayNameQuery(userID=$userID)"

  /**
   * user is null when no user comes back. When user is present, displayName is always set, but
   * settings and its tag may each be null, so callers must check both levels.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val displayName: String,
    val settings: Settings?,
  )

  data class Settings(
    val preferredLanguageTag: LanguageTag?,
  )

  companion object {
    /**
     * ${'$'} keeps $userID as a literal GraphQL variable reference rather than letting Kotlin
     * treat it as string interpolation.
     */
    val OPERATION_DOCUMENT: String = "query PreferredLanguageTagAndDisplayNameQuery(${'$'}userID: ID!) { user(id: ${'$'}userID) { displayName settings { preferredLanguageTag } } }"
  }
}
