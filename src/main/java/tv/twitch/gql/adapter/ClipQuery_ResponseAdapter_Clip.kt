package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClipQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.`ClipModelFragmentImpl_ResponseAdapter$ClipModelFragment`

/**
 * Clip adapter for ClipQuery. It keeps __typename and passes the whole object to the clip model
 * fragment.
 */
object `ClipQuery_ResponseAdapter$Clip` : Adapter<ClipQuery.Clip> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQuery.Clip {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Needs a buffered reader; Data supplies one through obj(true). Without it, the fragment would
    // start after the fields already consumed.
    reader.rewind()
    val clipModelFragment: ClipModelFragment = `ClipModelFragmentImpl_ResponseAdapter$ClipModelFragment`.fromJson(reader, customScalarAdapters)
    return ClipQuery.Clip(
      __typename = __typename!!,
      clipModelFragment = clipModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQuery.Clip) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    `ClipModelFragmentImpl_ResponseAdapter$ClipModelFragment`.toJson(writer, customScalarAdapters, value.clipModelFragment)
  }
}
