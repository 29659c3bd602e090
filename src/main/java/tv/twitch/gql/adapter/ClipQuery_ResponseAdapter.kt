/*
 * Converts the JSON response of ClipQuery into ClipQuery.Data and back. Data reads the single clip
 * field and passes its object to Clip through obj(true), which buffers the whole object. Clip then
 * reads __typename, rewinds, and lets the ClipModelFragment adapter read the same object again
 * from its start. Writing follows the same order: Clip writes __typename first, and the fragment
 * adapter then adds its own fields to the same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClipQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
object ClipQuery_ResponseAdapter {
/**
 * Reads one clip object in two passes. The first pass keeps only __typename, and the second pass,
 * after the rewind, gives the whole object to the fragment adapter.
 */
object Clip : Adapter<ClipQuery.Clip> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQuery.Clip {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns to the start of the current object. This needs the buffered reader that
    // obj(true) in Data supplies.
    reader.rewind()
    val clipModelFragment: ClipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)
    // __typename!! throws a NullPointerException when the object had no __typename field.
    return ClipQuery.Clip(
      __typename = __typename!!,
      clipModelFragment = clipModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQuery.Clip) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes its fields into the object that obj() opened around this call,
    // so this method writes no braces of its own.
    ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
  }
}

object Data : Adapter<ClipQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("clip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQuery.Data {
    var clip: ClipQuery.Clip? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing clip field, or a JSON null, leaves clip null.
        0 -> clip = Clip.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClipQuery.Data(
      clip = clip
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQuery.Data) {
    writer.name("clip")
    Clip.obj(true).nullable().toJson(writer, customScalarAdapters, value.clip)
  }
}
}
