/*
 * Serializes the prediction settings query's one required variable, userId, as a JSON string;
 * fromJson throws IllegalStateException because this adapter supports writing only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserPredictionSettingsQuery

object UserPredictionSettingsQuery_VariablesAdapter : Adapter<UserPredictionSettingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPredictionSettingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes just the name and value, so the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPredictionSettingsQuery) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}

