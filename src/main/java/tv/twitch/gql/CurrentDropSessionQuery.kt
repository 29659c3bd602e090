/*
 * Looks up the current drop session of a user by userId with an Apollo GraphQL query, returning
 * the session's channel id and its game id and name. Apollo takes the operation text, name and id
 * from the companion constants and writes userId through the variables adapter. The response
 * adapter parses the JSON into Data, User, DropCurrentSession, Channel and Game. A missing user or
 * no active session shows up as null at that level.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.CurrentDropSessionQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentDropSessionQuery_VariablesAdapter
import tv.twitch.gql.selections.CurrentDropSessionQuerySelections

data class CurrentDropSessionQuery(
  val userId: String,
) : Query<CurrentDropSessionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(selections = CurrentDropSessionQuerySelections.__root).build()

  override fun adapter(): Adapter<Data> = CurrentDropSessionQuery_ResponseAdapter.Data.obj()

  /**
   * The generated variables adapter writes this instance's userId as the $userId variable of the
   * document.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CurrentDropSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val dropCurrentSession: DropCurrentSession?,
  )

  /**
   * Channel and game are nullable independently, so a session may carry one without the other.
   */
  data class DropCurrentSession(
    val channel: Channel?,
    val game: Game?,
  )

  data class Channel(
    val id: String,
  )

  data class Game(
    val id: String,
    val name: String,
  )

  companion object {
    const val OPERATION_ID: String = "31e5ebdd9d01571d1ef02c2f85722244827e5bcd064f1cfb72d2b11dac7e9464"

    const val OPERATION_NAME: String = "CurrentDropSession"

    /**
     * Any field change here must be matched in the selections and the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CurrentDropSession(\$userId: ID!) { user(id: \$userId) { dropCurrentSession { channel { id } game { id name } } } }"
  }
}
