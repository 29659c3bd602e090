package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ProfileFromChannelNameQuery
import tv.twitch.gql.fragment.`ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`
import tv.twitch.gql.fragment.`AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "ObjectPropertyName",
    "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION", "RedundantVisibilityModifier")
/**
 * Reads an ActiveStreamResponse object: the __typename field, plus two fragments that are parsed
 * from the same JSON object.
 */
object `ProfileFromChannelNameQuery_ResponseAdapter$ActiveStreamResponse`: Adapter<ProfileFromChannelNameQuery.ActiveStreamResponse> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromChannelNameQuery.ActiveStreamResponse {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The name loop has moved the reader forward. rewind() puts it back at the object's start so
      // that the fragment adapter can read fields the loop skipped.
      reader.rewind()
      val activeStreamResponseModelFragment = `ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`.fromJson(reader, customScalarAdapters)
      // This rewinds a second time so the second fragment also starts at the top of the object.
      // Without it, that fragment would find no fields left to read.
      reader.rewind()
      val adPropertiesFragment = `AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`.fromJson(reader, customScalarAdapters)

      // If __typename never appeared in the object, the !! throws a NullPointerException.
      return ProfileFromChannelNameQuery.ActiveStreamResponse(
        __typename = __typename!!,
        activeStreamResponseModelFragment = activeStreamResponseModelFragment,
        adPropertiesFragment = adPropertiesFragment
      )
    }

    /**
     * The fragments write their fields into the current object without adding a wrapper, so their
     * fields sit beside __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromChannelNameQuery.ActiveStreamResponse) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      `ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`.toJson(writer, customScalarAdapters, value.activeStreamResponseModelFragment)
      `AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
    }
}
