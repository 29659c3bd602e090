/*
 * Writes chat account-verification options as JSON fields, each one only when its Optional is
 * Present, so options with every field Absent add nothing to the object the caller opened. The
 * Boolean exemptions go through the nullable Boolean adapter and the two modes through
 * ChatVerificationMode_ResponseAdapter. The two partial configs go through
 * ChatPartialVerificationConfigInput_InputAdapter, whose own fields end up inside a nested object.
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
import tv.twitch.gql.type.ChatAccountVerificationOptionsInput

object ChatAccountVerificationOptionsInput_InputAdapter :
    Adapter<ChatAccountVerificationOptionsInput> {
  /**
   * Always throws, because this input is only ever written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatAccountVerificationOptionsInput = throw
      IllegalStateException("Input type used in output position")

  override
      fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChatAccountVerificationOptionsInput) {
    if (value.emailVerificationMode is Optional.Present) {
      writer.name("emailVerificationMode")
      // present() unwraps the Optional first, and nullable() then writes Present(null) as JSON
      // null instead of passing null to the wrapped adapter.
      ChatVerificationMode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.emailVerificationMode)
    }
    if (value.isModeratorExempt is Optional.Present) {
      writer.name("isModeratorExempt")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isModeratorExempt)
    }
    if (value.isSubscriberExempt is Optional.Present) {
      writer.name("isSubscriberExempt")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSubscriberExempt)
    }
    if (value.isVIPExempt is Optional.Present) {
      writer.name("isVIPExempt")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isVIPExempt)
    }
    if (value.partialEmailVerificationConfig is Optional.Present) {
      writer.name("partialEmailVerificationConfig")
      // obj() puts the nested config's fields in their own braces, so Present(config) yields
      // "partialEmailVerificationConfig": {...} and Present(null) yields null.
      ChatPartialVerificationConfigInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.partialEmailVerificationConfig)
    }
    if (value.partialPhoneVerificationConfig is Optional.Present) {
      writer.name("partialPhoneVerificationConfig")
      ChatPartialVerificationConfigInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.partialPhoneVerificationConfig)
    }
    if (value.phoneVerificationMode is Optional.Present) {
      writer.name("phoneVerificationMode")
      ChatVerificationMode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.phoneVerificationMode)
    }
  }
}
