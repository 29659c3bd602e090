package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ProfileFromChannelNameQuery
import tv.twitch.gql.fragment.`ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
/**
 * Reads a ChannelMetadata object: the __typename field plus one fragment taken from the same JSON
 * object.
 */
object `ProfileFromChannelNameQuery_ResponseAdapter$ChannelMetadata`: Adapter<ProfileFromChannelNameQuery.ChannelMetadata> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.ChannelMetadata {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This returns the reader to the object's start. The fragment adapter then sees all the
      // fields, not only the ones after the name loop.
      reader.rewind()
      val channelProfileMetadataFragment = `ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`.fromJson(reader, customScalarAdapters)

      // If __typename is absent, the !! throws instead of building a ChannelMetadata with a null
      // type name.
      return ProfileFromChannelNameQuery.ChannelMetadata(
        __typename = __typename!!,
        channelProfileMetadataFragment = channelProfileMetadataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.ChannelMetadata) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename, inside the same object.
      `ChannelProfileMetadataFragmentImpl_ResponseAdapter$ChannelProfileMetadataFragment`.toJson(writer, customScalarAdapters, value.channelProfileMetadataFragment)
    }
}
