/*
 * Encodes an UpdateUserInput into the JSON object of a GraphQL request, one name/value pair per
 * field, without opening or closing the object itself. Each nullable field is emitted only when
 * its Optional is Present. userID is the one required field and is always written last.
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
import tv.twitch.gql.type.UpdateUserInput

object UpdateUserInput_InputAdapter : Adapter<UpdateUserInput> {
  /**
   * Always throws, since an input object is never expected in a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserInput) {
    // present() unwraps the Optional before NullableBooleanAdapter writes it. Present(true) gives
    // deletePhoneNumber: true, and Present(null) gives deletePhoneNumber: null.
    if (value.deletePhoneNumber is Optional.Present) {
      writer.name("deletePhoneNumber")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.deletePhoneNumber)
    }

    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }

    if (value.displayName is Optional.Present) {
      writer.name("displayName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }

    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }

    if (value.includeVerificationCode is Optional.Present) {
      writer.name("includeVerificationCode")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeVerificationCode)
    }

    // Written regardless of the optional fields, so an update with nothing else set still carries
    // userID.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
