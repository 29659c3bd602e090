/*
 * Reads the response of a batch story lookup into nested objects and writes it back. Data carries
 * an optional batch result, whose result list is required and holds non-null entries. Each entry
 * pairs an optional error code with an optional story, and a story has a required id and an
 * optional view count. Fields are matched by name in any order, and required ones that never
 * appear make the !! assertions throw.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ViewsForStoryQuery
import tv.twitch.gql.type.BatchStoriesByIdErrorCode
import tv.twitch.gql.type.adapter.BatchStoriesByIdErrorCode_ResponseAdapter

object ViewsForStoryQuery_ResponseAdapter {
  object Data : Adapter<ViewsForStoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("batchStoriesByID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewsForStoryQuery.Data {
      var _batchStoriesByID: ViewsForStoryQuery.BatchStoriesByID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _batchStoriesByID = BatchStoriesByID.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewsForStoryQuery.Data(
        batchStoriesByID = _batchStoriesByID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewsForStoryQuery.Data) {
      writer.name("batchStoriesByID")
      BatchStoriesByID.obj().nullable().toJson(writer, customScalarAdapters, value.batchStoriesByID)
    }
  }

  object BatchStoriesByID : Adapter<ViewsForStoryQuery.BatchStoriesByID> {
    private val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewsForStoryQuery.BatchStoriesByID {
      var _result: List<ViewsForStoryQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its items go through nullable(), so the result list and every
          // entry in it are required. A JSON null at either level is not mapped to a null value
          // here.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If result never appeared, _result is still null and the !! throws rather than building an
      // empty batch.
      return ViewsForStoryQuery.BatchStoriesByID(
        result = _result!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewsForStoryQuery.BatchStoriesByID) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<ViewsForStoryQuery.Result> {
    /**
     * Index 0 is code and 1 is story. Both are optional, so an entry may carry either, both or
     * neither.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewsForStoryQuery.Result {
      var _code: BatchStoriesByIdErrorCode? = null
      var _story: ViewsForStoryQuery.Story? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is wrapped in nullable() so that a JSON null code becomes a null
          // property.
          0 -> _code = BatchStoriesByIdErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _story = Story.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ViewsForStoryQuery.Result(
        code = _code,
        story = _story
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewsForStoryQuery.Result) {
      // code is written before story, each as null when absent, so both keys always appear in the
      // output.
      writer.name("code")
      BatchStoriesByIdErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("story")
      Story.obj().nullable().toJson(writer, customScalarAdapters, value.story)
    }
  }

  object Story : Adapter<ViewsForStoryQuery.Story> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "views")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewsForStoryQuery.Story {
      var _id: String? = null
      var _views: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter already accepts JSON null, so views can be null. id, read with the
          // plain StringAdapter, cannot.
          1 -> _views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A story without an id makes the !! throw, and views is passed through as read.
      return ViewsForStoryQuery.Story(
        id = _id!!,
        views = _views
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewsForStoryQuery.Story) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("views")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
    }
  }
}

