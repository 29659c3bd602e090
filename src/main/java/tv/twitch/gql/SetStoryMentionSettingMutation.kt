/*
 * Defines a GraphQL mutation that sets the story mention setting from one input object and reads
 * back the resulting permission. Apollo writes the input through serializeVariables, sends the
 * operation under name() and decodes the reply with adapter() into Data. Data wraps a nullable
 * SetStoryMentionSetting that in turn holds a nullable StoryMentionPermission, matching the
 * document's selection of setStoryMentionSetting { permission }. rootField supplies the same
 * selection tree rooted at the Mutation type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SetStoryMentionSettingMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetStoryMentionSettingMutation_VariablesAdapter
import tv.twitch.gql.selections.SetStoryMentionSettingMutationSelections
import tv.twitch.gql.type.SetStoryMentionSettingInput
import tv.twitch.gql.type.StoryMentionPermission

class SetStoryMentionSettingMutation(
  val input: SetStoryMentionSettingInput
) : Mutation<SetStoryMentionSettingMutation.Data> {
  override fun adapter(): Adapter<Data> = SetStoryMentionSettingMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equality and hashing use input only, so two mutations built from equal inputs are
   * interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean = 
    other is SetStoryMentionSettingMutation &&
      input == other.input

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetStoryMentionSettingMutation(input=$input)"

  override fun id(): String = "9848e53163924f52e6ef8604764cc825448fef08fa13cee9fe30c3ebab78b71a"

  override fun name(): String = "SetStoryMentionSetting"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
    )
      .selections(SetStoryMentionSettingMutationSelections.__root)
      .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SetStoryMentionSettingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * A null setStoryMentionSetting hashes to 0 through Kotlin's nullable hashCode, so equal Data
   * values still hash alike.
   */
  class Data(
    val setStoryMentionSetting: SetStoryMentionSetting?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean = 
      other is Data &&
        setStoryMentionSetting == other.setStoryMentionSetting

    override fun hashCode(): Int {
      var result = setStoryMentionSetting.hashCode()
      return result
    }

    override fun toString(): String = "Data(setStoryMentionSetting=$setStoryMentionSetting)"
  }

  /**
   * permission is nullable, so a present result object can still carry no permission, and hashCode
   * then returns 0.
   */
  class SetStoryMentionSetting(
    val permission: StoryMentionPermission?
  ) {
    override fun equals(other: Any?): Boolean = 
      other is SetStoryMentionSetting &&
        permission == other.permission

    override fun hashCode(): Int {
      var result = permission.hashCode()
      return result
    }

    override fun toString(): String = "SetStoryMentionSetting(permission=$permission)"
  }

  companion object {
    /**
     * The escaped dollar sign keeps $input as a GraphQL variable rather than a Kotlin string
     * template, and the operation name here matches name().
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetStoryMentionSetting(\$input: SetStoryMentionSettingInput!) { setStoryMentionSetting(input: \$input) { permission } }"
  }
}
