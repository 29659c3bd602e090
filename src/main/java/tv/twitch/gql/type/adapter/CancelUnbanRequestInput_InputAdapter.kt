/*
 * Writes CancelUnbanRequestInput as GraphQL input containing only the required id string. fromJson
 * always throws, because this type is only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CancelUnbanRequestInput

object CancelUnbanRequestInput_InputAdapter : Adapter<CancelUnbanRequestInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelUnbanRequestInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelUnbanRequestInput,
  ) {
    // The id is always written, inside an object the caller has already begun and must end
    // afterwards.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
