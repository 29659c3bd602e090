/*
 * Writes a PurposeOrFeatureConsentStatusInput as two name/value pairs, consentStatus through the
 * ConsentStatus enum adapter and id as a string, and refuses to read one. The enclosing JSON
 * object must already be open when toJson is called.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PurposeOrFeatureConsentStatusInput

object PurposeOrFeatureConsentStatusInput_InputAdapter : Adapter<PurposeOrFeatureConsentStatusInput> {
  /**
   * Any call throws IllegalStateException, so this adapter is for writing only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurposeOrFeatureConsentStatusInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurposeOrFeatureConsentStatusInput,
  ) {
    writer.name("consentStatus")
    // consentStatus is delegated to ConsentStatus_ResponseAdapter, which decides its string form.
    ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
