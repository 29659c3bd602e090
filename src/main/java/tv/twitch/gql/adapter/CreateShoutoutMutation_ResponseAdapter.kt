/*
 * Converts the create-shoutout mutation result between JSON and its Kotlin model. Data reads the
 * top-level object and passes the "createShoutout" value to CreateShoutout, which reads the error
 * and the cooldown time. toJson follows the same path and writes the names in the same order. Both
 * adapters are stateless objects, so one instance can serve every call.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateShoutoutMutation
import tv.twitch.gql.type.CreateShoutoutError
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.CreateShoutoutError_ResponseAdapter

object CreateShoutoutMutation_ResponseAdapter {
public object CreateShoutout : Adapter<CreateShoutoutMutation.CreateShoutout> {
  /**
   * A name's position in this list is the index selectName returns, so the when branches below
   * must stay in the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("error", "cooldownEndsAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutMutation.CreateShoutout {
    var error: CreateShoutoutError? = null
    var cooldownEndsAt: String? = null
    // selectName skips keys that are not in RESPONSE_NAMES and returns -1 at the end of the
    // object, which the else branch turns into the loop exit. Fields may arrive in any order, and
    // a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> error = CreateShoutoutError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The Time adapter is looked up in the CustomScalarAdapters passed in, so the caller's
        // registration decides how the time text is decoded.
        1 -> cooldownEndsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateShoutoutMutation.CreateShoutout(
      error = error,
      cooldownEndsAt = cooldownEndsAt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateShoutoutMutation.CreateShoutout) {
    writer.name("error")
    CreateShoutoutError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    writer.name("cooldownEndsAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.cooldownEndsAt)
  }
}

public object Data : Adapter<CreateShoutoutMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createShoutout")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutMutation.Data {
    var createShoutout: CreateShoutoutMutation.CreateShoutout? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createShoutout = CreateShoutout.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateShoutoutMutation.Data(
      createShoutout = createShoutout
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateShoutoutMutation.Data) {
    writer.name("createShoutout")
    CreateShoutout.obj().nullable().toJson(writer, customScalarAdapters, value.createShoutout)
  }
}
}
