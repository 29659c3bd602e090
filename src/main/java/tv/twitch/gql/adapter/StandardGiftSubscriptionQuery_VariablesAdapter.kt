/*
 * Writes StandardGiftSubscriptionQuery's variables as JSON. login is always written, while userId
 * and channelId are written only when the caller set them, so an unset value leaves its key out of
 * the request instead of sending null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.StandardGiftSubscriptionQuery

object StandardGiftSubscriptionQuery_VariablesAdapter : Adapter<StandardGiftSubscriptionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StandardGiftSubscriptionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StandardGiftSubscriptionQuery) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
    // An Optional.Absent userId emits nothing, whereas Optional.Present(null) emits "userId":
    // null, because present() unwraps the value and NullableStringAdapter writes null as a JSON
    // null.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelId)
    }
  }
}

