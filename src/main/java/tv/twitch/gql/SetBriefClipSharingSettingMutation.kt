/*
 * Sends SetStoryClipSettingInput through a GraphQL mutation run by Apollo Kotlin and reads back
 * only the resulting permission value. The class name and name() use SetBriefClipSharingSetting,
 * while the schema field is setStoryClipSetting. Both spellings have to stay as they are, since
 * name() must match the operation name in OPERATION_DOCUMENT and the field name must match the
 * schema.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.SetBriefClipSharingSettingMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetBriefClipSharingSettingMutation_VariablesAdapter
import tv.twitch.gql.selections.SetBriefClipSharingSettingMutationSelections
import tv.twitch.gql.type.SetStoryClipSettingInput
import tv.twitch.gql.type.StoryClipPermission

data class SetBriefClipSharingSettingMutation(
    val input: SetStoryClipSettingInput
) : Mutation<SetBriefClipSharingSettingMutation.Data> {
  override fun id(): String = "ea78e34c9b5640b3850b4846321f929822146a11d9e04c81a0a8d82fdd7af0a5"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SetBriefClipSharingSetting"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      SetBriefClipSharingSettingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data response adapter so Apollo parses the JSON data object into the nested
   * classes below.
   */
  override fun adapter(): Adapter<Data> = SetBriefClipSharingSettingMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.Companion.type
  ).selections(
      SetBriefClipSharingSettingMutationSelections.__root
  ).build()

  data class Data(
    val setStoryClipSetting: SetStoryClipSetting?
  ) : Mutation.Data

  /**
   * permission is nullable, so a reply with no value comes back as null rather than as a
   * StoryClipPermission entry.
   */
  data class SetStoryClipSetting(
    val permission: StoryClipPermission?
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation SetBriefClipSharingSetting(\$input: SetStoryClipSettingInput!) { setStoryClipSetting(input: \$input) { permission } }"
  }
}
