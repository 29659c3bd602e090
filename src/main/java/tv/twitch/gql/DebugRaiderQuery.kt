/*
 * Describes one GraphQL query that looks up a user by login and returns that user's display name,
 * id, login and a profile image URL requested at width 600. The Apollo runtime sends the document
 * text or id and writes the single raiderLogin variable through the variables adapter. It then
 * reads the reply through the response adapter into Data. rootField describes the same selection
 * tree under the Query root type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.DebugRaiderQuery_ResponseAdapter
import tv.twitch.gql.adapter.DebugRaiderQuery_VariablesAdapter
import tv.twitch.gql.selections.DebugRaiderQuerySelections

/**
 * Each instance carries one login, and as a data class two queries with the same login compare
 * equal.
 */
data class DebugRaiderQuery(
  val raiderLogin: String,
) : Query<DebugRaiderQuery.Data> {
  override fun id(): String = "e7a3778641b0e2677541394a496d6ae00f243c107e57ac4d822b6c76a3ac58c4"

  override fun name(): String = "DebugRaiderQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = DebugRaiderQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = DebugRaiderQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Builds a root field named data, typed as the Query root, carrying the generated selection set
   * so the runtime knows which fields the reply holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(DebugRaiderQuerySelections.`__root`).build()

  /**
   * user may be null, so callers must handle a login that yields no user.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    /** The user’s display name. */
    val displayName: String,
    /** The ID corresponding to this entity. */
    val id: String,
    /** The user’s login name. */
    val login: String,
    /** The user’s profile image. */
    val profileImageURL: String?,
  )

  companion object {
    /**
     * A getter, so the string is rebuilt on each access; ${'$'} puts a literal dollar sign before
     * raiderLogin instead of starting a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DebugRaiderQuery(${'$'}raiderLogin: String!) { user(login: ${'$'}raiderLogin) { displayName id login profileImageURL(width: 600) } }"
  }
}
