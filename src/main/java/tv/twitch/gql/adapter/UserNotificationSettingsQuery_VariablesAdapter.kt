/*
 * Serializes the notification settings query's single optional user variable; parsing it as output
 * is rejected with an exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UserNotificationSettingsQuery

object UserNotificationSettingsQuery_VariablesAdapter : Adapter<UserNotificationSettingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserNotificationSettingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNotificationSettingsQuery) {
    // An absent Optional omits the key entirely, while Present holding null writes user as JSON
    // null, so the two cases produce different JSON.
    if (value.user is Optional.Present) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user)
    }
  }
}

