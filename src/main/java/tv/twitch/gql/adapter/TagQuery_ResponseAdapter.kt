/*
 * Converts the content-tag query response between JSON and TagQuery's data classes. Data reads the
 * nullable contentTag key through ContentTag wrapped in obj(true), which buffers that object.
 * ContentTag can then read __typename, rewind, and hand the same object to the tag model fragment
 * adapter. Writing mirrors this, with __typename first and then the fragment's fields in the same
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TagQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
object TagQuery_ResponseAdapter {
/**
 * @see TagQuery.ContentTag
 */
object ContentTag : Adapter<TagQuery.ContentTag> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagQuery.ContentTag {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind is needed because the loop above may have moved past keys that the fragment
    // adapter must read.
    reader.rewind()
    val tagModelFragment =
        TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)
    // If no __typename key was read, __typename!! throws NullPointerException.
    return TagQuery.ContentTag(
      __typename = __typename!!,
      tagModelFragment = tagModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TagQuery.ContentTag) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the object that already holds __typename, with no key of
    // its own.
    TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters,
        value.tagModelFragment)
  }
}

/**
 * @see TagQuery.Data
 */
object Data : Adapter<TagQuery.Data> {
  private val RESPONSE_NAMES = listOf("contentTag")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagQuery.Data {
    var contentTag: TagQuery.ContentTag? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) is what allows the rewind inside ContentTag.fromJson; a JSON null for
        // contentTag gives a null contentTag, and ContentTag is not called.
        0 -> contentTag = ContentTag.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return TagQuery.Data(
      contentTag = contentTag
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagQuery.Data) {
    writer.name("contentTag")
    // Uses the same obj(true).nullable() chain as reading, and writes JSON null when contentTag is
    // null.
    ContentTag.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentTag)
  }
}
}
