/*
 * Converts between JSON and the result classes of PreferredLanguageTagAndDisplayNameQuery, with
 * one adapter object per nesting level: Data holds an optional user, User holds a required display
 * name and optional settings, and Settings holds an optional language tag. Each fromJson walks the
 * fields of the current JSON object with selectName and stores every matched value in a local. It
 * hands nested objects to the next adapter down through obj().nullable() and builds its result
 * once no listed name matches. Each toJson writes the same field names in the same order as its
 * RESPONSE_NAMES list.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PreferredLanguageTagAndDisplayNameQuery
import tv.twitch.gql.type.LanguageTag
import tv.twitch.gql.type.adapter.LanguageTag_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
public object PreferredLanguageTagAndDisplayNameQuery_ResponseAdapter {
  public object Data : Adapter<PreferredLanguageTagAndDisplayNameQuery.Data> {
    /**
     * The index that selectName returns is a position in this list, so index 0 in fromJson means
     * "user"; reordering the list would change which branch reads which field.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreferredLanguageTagAndDisplayNameQuery.Data {
      var user: PreferredLanguageTagAndDisplayNameQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object, and nullable() turns a JSON null into a null user
          // instead of passing it to the User adapter.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->
            return PreferredLanguageTagAndDisplayNameQuery.Data(
                user = user
                )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreferredLanguageTagAndDisplayNameQuery.Data
    ) {
      writer.name("user")
      // A null user is written as JSON null by nullable(), so the "user" key is always present in
      // the output.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

  }

  public object User : Adapter<PreferredLanguageTagAndDisplayNameQuery.User> {
    /**
     * Indexes 0 and 1 in fromJson map to displayName and settings, in this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("displayName", "settings")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreferredLanguageTagAndDisplayNameQuery.User {
      var displayName: String? = null
      var settings: PreferredLanguageTagAndDisplayNameQuery.Settings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> settings = Settings.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // displayName!! throws NullPointerException when the object ended without a displayName
      // field, while settings may stay null.
      return PreferredLanguageTagAndDisplayNameQuery.User(
          displayName = displayName!!,
          settings = settings
          )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreferredLanguageTagAndDisplayNameQuery.User
    ) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("settings")
      Settings.obj().nullable().toJson(writer, customScalarAdapters, value.settings)
    }

  }

  public object Settings : Adapter<PreferredLanguageTagAndDisplayNameQuery.Settings> {
    private val RESPONSE_NAMES: List<String> = listOf("preferredLanguageTag")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreferredLanguageTagAndDisplayNameQuery.Settings {
      var preferredLanguageTag: LanguageTag? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The tag goes through LanguageTag_ResponseAdapter wrapped in nullable(), so a JSON null
          // yields a null tag instead of reaching that adapter.
          0 -> preferredLanguageTag = LanguageTag_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else ->
            return PreferredLanguageTagAndDisplayNameQuery.Settings(
                preferredLanguageTag = preferredLanguageTag
                )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreferredLanguageTagAndDisplayNameQuery.Settings
    ) {
      writer.name("preferredLanguageTag")
      LanguageTag_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.preferredLanguageTag)
    }

  }
}
