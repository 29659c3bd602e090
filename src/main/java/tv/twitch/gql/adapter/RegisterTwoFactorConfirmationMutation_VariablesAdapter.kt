/*
 * Writes the variables of RegisterTwoFactorConfirmationMutation as JSON fields: oneTimePassword
 * and userId every time, and shouldSyncPhoneNumber only when it was set. Reading is refused,
 * because these variables only ever go out in a request.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.RegisterTwoFactorConfirmationMutation

object RegisterTwoFactorConfirmationMutation_VariablesAdapter : Adapter<RegisterTwoFactorConfirmationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterTwoFactorConfirmationMutation {
    // Any attempt to read these variables back from JSON fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterTwoFactorConfirmationMutation) {
    writer.name("oneTimePassword")
    StringAdapter.toJson(writer, customScalarAdapters, value.oneTimePassword)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    // An Optional.Absent value leaves the key out entirely, which differs from sending an explicit
    // null. present() unwraps a Present value so that its inner Boolean, or null, is what gets
    // written.
    if (value.shouldSyncPhoneNumber is Optional.Present) {
      writer.name("shouldSyncPhoneNumber")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSyncPhoneNumber)
    }
  }
}

