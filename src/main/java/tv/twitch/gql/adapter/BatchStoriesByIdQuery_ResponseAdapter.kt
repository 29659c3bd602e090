/*
 * Converts the JSON response of BatchStoriesByIdQuery into its Kotlin model and back.
 * BatchStoriesByID holds a required result list with one Result per entry. Each Result pairs an
 * optional error code with an optional story. A story is read as a buffered object: its __typename
 * is read, the reader rewinds, and the story fragment adapter reads the same object. toJson
 * follows the same nesting and writes both code and story for every result, whether or not they
 * are null.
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
import tv.twitch.gql.BatchStoriesByIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.adapter.BatchStoriesByIdErrorCode_ResponseAdapter

object BatchStoriesByIdQuery_ResponseAdapter {
  object Data : Adapter<BatchStoriesByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("batchStoriesByID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdQuery.Data {
      var _batchStoriesByID: BatchStoriesByIdQuery.BatchStoriesByID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _batchStoriesByID = BatchStoriesByID.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BatchStoriesByIdQuery.Data(
        batchStoriesByID = _batchStoriesByID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchStoriesByIdQuery.Data) {
      writer.name("batchStoriesByID")
      BatchStoriesByID.obj().nullable().toJson(writer, customScalarAdapters, value.batchStoriesByID)
    }
  }

  object BatchStoriesByID : Adapter<BatchStoriesByIdQuery.BatchStoriesByID> {
    private val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdQuery.BatchStoriesByID {
      var _result: List<BatchStoriesByIdQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // result is required. Neither the list nor its elements are wrapped in nullable(), so
          // each entry must be an object.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when the response has no result field.
      return BatchStoriesByIdQuery.BatchStoriesByID(
        result = _result!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchStoriesByIdQuery.BatchStoriesByID) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<BatchStoriesByIdQuery.Result> {
    /**
     * code is index 0 and story is index 1, whatever their order in the JSON.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdQuery.Result {
      var _code: BatchStoriesByIdErrorCode? = null
      var _story: BatchStoriesByIdQuery.Story? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is wrapped in nullable(), so a JSON null code is kept as null, and so
          // is a missing one.
          0 -> _code = BatchStoriesByIdErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the story object so Story.fromJson can rewind over it.
          1 -> _story = Story.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"code": null, "story": {...}} yields Result(code = null, story = Story(...)). If
      // story is JSON null, story is null and only code remains.
      return BatchStoriesByIdQuery.Result(
        code = _code,
        story = _story
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchStoriesByIdQuery.Result) {
      writer.name("code")
      BatchStoriesByIdErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("story")
      Story.obj(true).nullable().toJson(writer, customScalarAdapters, value.story)
    }
  }

  object Story : Adapter<BatchStoriesByIdQuery.Story> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdQuery.Story {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered story so the fragment adapter sees all of its
      // fields.
      reader.rewind()
      val _storyFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader, customScalarAdapters)

      // A story without __typename throws NullPointerException here.
      return BatchStoriesByIdQuery.Story(
        __typename = __typename!!,
        storyFragment = _storyFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BatchStoriesByIdQuery.Story) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same JSON object.
      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }
  }
}

