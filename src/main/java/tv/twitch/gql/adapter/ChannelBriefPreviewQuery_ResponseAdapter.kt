/*
 * Converts the JSON response of ChannelBriefPreviewQuery to and from its Kotlin data classes, with
 * one adapter object for each level of nesting. Data reads the top-level storyPreviewForChannel
 * field and hands it to StoryPreviewForChannel, which hands its story field to Story. Each nested
 * adapter is wrapped with obj(), so the nested JSON object is opened and closed around its fields.
 * Story reads only __typename, then rewinds the reader and passes the whole object again to the
 * StoryFragment adapter; that needs a buffered reader, so Story is wrapped with obj(true). Writing
 * follows the same nesting and field order.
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
import tv.twitch.gql.ChannelBriefPreviewQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragmentImpl_ResponseAdapter
object ChannelBriefPreviewQuery_ResponseAdapter {
  object Data : Adapter<ChannelBriefPreviewQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("storyPreviewForChannel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBriefPreviewQuery.Data {
      var _storyPreviewForChannel: ChannelBriefPreviewQuery.StoryPreviewForChannel? = null
      // Reads fields until selectName returns something other than a listed index. An absent field
      // stays null, which Data accepts because storyPreviewForChannel is nullable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, so the null never reaches the object adapter.
          0 -> _storyPreviewForChannel = StoryPreviewForChannel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChannelBriefPreviewQuery.Data(
        storyPreviewForChannel = _storyPreviewForChannel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelBriefPreviewQuery.Data,
    ) {
      writer.name("storyPreviewForChannel")
      StoryPreviewForChannel.obj().nullable().toJson(writer, customScalarAdapters, value.storyPreviewForChannel)
    }
  }

  object StoryPreviewForChannel : Adapter<ChannelBriefPreviewQuery.StoryPreviewForChannel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "hasUnseenStory", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBriefPreviewQuery.StoryPreviewForChannel {
      var id: String? = null
      var hasUnseenStory: Boolean? = null
      var story: ChannelBriefPreviewQuery.Story? = null
      // Fields may arrive in any order, and each index matches a position in RESPONSE_NAMES; for
      // example, "story" gives 2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasUnseenStory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the story object so that Story.fromJson can rewind over it.
          2 -> story = Story.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and hasUnseenStory must be present: a response missing either one fails here with a
      // NullPointerException from !!. A missing story simply becomes null.
      return ChannelBriefPreviewQuery.StoryPreviewForChannel(
        id = id!!,
        hasUnseenStory = hasUnseenStory!!,
        story = story
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelBriefPreviewQuery.StoryPreviewForChannel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("hasUnseenStory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUnseenStory)

      writer.name("story")
      Story.obj(true).nullable().toJson(writer, customScalarAdapters, value.story)
    }
  }

  object Story : Adapter<ChannelBriefPreviewQuery.Story> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBriefPreviewQuery.Story {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered story object, so the fragment adapter sees
      // every field again, including the __typename already read. This works only because the
      // caller wrapped Story with obj(true).
      reader.rewind()
      val storyFragment = StoryFragmentImpl_ResponseAdapter.StoryFragment.fromJson(reader, customScalarAdapters)

      return ChannelBriefPreviewQuery.Story(
        __typename = __typename!!,
        storyFragment = storyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelBriefPreviewQuery.Story,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its own fields into the same object after __typename, so both end up
      // merged in one JSON object.
      StoryFragmentImpl_ResponseAdapter.StoryFragment.toJson(writer, customScalarAdapters, value.storyFragment)
    }
  }
}
