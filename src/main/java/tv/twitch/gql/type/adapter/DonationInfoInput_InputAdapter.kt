/*
 * Writes a DonationInfoInput's three optional fields as name/value pairs, and throws on any
 * attempt to read one back. Two of the fields are nullable booleans and the third is a nested
 * object. Each key is emitted only for an Optional.Present value, so an all-Absent input
 * contributes nothing to the enclosing object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.DonationInfoInput

object DonationInfoInput_InputAdapter : Adapter<DonationInfoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DonationInfoInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DonationInfoInput,
  ) {
    if (value.isUkGiftAidProgram is Optional.Present) {
      writer.name("isUkGiftAidProgram")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isUkGiftAidProgram)
    }
    if (value.isUserSharingNameAndEmail is Optional.Present) {
      writer.name("isUserSharingNameAndEmail")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isUserSharingNameAndEmail)
    }
    if (value.userPersonalInfo is Optional.Present) {
      writer.name("userPersonalInfo")
      // obj() opens and closes a nested JSON object around whatever
      // UserPersonalInfoInput_InputAdapter writes. nullable() lets Present(null) come out as a
      // plain null instead of an object.
      UserPersonalInfoInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.userPersonalInfo)
    }
  }
}
