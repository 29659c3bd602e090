/*
 * Writes the input variable of DeleteOnsiteNotificationMutation through
 * DeleteNotificationInput_InputAdapter; parsing is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteOnsiteNotificationMutation
import tv.twitch.gql.type.adapter.DeleteNotificationInput_InputAdapter

object DeleteOnsiteNotificationMutation_VariablesAdapter : Adapter<DeleteOnsiteNotificationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnsiteNotificationMutation {
    // Always throws IllegalStateException, so the adapter only ever writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnsiteNotificationMutation) {
    writer.name("input")
    // obj() brackets the input's own fields in object markers, nesting them under the input name
    // inside the object the caller has opened.
    DeleteNotificationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

