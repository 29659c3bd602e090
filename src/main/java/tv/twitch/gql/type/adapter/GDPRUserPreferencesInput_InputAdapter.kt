/*
 * Serializes a GDPRUserPreferencesInput into GraphQL input JSON as a required boolean plus two
 * required lists of consent-status objects. consentScreen and language are written only when their
 * Optional is Present, and Present(null) writes null. Decoding throws because the type is
 * input-only.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.GDPRUserPreferencesInput

object GDPRUserPreferencesInput_InputAdapter : Adapter<GDPRUserPreferencesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GDPRUserPreferencesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GDPRUserPreferencesInput,
  ) {
    if (value.consentScreen is Optional.Present) {
      writer.name("consentScreen")
      ConsentScreen_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.consentScreen)
    }
    writer.name("hasUserSetPurposeConsent")
    // hasUserSetPurposeConsent is a non-null Boolean and is always written.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetPurposeConsent)
    if (value.language is Optional.Present) {
      writer.name("language")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.language)
    }
    writer.name("purposeStatus")
    // Each status is written as an object in a JSON array. With no nullable() wrapper the list
    // itself must be non-null, and an empty list writes [].
    PurposeOrFeatureConsentStatusInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.purposeStatus)
    writer.name("specialFeatureOptInStatus")
    PurposeOrFeatureConsentStatusInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.specialFeatureOptInStatus)
  }
}
