/*
 * Converts the JSON response of the chat-notification-token mutation to and from typed values; the
 * response is a nullable useChatNotificationToken object carrying one required isSuccess flag. In
 * each adapter, fromJson reads keys until selectName stops matching and then builds the result.
 * toJson writes the same keys back in the same order, with obj() opening and closing the nested
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UseChatNotificationTokenMutation

object UseChatNotificationTokenMutation_ResponseAdapter {
  object Data : Adapter<UseChatNotificationTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseChatNotificationTokenMutation.Data {
      var useChatNotificationToken: UseChatNotificationTokenMutation.UseChatNotificationToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent useChatNotificationToken yields a Data with a null field rather than
          // an error.
          0 -> useChatNotificationToken = UseChatNotificationToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UseChatNotificationTokenMutation.Data(
        useChatNotificationToken = useChatNotificationToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseChatNotificationTokenMutation.Data) {
      writer.name("useChatNotificationToken")
      UseChatNotificationToken.obj().nullable().toJson(writer, customScalarAdapters, value.useChatNotificationToken)
    }

    private val RESPONSE_NAMES: List<String> = listOf("useChatNotificationToken")
  }

  object UseChatNotificationToken : Adapter<UseChatNotificationTokenMutation.UseChatNotificationToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseChatNotificationTokenMutation.UseChatNotificationToken {
      var isSuccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isSuccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isSuccess is required: if the key never appeared, `!!` throws NullPointerException. So {}
      // fails, while {"isSuccess": false} gives a result with isSuccess false.
      return UseChatNotificationTokenMutation.UseChatNotificationToken(
        isSuccess = isSuccess!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseChatNotificationTokenMutation.UseChatNotificationToken) {
      writer.name("isSuccess")
      // isSuccess is always written, since the field is non-null and has no nullable() wrapper.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccess)
    }

    private val RESPONSE_NAMES: List<String> = listOf("isSuccess")
  }
}
