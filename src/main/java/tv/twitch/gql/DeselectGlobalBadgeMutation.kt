/*
 * Defines the deselectGlobalBadge GraphQL mutation, which takes no variables and reads back only
 * the returned user's id. An Apollo client sends the fixed text from document(), writes nothing
 * for variables, and parses the reply with the adapter from adapter() into Data,
 * DeselectGlobalBadge and User, following the selections attached in rootField.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeselectGlobalBadgeMutation_ResponseAdapter
import tv.twitch.gql.selections.DeselectGlobalBadgeMutationSelections

class DeselectGlobalBadgeMutation : Mutation<DeselectGlobalBadgeMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "DeselectGlobalBadgeMutation"

  public override fun id(): String = "ad4e9152d2611fbac032946daf0298a45b133e4cf5b14aa3ac027ea1b901fd06"

  public override fun adapter(): Adapter<Data> = DeselectGlobalBadgeMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DeselectGlobalBadgeMutationSelections.__root).build()

  /**
   * Left empty because the document declares no variables, so nothing is written to the writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * With no fields, any two instances count as equal; hashCode returns the class's hash, so every
   * instance hashes alike and the equals contract holds.
   */
  override fun equals(other: Any?): Boolean = other is DeselectGlobalBadgeMutation

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * deselectGlobalBadge and user are nullable, so a reply without them still parses, while a
   * present user needs an id.
   */
  public data class Data(
    public val deselectGlobalBadge: DeselectGlobalBadge?
  ) : Mutation.Data

  public data class DeselectGlobalBadge(
    public val user: User?
  )

  public data class User(
    public val id: String
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "mutation DeselectGlobalBadgeMutation { deselectGlobalBadge { user { id } } }"
  }
}
