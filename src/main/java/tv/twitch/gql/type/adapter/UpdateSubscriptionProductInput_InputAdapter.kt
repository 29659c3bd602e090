/*
 * Writes an UpdateSubscriptionProductInput as name/value pairs into a JSON object the caller has
 * already begun, for use as a GraphQL mutation variable. displayName and the four boolean flags
 * are each guarded by an Optional.Present check. id and targetUserID are required and written
 * unconditionally after them.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateSubscriptionProductInput

object UpdateSubscriptionProductInput_InputAdapter : Adapter<UpdateSubscriptionProductInput> {
  /**
   * Reading this type from JSON is unsupported because input objects travel only from client to
   * server, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubscriptionProductInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubscriptionProductInput) {
    // An Absent displayName leaves the key out entirely. Present(null) writes displayName: null,
    // which the request carries as a different value from a missing key.
    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }

    if (value.hasAdFree is Optional.Present) {
      writer.name("hasAdFree")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasAdFree)
    }

    if (value.hasFastChat is Optional.Present) {
      writer.name("hasFastChat")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasFastChat)
    }

    if (value.hasSubOnlyChat is Optional.Present) {
      writer.name("hasSubOnlyChat")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasSubOnlyChat)
    }

    if (value.hasSubOnlyVideoArchive is Optional.Present) {
      writer.name("hasSubOnlyVideoArchive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasSubOnlyVideoArchive)
    }

    // The required fields are written last. With every optional field Absent, the output holds
    // only id and targetUserID.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("targetUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetUserID)
  }
}
