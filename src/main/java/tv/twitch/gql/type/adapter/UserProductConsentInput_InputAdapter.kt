/*
 * Writes a UserProductConsentInput as three required fields into a JSON object the caller has
 * opened, each on every call; the two enum fields go through their response adapters and the
 * version is a plain string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UserProductConsentInput

object UserProductConsentInput_InputAdapter : Adapter<UserProductConsentInput> {
  /**
   * Reading is unsupported for an input type and always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserProductConsentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserProductConsentInput,
  ) {
    writer.name("consentType")
    ProductConsentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentType)
    writer.name("status")
    ProductConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("version")
    StringAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}
