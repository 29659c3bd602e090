/*
 * Converts the response of the top-tags query between JSON and models. Data holds a nullable list
 * under "topTags". Each TopTag is read by first taking its __typename, then rewinding so the
 * shared tag fragment adapter reads the whole object again. Writing mirrors this: it emits
 * __typename and then the fragment's fields into the same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TopTagsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter

object TopTagsQuery_ResponseAdapter {
  object Data : Adapter<TopTagsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("topTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopTagsQuery.Data {
      var _topTags: List<TopTagsQuery.TopTag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered by obj(true) because TopTag.fromJson rewinds it. An absent
          // "topTags" key and an explicit null both give topTags = null.
          0 -> _topTags = TopTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopTagsQuery.Data(
        topTags = _topTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopTagsQuery.Data) {
      writer.name("topTags")
      TopTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.topTags)
    }
  }

  object TopTag : Adapter<TopTagsQuery.TopTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopTagsQuery.TopTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This rewind relies on the element having been buffered by obj(true) in Data. The fragment
      // then reads every field of the object from the start.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      // A TopTag with no __typename fails at the !! with a NullPointerException, after the
      // fragment has already been read.
      return TopTagsQuery.TopTag(
        __typename = __typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopTagsQuery.TopTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}

