/*
 * Writes an UpdateUserEmailReusableInput as two required fields, IsEmailReusable as a JSON boolean
 * and userID as a string; fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateUserEmailReusableInput

object UpdateUserEmailReusableInput_InputAdapter : Adapter<UpdateUserEmailReusableInput> {
  /**
   * Always throws IllegalStateException; only writing is supported.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserEmailReusableInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserEmailReusableInput,
  ) {
    writer.name("IsEmailReusable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.IsEmailReusable)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
