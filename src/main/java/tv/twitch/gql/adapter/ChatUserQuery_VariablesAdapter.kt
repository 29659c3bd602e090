/*
 * Writes the variables of a ChatUserQuery as JSON fields into an open object, for sending the
 * query; it never reads them back. Each Optional variable is written only when present, and
 * giftSubEnabled is always written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import tv.twitch.gql.ChatUserQuery

public object ChatUserQuery_VariablesAdapter : Adapter<ChatUserQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatUserQuery {
    // Any attempt to read these variables from JSON fails with this exception.
    throw IllegalStateException(
        "Input type used in output position"
        )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatUserQuery,
  ) {
    // An absent Optional writes neither the key nor a value, so the field is left out entirely.
    // Present(null) writes "userId": null.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.userId)
    }
    if (value.login is Optional.Present) {
      writer.name("login")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.login)
    }
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.channelId)
    }
    // giftSubEnabled is a plain Boolean rather than an Optional, so this key is written on every
    // call.
    writer.name("giftSubEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.giftSubEnabled)
  }
}
