/*
 * Writes the variables of UpdateConsentMutation as GraphQL input JSON and refuses to read them
 * back. It always writes userId, privacyLawName and vendorStatus in that order. The two preference
 * objects follow only when they are present, and each value goes to its own type's adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UpdateConsentMutation
import tv.twitch.gql.type.adapter.DMAUserPreferencesInput_InputAdapter
import tv.twitch.gql.type.adapter.GDPRUserPreferencesInput_InputAdapter
import tv.twitch.gql.type.adapter.PrivacyLawName_ResponseAdapter
import tv.twitch.gql.type.adapter.VendorConsentStatusInput_InputAdapter

object UpdateConsentMutation_VariablesAdapter : Adapter<UpdateConsentMutation> {
  /**
   * This throws IllegalStateException for any input, so this adapter can only serialize.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateConsentMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateConsentMutation,
  ) {
    // No beginObject or endObject is called here, so the caller must already have opened the
    // enclosing JSON object.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)

    writer.name("privacyLawName")
    PrivacyLawName_ResponseAdapter.toJson(writer, customScalarAdapters, value.privacyLawName)

    writer.name("vendorStatus")
    // obj() writes each element as an object, and list() wraps them in a JSON array, so an empty
    // list becomes [].
    VendorConsentStatusInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.vendorStatus)

    // Optional fields are only written when a value was explicitly provided
    if (value.gdprUserPreferences is Optional.Present) {
      writer.name("gdprUserPreferences")
      // present() unwraps the Optional.Present value before the object adapter writes it.
      GDPRUserPreferencesInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.gdprUserPreferences)
    }

    if (value.dmaUserPreferences is Optional.Present) {
      writer.name("dmaUserPreferences")
      // When this is Absent, the key is left out entirely rather than sent as null.
      DMAUserPreferencesInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.dmaUserPreferences)
    }
  }
}
