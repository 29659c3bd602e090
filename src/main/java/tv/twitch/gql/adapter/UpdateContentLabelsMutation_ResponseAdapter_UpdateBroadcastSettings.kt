package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UpdateContentLabelsMutation
import tv.twitch.gql.fragment.`UpdateBroadcastSettingsFragmentImpl_ResponseAdapter$UpdateBroadcastSettingsFragment`

/**
 * Combines __typename with an inline fragment read from the same JSON object.
 */
object `UpdateContentLabelsMutation_ResponseAdapter$UpdateBroadcastSettings` : Adapter<UpdateContentLabelsMutation.UpdateBroadcastSettings> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.UpdateBroadcastSettings {
    var __typename: String? = null

    // Only __typename is picked out here; fragment fields are left for the second pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object, so start over
    reader.rewind()
    // Requires a buffered reader, which the parent's obj(true) provides, or rewind cannot replay
    // the object.
    val updateBroadcastSettingsFragment = `UpdateBroadcastSettingsFragmentImpl_ResponseAdapter$UpdateBroadcastSettingsFragment`.fromJson(reader, customScalarAdapters)

    // Throws if __typename was absent from the response.
    return UpdateContentLabelsMutation.UpdateBroadcastSettings(
      __typename = __typename!!,
      updateBroadcastSettingsFragment = updateBroadcastSettingsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.UpdateBroadcastSettings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its own fields into the current object, with no nested name.
    `UpdateBroadcastSettingsFragmentImpl_ResponseAdapter$UpdateBroadcastSettingsFragment`.toJson(writer, customScalarAdapters, value.updateBroadcastSettingsFragment)
  }
}
