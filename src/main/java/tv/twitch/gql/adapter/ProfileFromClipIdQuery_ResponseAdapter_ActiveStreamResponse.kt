package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ProfileFromClipIdQuery
import tv.twitch.gql.fragment.`ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`
import tv.twitch.gql.fragment.`AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`

/**
 * Reads and writes one ActiveStreamResponse object whose fields come from "__typename" plus two
 * fragments that share the same JSON object.
 */
object `ProfileFromClipIdQuery_ResponseAdapter$ActiveStreamResponse` : Adapter<ProfileFromClipIdQuery.ActiveStreamResponse> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFromClipIdQuery.ActiveStreamResponse {
    var __typename: String? = null
    while (true) {
      // Only "__typename" is selected here; any other name ends the loop, and the fragments pick
      // up the remaining fields after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // each fragment reads the same object again from its start
    reader.rewind()
    // The two fragments are read in sequence, each after its own rewind, so swapping or dropping a
    // rewind would leave the second fragment reading from the wrong position.
    val activeStreamResponseModelFragment = `ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val adPropertiesFragment = `AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`.fromJson(reader, customScalarAdapters)
    // A response without "__typename" throws NullPointerException here instead of building a
    // partial object.
    return ProfileFromClipIdQuery.ActiveStreamResponse(
      __typename = __typename!!,
      activeStreamResponseModelFragment = activeStreamResponseModelFragment,
      adPropertiesFragment = adPropertiesFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFromClipIdQuery.ActiveStreamResponse) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written straight into the same object as "__typename", with no wrapping
    // name, mirroring how they were read.
    `ActiveStreamResponseModelFragmentImpl_ResponseAdapter$ActiveStreamResponseModelFragment`.toJson(writer, customScalarAdapters, value.activeStreamResponseModelFragment)
    `AdPropertiesFragmentImpl_ResponseAdapter$AdPropertiesFragment`.toJson(writer, customScalarAdapters, value.adPropertiesFragment)
  }
}
