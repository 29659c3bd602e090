/*
 * Converts the JSON response of LoggedInUserBriefPreviewQuery into its nested result classes and
 * back, with one Apollo Adapter per level: Data holds StoryPreviewsWithOrder, which holds
 * CreatorSelfPreview, which holds Story. Each fromJson reads named fields into local variables
 * until selectName stops matching, then builds the class, and each toJson writes the same keys in
 * list order. Nested objects pass through obj() and nullable(), so a JSON null becomes a null
 * property. Story reads its __typename, then rewinds the reader so the StoryFragment adapter
 * parses the same object again, which is why callers wrap Story with obj(true).
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LoggedInUserBriefPreviewQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
object LoggedInUserBriefPreviewQuery_ResponseAdapter {
  object Data : Adapter<LoggedInUserBriefPreviewQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "storyPreviewsWithOrder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserBriefPreviewQuery.Data {
      var _storyPreviewsWithOrder: LoggedInUserBriefPreviewQuery.StoryPreviewsWithOrder? = null
      loop@ while (true) {
        // selectName gives the index of the matched name in RESPONSE_NAMES; only index 0 exists
        // here, so any other result ends the loop, and if the key never appears the property stays
        // null, e.g. an empty object {} yields Data(null).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storyPreviewsWithOrder =
              LoggedInUserBriefPreviewQuery_ResponseAdapter.StoryPreviewsWithOrder.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoggedInUserBriefPreviewQuery.Data(
        _storyPreviewsWithOrder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserBriefPreviewQuery.Data,
    ) {
      writer.name("storyPreviewsWithOrder")
      // The key is always written; a null storyPreviewsWithOrder goes out as JSON null through the
      // nullable() wrapper rather than being omitted.
      LoggedInUserBriefPreviewQuery_ResponseAdapter.StoryPreviewsWithOrder.obj().nullable().toJson(writer, customScalarAdapters, value.storyPreviewsWithOrder)
    }
  }

  object StoryPreviewsWithOrder : Adapter<LoggedInUserBriefPreviewQuery.StoryPreviewsWithOrder> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "creatorSelfPreview"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserBriefPreviewQuery.StoryPreviewsWithOrder {
      var _creatorSelfPreview: LoggedInUserBriefPreviewQuery.CreatorSelfPreview? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _creatorSelfPreview =
              LoggedInUserBriefPreviewQuery_ResponseAdapter.CreatorSelfPreview.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoggedInUserBriefPreviewQuery.StoryPreviewsWithOrder(
        _creatorSelfPreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserBriefPreviewQuery.StoryPreviewsWithOrder,
    ) {
      writer.name("creatorSelfPreview")
      LoggedInUserBriefPreviewQuery_ResponseAdapter.CreatorSelfPreview.obj().nullable().toJson(writer, customScalarAdapters, value.creatorSelfPreview)
    }
  }

  object CreatorSelfPreview : Adapter<LoggedInUserBriefPreviewQuery.CreatorSelfPreview> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "hasUnseenStory",
      "story"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserBriefPreviewQuery.CreatorSelfPreview {
      // All three start as null so that a field missing from the JSON can be caught when the
      // object is built below.
      var __id: String? = null
      var __hasUnseenStory: Boolean? = null
      var _story: LoggedInUserBriefPreviewQuery.Story? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __hasUnseenStory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole story object before Story.fromJson runs, which lets that
          // adapter call reader.rewind() and read the object a second time.
          2 -> _story =
              LoggedInUserBriefPreviewQuery_ResponseAdapter.Story.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id and hasUnseenStory are required: if either key is absent the !! throws
      // NullPointerException, while a missing story simply stays null; for example
      // {"id":"7","hasUnseenStory":false} yields CreatorSelfPreview("7", false, null).
      return LoggedInUserBriefPreviewQuery.CreatorSelfPreview(
        id = __id!!,
        hasUnseenStory = __hasUnseenStory!!,
        story = _story
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserBriefPreviewQuery.CreatorSelfPreview,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hasUnseenStory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUnseenStory)
      writer.name("story")
      LoggedInUserBriefPreviewQuery_ResponseAdapter.Story.obj(true).nullable().toJson(writer, customScalarAdapters, value.story)
    }
  }

  object Story : Adapter<LoggedInUserBriefPreviewQuery.Story> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserBriefPreviewQuery.Story {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rewind() returns the reader to the start of the current story object, so the fragment
      // adapter sees every field again, including __typename; this works only because callers hand
      // in a buffered reader via obj(true).
      reader.rewind()
      val storyFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader, customScalarAdapters)
      return LoggedInUserBriefPreviewQuery.Story(
        __typename = __typename!!,
        storyFragment = storyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserBriefPreviewQuery.Story,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, so the
      // output stays one flat object instead of gaining a nested fragment key.
      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }
  }
}
