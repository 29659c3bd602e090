/*
 * Writes CancelGuestStarActiveDropInInput as GraphQL input holding one required hostID string.
 * fromJson always throws IllegalStateException, since input types appear only in requests.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CancelGuestStarActiveDropInInput

object CancelGuestStarActiveDropInInput_InputAdapter : Adapter<CancelGuestStarActiveDropInInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelGuestStarActiveDropInInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelGuestStarActiveDropInInput,
  ) {
    // The name/value pair goes into an object that the caller has already opened and must close
    // afterwards.
    writer.name("hostID")
    StringAdapter.toJson(writer, customScalarAdapters, value.hostID)
  }
}
