package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ProfileFromChannelNameQuery
import tv.twitch.gql.fragment.`ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
/**
 * Reads a User object: three plain fields plus one fragment read again from the same JSON object.
 */
object `ProfileFromChannelNameQuery_ResponseAdapter$User`: Adapter<ProfileFromChannelNameQuery.User> {
    private val RESPONSE_NAMES = listOf("__typename", "channelMetadata", "primaryColorHex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.User {
      var __typename: String? = null
      var channelMetadata: ProfileFromChannelNameQuery.ChannelMetadata? = null
      var primaryColorHex: String? = null
      // The loop keeps only the three listed names. The fragment below gets its fields after the
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent channelMetadata is left as null and does not fail. Only a missing
          // __typename fails.
          1 -> channelMetadata = `ProfileFromChannelNameQuery_ResponseAdapter$ChannelMetadata`.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here. StringAdapter would not.
          2 -> primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewinds to the object's start so the fragment can read every field. The name loop may
      // have stopped partway through the object.
      reader.rewind()
      val channelModelFragment = `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.fromJson(reader, customScalarAdapters)

      // The !! on __typename throws if the field never appeared, and it does so before the User is
      // built.
      return ProfileFromChannelNameQuery.User(
        __typename = __typename!!,
        channelMetadata = channelMetadata,
        primaryColorHex = primaryColorHex,
        channelModelFragment = channelModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("channelMetadata")
      `ProfileFromChannelNameQuery_ResponseAdapter$ChannelMetadata`.obj(true).nullable().toJson(writer, customScalarAdapters, value.channelMetadata)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      // The fragment writes its fields into the same object, after the three named ones.
      `ChannelModelFragmentImpl_ResponseAdapter$ChannelModelFragment`.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
}
