/*
 * Serializes SetNotificationsEnrollmentMutation's variables as one "input" object.
 * SetNotificationsEnrollmentInput_InputAdapter writes it, with obj() adding the braces. fromJson
 * always throws IllegalStateException, since variables are only serialized.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetNotificationsEnrollmentMutation
import tv.twitch.gql.type.adapter.SetNotificationsEnrollmentInput_InputAdapter

object SetNotificationsEnrollmentMutation_VariablesAdapter : Adapter<SetNotificationsEnrollmentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollmentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetNotificationsEnrollmentMutation) {
    // This is the only key written, so the variables object holds just "input".
    writer.name("input")
    SetNotificationsEnrollmentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

