/*
 * Writes the follow mutation's two variables as named JSON fields, targetId as a string and
 * disableNotifications as a boolean. It opens no object of its own, so the caller must already
 * have begun one.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.FollowUserMutation

object FollowUserMutation_VariablesAdapter : Adapter<FollowUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserMutation {
    // Variables are only ever written, so any attempt to read them back fails with this exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowUserMutation) {
    writer.name("targetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetId)
    writer.name("disableNotifications")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.disableNotifications)
  }
}

