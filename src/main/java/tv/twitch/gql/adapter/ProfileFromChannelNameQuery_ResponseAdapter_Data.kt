package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromChannelNameQuery

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
/**
 * This is the root adapter for the query's data object. Both fields are nullable, so either can be
 * missing or null.
 */
object `ProfileFromChannelNameQuery_ResponseAdapter$Data`: Adapter<ProfileFromChannelNameQuery.Data> {
    private val RESPONSE_NAMES = listOf("user", "activeStreamResponse")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.Data {
      var user: ProfileFromChannelNameQuery.User? = null
      var activeStreamResponse: ProfileFromChannelNameQuery.ActiveStreamResponse? = null
      while (true) {
        // Any name that is not in RESPONSE_NAMES ends the loop. Fields that are never seen stay
        // null, and the Data built from them has null in those fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) passes the whole object to the nested adapter, which needs that to rewind.
          // nullable() turns a JSON null into a Kotlin null.
          0 -> user = `ProfileFromChannelNameQuery_ResponseAdapter$User`.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> activeStreamResponse = `ProfileFromChannelNameQuery_ResponseAdapter$ActiveStreamResponse`.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProfileFromChannelNameQuery.Data(
        user = user,
        activeStreamResponse = activeStreamResponse
      )
    }

    /**
     * Both fields are always written, even when they are null, so the output object keeps the same
     * shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.Data) {
      writer.name("user")
      `ProfileFromChannelNameQuery_ResponseAdapter$User`.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("activeStreamResponse")
      `ProfileFromChannelNameQuery_ResponseAdapter$ActiveStreamResponse`.obj(true).nullable().toJson(writer, customScalarAdapters, value.activeStreamResponse)
    }
}
